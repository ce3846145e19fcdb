/*
 * Shared drawing helpers that assume a fixed 240x320 screen: a bottom bar with three labels, and a
 * fill of the whole screen.
 */
package main;

import javax.microedition.lcdui.Graphics;

import unnamed.BitmapFont;

/**
 * Defines some shared drawing routines
 */
public final class Ui {
    private Ui() {
        //empty ctor
    }
    public static void drawBottomBar(Graphics g, BitmapFont f, String leftText, String centerText, String rightText) {
        if (f != null) {
            g.setColor(0xeeeeee);
            // The bar is one font line high and sits flush with the bottom edge. With a line
            // height of 16 it covers rows 304 to 319. With a null font nothing is drawn.
            g.fillRect(0, 320 - f.getLineHeight(), 240, f.getLineHeight());
            f.drawString(g, leftText, 0, 320 - f.getLineHeight(), Graphics.TOP | Graphics.LEFT);
            // Right text ends at x 240 and centre text is centred on x 120.
            f.drawString(g, rightText, 240 - f.stringWidth(rightText), 320 - f.getLineHeight(), Graphics.TOP | Graphics.LEFT);
            f.drawString(g, centerText, 120 - f.stringWidth(centerText) / 2, 320 - f.getLineHeight(), Graphics.TOP | Graphics.LEFT);
        }
    }

    public static void fillScreen(Graphics g, int color) {
        g.setColor(color);
        g.fillRect(0, 0, 240, 320);
    }
}
