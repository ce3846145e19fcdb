/*
 * Screen that lists the stored high scores. load fetches the background, title and button images
 * and sets the layout sizes. paint draws a header row and then one numbered row per stored name
 * with its score. unload drops the images and zeroes the layout between screen changes. The left
 * soft key returns to the shared menu screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameScreen;
import main.Ui;

public final class LeaderboardScreen
extends Screen {
    private Image background;
    private Image title;
    private Image chooseButton;
    private int rowHeight;
    private int listY;

    /**
     * Layout values stay zero until load runs, so paint gives proper spacing only after load.
     */
    public LeaderboardScreen() {
        this.rowHeight = 0;
        this.listY = 0;
    }

    public final void load() {
        this.rowHeight = 30;
        this.listY = 50;
        this.background = ImageUtil.loadImage("/mbg.png");
        this.title = ImageUtil.loadImage("/title.png");
        this.chooseButton = ImageUtil.loadImage("/chooseMode/btn_choose.png");
    }

    public final void unload() {
        this.rowHeight = 0;
        this.listY = 0;
        this.background = null;
        this.title = null;
        this.chooseButton = null;
    }

    public final void update() {
    }

    public final void paint(Graphics g) {
        Ui.fillScreen(g, 16777215);
        ImageUtil.drawImage(g, this.background, 0, 0, Graphics.TOP | Graphics.LEFT);
        ImageUtil.drawImage(g, this.title, 120, 0, Graphics.HCENTER | Graphics.TOP);
        ImageUtil.drawImage(g, this.chooseButton, 120, 90, Graphics.HCENTER | Graphics.TOP);
        GameScreen.font.drawString(g, "LEADERBOARD", 120, 98, Graphics.HCENTER | Graphics.TOP);
        // Reset on every paint, which overrides the 50 set in load; the header therefore always
        // sits at y 128.
        this.listY = 128;
        GameScreen.font.drawString(g, "O'RIN", 40, this.listY, Graphics.HCENTER | Graphics.TOP);
        GameScreen.font.drawString(g, "ISM", 120, this.listY, Graphics.HCENTER | Graphics.TOP);
        GameScreen.font.drawString(g, "ACHKO", 200, this.listY, Graphics.HCENTER | Graphics.TOP);
        // Names and scores are read by the same index, so the scores array needs at least as many
        // entries as names.
        for (int i = 0; i < HighScoreForm.getNames().length; ++i) {
            // Row i sits at listY + rowHeight*(i+1); with 128 and 30 the first entry is at 158 and
            // the second at 188.
            GameScreen.font.drawString(g, String.valueOf(i + 1), 40, this.listY + this.rowHeight * (i + 1), Graphics.HCENTER | Graphics.TOP);
            GameScreen.font.drawString(g, HighScoreForm.getNames()[i], 120, this.listY + this.rowHeight * (i + 1), Graphics.HCENTER | Graphics.TOP);
            // Scores are kept as strings and parsed on each paint; a non-numeric entry throws
            // NumberFormatException here.
            int scr = Integer.parseInt(HighScoreForm.getScores()[i]);
            GameScreen.font.drawString(g, scr + "", 200, this.listY + this.rowHeight * (i + 1), Graphics.HCENTER | Graphics.TOP);
        }
        Ui.drawBottomBar(g, GameScreen.font, "Menyu(*)", "", "");
    }

    public final void keyPressed(int keyCode) {
        if (BaseCanvas.isSoftLeft(keyCode)) {
            // The menu is created on first use and kept in a shared static field, so later returns
            // reuse the same instance.
            if (GameScreen.menuScreen == null) {
                GameScreen.menuScreen = new MenuScreen2();
            }
            RepaintCanvas.setScreen(GameScreen.menuScreen);
        }
    }

    public final void keyReleased(int keyCode) {
    }
}
