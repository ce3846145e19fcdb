/*
 * Draws one frame of a full-screen 240 by 320 transition per call. Most effects reveal parts of
 * the next image src over what is already on screen; effects 15 and 16 slide it in beside
 * prev_frame. Shared static state holds the chosen effect and a progress counter that runs from 16
 * down to 0. drawEffect renders with the current progress and then calls stepEffect, which counts
 * down. Once the counter passes 0, stepEffect resets it to 16, picks the effect again and reports
 * completion. A caller keeps calling drawEffect each frame until it returns true, and the next
 * transition then starts fresh.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TransitionEffect {
  /**
   * Frames left in the running transition: 16 means nothing is revealed yet, and 0 is the final,
   * complete frame.
   */
  private static int progress = 16;
  private static byte effect;
  private static byte effectTypes = 17;
  static {
    initRandomEffect();
  }
  private static void initRandomEffect() {
    // The value 17 for effectTypes matches the switch cases 0 to 16.
    effect = (byte)(
      Math.abs(new Random().nextInt()) % effectTypes
    );
    // the random pick is always replaced by effect 16
    effect = 16;
  }
  // halves n shift_count times, rounding odd values up
  private static int shiftSteps( int n, int shift_count ) {
    // For non-negative n this is n divided by 2^shift_count, rounded up: shiftSteps(720, 4) = 45
    // and shiftSteps(240, 4) = 15.
    for( int i = 0; i < shift_count; ++i ) {
      if( ( n & 1 ) != 0 ) {
        n = ( ( n ) >> 1 ) + 1;
      } else {
        n >>= 1;
      }
    }
    return n;
  }
  private static Vector shuffleInto( int[] int_arr, Vector alist ) {
    // Fills int_arr with values picked at random from alist, removing each pick so none repeats.
    // alist must hold at least int_arr.length elements and is left holding the rest.
    int idx = 0;
    for( int i = 0; i < int_arr.length; ++i ) {
      idx = ( new Random().nextInt() & 0x7fffffff ) % alist.size();
      int_arr[i] = ( (Integer)alist.elementAt( idx ) ).intValue();
      alist.removeElementAt( idx );
    }
    return alist;
  }
  private static boolean stepEffect() {
    // With progress starting at 16, this returns true on the 17th call, after the frame drawn at
    // progress 0.
    if( --progress < 0 ) {
      progress = 16;
      initRandomEffect();
      return true;
    }
    return false;
  }
  /* return true, if effect is finished*/
  public static boolean drawEffect( Graphics g, Image src, Image prev_frame ) {
    switch( effect ) {
    case 0: // bands growing in from the left and right edges
    {
      // Each band grows about 7.5 pixels per frame; at progress 0 both are 120 wide and meet in
      // the middle.
      int w = 240 * ( 16 - progress ) >> 5;
      g.setClip( 0, 0, w, 320 );
      g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      g.setClip( 240 - w, 0, w, 320 );
      g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      return stepEffect();
    }
    case 1: // vertical band opening from the center
    {
      int w = 240 * ( 16 - progress ) >> 4;
      g.setClip( 120 - ( w >> 1 ), 0, w, 320 );
      g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      return stepEffect();
    }
    case 2: // bands growing in from the top and bottom edges
    {
      int h = 320 * ( 16 - progress ) >> 5;
      g.setClip( 0, 0, 240, h );
      g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      g.setClip( 0, 320 - h, 240, h );
      g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      return stepEffect();
    }
    case 3: // horizontal band opening from the center
    {
      int h = 320 * ( 16 - progress ) >> 4;
      g.setClip( 0, 160 - ( h >> 1 ), 240, h );
      g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      return stepEffect();
    }
    case 4: // cross opening from the center
    {
      // size grows by 15 per frame and reaches 240 at progress 0; the second drawImage passes
      // anchor 0, which MIDP treats as TOP|LEFT.
      int size = shiftSteps( 240 * ( 16 - progress ), 4 );
      g.setClip( 120 - ( size >> 1 ), 0, size, 320 );
      g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      g.setClip( 0, 160 - ( size >> 1 ), 240, size );
      g.drawImage( src, 0, 0, 0 );
      return stepEffect();
    }
    case 5: // four corners growing, at double speed
    {
      int w = 240 * ( 16 - progress ) >> 5;
      int h = 320 * ( 16 - progress ) >> 5;
      g.setClip( 0, 0, w, h );
      g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      g.setClip( 0, 320 - h, w, h );
      g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      g.setClip( 240 - w, 0, w, h );
      g.drawImage( src, 0, 0, 0 );
      g.setClip( 240 - w, 320 - h, w, h );
      g.drawImage( src, 0, 0, 0 );
      // The extra decrement makes this effect finish in 9 calls instead of 17, with each corner
      // reaching 120 by 160.
      progress--;
      return stepEffect();
    }
    case 6: // horizontal blinds
    {
      // Each of the eight bands grows upward from its lower edge at i*40 and reaches a full 40
      // pixels at progress 0 (320*16 >> 7 = 40).
      int h = 320 * ( 16 - progress ) >> 7;
      for( int i = 1; i < 9; ++i ) {
        g.setClip( 0, 0 + ( i * 320 >> 3 ) - h, 240, h );
        g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      }
      return stepEffect();
    }
    case 7: // vertical blinds
    {
      int w = 240 * ( 16 - progress ) >> 7;
      for( int i = 1; i < 9; ++i ) {
        g.setClip( 0 + ( i * 240 >> 3 ) - w, 0, w, 320 );
        g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      }
      return stepEffect();
    }
    case 8: // horizontal blinds combined with a grid of vertical strips
    {
      // At progress 0 the four horizontal bands reach 160 pixels each and cover the screen on
      // their own. Meanwhile the 16 vertical strips widen toward 120 but shrink in height from 160
      // to 0.
      int w = shiftSteps( 240 * ( 16 - progress ), 5 );
      int h = shiftSteps( 320 * ( 16 - progress ), 5 );
      int h2 = shiftSteps( 320 * progress, 5 );
      for( int i = 1; i < 5; ++i ) {
        g.setClip( 0, 0 + ( i * 320 >> 2 ) - h, 240, h );
        g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      }
      for( int i = 0; i < 16; ++i ) {
        g.setClip( 0 + ( 240 * ( ( i >> 2 ) + 1 ) >> 2 ) - w, 0 + ( i & 3 ) * 80, w, h2 );
        g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      }
      return stepEffect();
    }
    case 9: // 4x4 tiles growing from their top left corners
    {
      // Tiles are 60 by 80, and w and h reach those sizes at progress 0 (3840/64 = 60, 5120/64 =
      // 80), so the 16 tiles then cover the screen.
      int w = shiftSteps( 240 * ( 16 - progress ), 6 );
      int h = shiftSteps( 320 * ( 16 - progress ), 6 );
      for( int i = 0; i < 16; ++i ) {
        g.setClip( 0 + ( 240 * ( i >> 2 ) >> 2 ), 0 + ( 320 * ( i & 3 ) >> 2 ), w, h );
        g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      }
      return stepEffect();
    }
    case 10: // frame closing in from all four edges
    {
      // The top and bottom bands grow 10 pixels per frame and reach 160 each at progress 0,
      // covering the screen; the side bands grow 7 per frame.
      g.setClip( 0, 0, 240, 10 * ( 16 - progress ) );
      g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      g.setClip( 0, 320 - 10 * ( 16 - progress ), 240, 10 * ( 16 - progress ) );
      g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      g.setClip( 0, 0, 7 * ( 16 - progress ), 320 );
      g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      g.setClip( 240 - 7 * ( 16 - progress ), 0, 7 * ( 16 - progress ), 320 );
      g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      return stepEffect();
    }
    case 11: // diagonal band of one pixel wide strips
    {
      int startPos = 0;
      // startPos moves from 320 at progress 16 to -320 at progress 0. Column i gets a 40-pixel
      // strip starting at startPos + i, so the band runs diagonally. The loop stops at the first
      // column whose strip would start below the bottom edge or end above the top.
      startPos += (progress-8)*40;
      if(progress >= 8) {
        for( int i = 0; i <= 240; ++i ) {
          if(startPos + i >= 320) {
            break;
          }
          g.setClip( 0 + i, startPos + i, 1, 40 );
          g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
        }
      } else {
        for( int i = 240; i >= 0; --i ) {
          if(startPos + i <= -40) {
            break;
          }
          g.setClip( 0 + i, startPos + i, 1, 40 );
          g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
        }
      }
      return stepEffect();
    }
    case 12: // two halves sliding in from opposite sides
    {
      int pos = 240;
      // The top half starts 240 pixels to the right and slides left 15 pixels per frame, while the
      // bottom half mirrors it from the left; both reach 0 at progress 0.
      pos -= (16 - progress)*240>>4;
      g.setClip(0, 0, 240, 160);
      g.drawImage(src, pos, 0, Graphics.TOP | Graphics.LEFT);
      pos = 0;
      pos += (16 - progress)*240>>4;
      pos -= 240;
      g.setClip(0, 160, 240, 160);
      g.drawImage(src, pos, 0, Graphics.TOP | Graphics.LEFT);
      return stepEffect();
    }
    case 13: // three bands sliding in from alternating sides
    {
      int pos = 240;
      pos -= (16 - progress)*240>>4;
      // The band heights 106, 108 and 106 add up to 320; the outer bands slide in from the right
      // and the middle band from the left.
      g.setClip(0, 0, 240, 106);
      g.drawImage(src, pos, 0, Graphics.TOP | Graphics.LEFT);
      pos = 0;
      pos += (16 - progress)*240>>4;
      pos -= 240;
      g.setClip(0, 106, 240, 108);
      g.drawImage(src, pos, 0, Graphics.TOP | Graphics.LEFT);
      pos = 240;
      pos -= (16 - progress)*240>>4;
      g.setClip(0, 214, 240, 106);
      g.drawImage(src, pos, 0, Graphics.TOP | Graphics.LEFT);
      return stepEffect();
    }
    case 14: // random tiles
    {
      // The screen is split into a 16 by 16 grid of 15 by 20 tiles. Each frame draws 16 distinct
      // tiles chosen from all 256, with the column in the high four bits and the row in the low
      // four.
      int tile_w = shiftSteps( 240, 4 );
      int tile_h = shiftSteps( 320, 4 );
      int[] int_arr = new int[16];
      Vector alist = new Vector();
      for( int i = 0; i < 256; ++i ) {
        // different tiles
        alist.addElement( new Integer( i ) );
      }
      shuffleInto( int_arr, alist );
      for( int i = 0; i < int_arr.length; ++i ) {
        g.setClip(
          0 + ( int_arr[i] >> 4 ) * tile_w,
          0 + ( int_arr[i] & 15 ) * tile_h,
          tile_w,
          tile_h
        );
        g.drawImage( src, 0, 0, Graphics.TOP | Graphics.LEFT );
      }
      return stepEffect();
    }
    case 15:
    {
      Image prev = prev_frame, next = src;
      Graphics g2 = g;
      g.setColor( 0 );
      g2.fillRect( 0, 0, 240, 320 );
      g2.setClip( 0, 0, 240, 320 );
      int pos = 0;
      // The offset grows with the square of elapsed frames, 2*(16-progress)^2, capped at 240. It
      // is 2 after one frame and 128 after eight, and the cap applies from eleven frames on (242).
      int count = 16 - progress;
      int pos2 = count*2*(16-progress);
      pos = pos2 >= 240 ? 240 : pos2;
      // After the screen is cleared to black, prev_frame slides right by pos and src follows
      // directly to its left.
      g2.drawImage( prev, pos, 0, Graphics.TOP | Graphics.LEFT );
      g2.drawImage( next, pos - 240, 0, Graphics.TOP | Graphics.LEFT );
      return stepEffect();
    }
    case 16:
    {
      Image prev = prev_frame, next = src;
      Graphics g2 = g;
      g.setColor(0);
      g2.fillRect( 0, 0, 240, 320 );
      g2.setClip( 0, 0, 240, 320 );
      int pos = 0;
      int count = 16 - progress;
      int pos2 = count*2*(16-progress);
      pos = pos2 >= 240 ? 240 : pos2;
      // Mirror of case 15: prev_frame moves left and src enters from the right edge.
      g2.drawImage( prev, 0-pos, 0, Graphics.TOP | Graphics.LEFT );
      g2.drawImage( next, 240-pos, 0, Graphics.TOP | Graphics.LEFT );
      return stepEffect();
    }
    default:
      // Any other effect value counts as already finished.
      return true;
    }
  }
}
