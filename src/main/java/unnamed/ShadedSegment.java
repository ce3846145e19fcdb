/*
 * A track segment drawn as a shaded band with a filled area below it, colored by the current
 * theme. The constructor stores the slope and intercept of the line through the two end points,
 * and heightAt evaluates that line. draw paints eighteen one-pixel lines in palette colors under
 * the segment, then fills everything down to the bottom of the screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class ShadedSegment extends TrackSegment {
  protected final float heightAt( float x ){
    return slope*x + intercept;
  }
  /**
   * One row of seven packed RGB colors for each GameScreen.theme value 0..3: index 0 is the top
   * edge, 1 to 5 are the band layers and 6 is the fill below.
   */
  private static int[][] colorPalette = {
    {15004665, 9620708, 13166578, 15725554, 16382457, 16119285, 15790320},
    {15004665, 5079990, 13166578, 15263976, 14869218, 14211288, 13882323},
    {15004665, 6646412, 10393278, 14737632, 14211288, 13882323, 13487565},
    {15004665, 6646412, 10393278, 14737632, 14211288, 13882323, 13487565},
  };
  public ShadedSegment( float ax, float ay, float bx, float by ){
    super( ax, ay, bx, by );
    // For (0,10) and (10,20): slope = -10/-10 = 1 and intercept = (100-0)/10 = 10, so heightAt(5)
    // = 15.
    slope = (ay-by) / (ax-bx);
    intercept = (bx*ay-ax*by) / (bx-ax);
  }
  public final void draw( Graphics g, int scroll_x, int scroll_y ){
    int px, py, px2, py2;
    // Screen y is 320 minus world y, and x is widened by one pixel on each side, so adjacent
    // segments overlap.
    px = (int)start.x - 1;
    py = 320-(int)start.y;
    px2 = (int)end.x + 1;
    py2 = 320-(int)end.y;
    // skip segments outside the visible area
    if(end.x<-scroll_x || start.x>240-scroll_x) {
      return;
    }
    g.setColor( colorPalette[GameScreen.theme][0] );
    g.drawLine( px, py, px2, py2 );

    g.setColor( colorPalette[GameScreen.theme][1] );
    g.drawLine( px, py+1, px2, py2+1 );
    g.drawLine( px, py+2, px2, py2+2 );
    g.drawLine( px, py+3, px2, py2+3 );
    g.setColor( colorPalette[GameScreen.theme][2] );
    g.drawLine( px, py+4, px2, py2+4 );
    g.drawLine( px, py+5, px2, py2+5 );
    g.drawLine( px, py+6, px2, py2+6 );
    g.drawLine( px, py+7, px2, py2+7 );
    g.drawLine( px, py+8, px2, py2+8 );
    g.setColor( colorPalette[GameScreen.theme][3] );
    g.drawLine( px, py+9, px2, py2+9 );
    g.drawLine( px, py+10, px2, py2+10 );
    g.drawLine( px, py+11, px2, py2+11 );
    g.setColor( colorPalette[GameScreen.theme][4] );
    g.drawLine( px, py+12, px2, py2+12 );
    g.drawLine( px, py+13, px2, py2+13 );
    g.drawLine( px, py+14, px2, py2+14 );
    g.setColor( colorPalette[GameScreen.theme][5] );
    g.drawLine( px, py+15, px2, py2+15 );
    g.drawLine( px, py+16, px2, py2+16 );
    g.drawLine( px, py+17, px2, py2+17 );

    g.setColor( colorPalette[GameScreen.theme][6] );
    int ss = scroll_y<0? -scroll_y: 0;
    // The fill starts 18 pixels below the lower end and reaches the screen bottom, extended by
    // -scroll_y when scroll_y is negative. The triangle covers the wedge between the sloped edge
    // and that horizontal start.
    g.fillRect( px, Math.max(py, py2)+18, px2-px, 320-Math.max(py, py2)+ss);
    if(py>py2) {
      g.fillTriangle( px, py+18, px2, py2+18, px2, py+18);
    } else {
      g.fillTriangle( px, py+18, px2, py2+18, px, py2+18);
    }
    g.setColor( colorPalette[GameScreen.theme][6] );
    g.drawLine( px, py+18, px2, py2+18);
  }
}
