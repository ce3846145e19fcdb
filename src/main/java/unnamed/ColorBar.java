/*
 * Draws a flat track segment as a band of coloured strips. The constructor fixes slope at zero,
 * the intercept at the start height, the direction along x and the normal along y. heightAt
 * returns the start height for every x. draw turns heights into screen rows by subtracting them
 * from 320 and skips bars that lie outside the 240-pixel view. It then paints one line and five
 * strips from the current theme's palette row, and finally a fill downward.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

public final class ColorBar extends TrackSegment
{

    public ColorBar(float x0, float y0, float x1, float y1)
    {
        super(x0, y0, x1, y1);
        slope = 0.0F;
        intercept = y0;
        unitDirection.x = 1.0F;
        unitDirection.y = 0.0F;
        normal.x = 0.0F;
        normal.y = 1.0F;
    }

    protected final float heightAt(float x)
    {
        return start.y;
    }

    public final void draw(Graphics g, int xOffset, int yOffset)
    {
        int extraDepth = 0;
        // Left and right are each pushed one pixel outward from the segment's ends.
        int left = (int)start.x - 1;
        int startY = 320 - (int)start.y;
        int right = (int)end.x + 1;
        int endY = 320 - (int)end.y;
        // skip bars that lie completely outside the visible area
        if (end.x < (float)(-xOffset) || start.x > (float)(240 - xOffset))
            return;
        g.setColor(palette[GameScreen.theme][0]);
        g.drawLine(left, startY, right, endY);
        g.setColor(palette[GameScreen.theme][1]);
        g.fillRect(left, startY + 1, right - left, 3);
        g.setColor(palette[GameScreen.theme][2]);
        g.fillRect(left, startY + 4, right - left, 5);
        g.setColor(palette[GameScreen.theme][3]);
        g.fillRect(left, startY + 9, right - left, 3);
        g.setColor(palette[GameScreen.theme][4]);
        g.fillRect(left, startY + 12, right - left, 3);            
        g.setColor(palette[GameScreen.theme][5]);
        g.fillRect(left, startY + 15, right - left, 3);             
        g.setColor(palette[GameScreen.theme][6]);
        if (yOffset < 0)
            extraDepth = -yOffset;
        // The fill starts 18 rows below the lower end and runs down past row 320. A yOffset of -30
        // adds 30 more rows.
        g.fillRect(left, Math.max(startY, endY) + 18, right - left, 320 - Math.max(startY, endY) + extraDepth); /* Fill color! */
    }

    /**
     * There is one row per GameScreen.theme value, with seven colours each: index 0 for the top
     * line, 1 to 5 for the strips and 6 for the fill.
     */
    public static final int palette[][] = {
    	{
    		15004665,
    		9620708,
    		13166578,
    		15725554,
    		16382457,
    		16119285,
    		15790320
    	},
	    {
    		15004665,
    		5079990,
    		13166578,
    		15263976,
    		14869218,
    		14211288,
    		13882323
    	},
	    {
    		15004665,
    		6646412,
    		10393278,
    		14737632,
    		14211288,
    		13882323,
    		13487565
    	},
    	{
    		15004665,
    		6646412,
    		10393278,
    		14737632,
    		14211288,
    		13882323,
    		13487565
    	}
    };
}
