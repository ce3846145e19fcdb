/*
 * Lets the player pick one of two game modes, with the current one marked by arrows. Up or down
 * flips the choice, fire starts a new game in that mode, and the left soft key returns to the
 * shared main menu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameScreen;
import main.Ui;

/**
 * The choice of the game mode: ODDIY (one long run) or BOSQICHLI (four levels)
 */
public final class ModeSelectScreen extends Screen {
    private static final String[] MODES = { "ODDIY", "BOSQICHLI" };

    private Image bgImage;
    private Image titleImage;
    private Image chooseButton;
    private int selected;

    public final void load() {
        bgImage = ImageUtil.loadImage("/mbg.png");
        titleImage = ImageUtil.loadImage("/title.png");
        chooseButton = ImageUtil.loadImage("/chooseMode/btn_choose.png");
    }

    public final void unload() {
        bgImage = null;
        titleImage = null;
        chooseButton = null;
    }

    public final void update() {
    }

    public final void paint(Graphics g) {
        ImageUtil.drawImage(g, bgImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        ImageUtil.drawImage(g, titleImage, 120, 0, Graphics.HCENTER | Graphics.TOP);
        ImageUtil.drawImage(g, chooseButton, 120, 90, Graphics.HCENTER | Graphics.TOP);
        GameScreen.font.drawString(g, "REJIM", 120, 98, Graphics.HCENTER | Graphics.TOP);
        for (int i = 0; i < MODES.length; i++) {
            // The choice is marked by the arrows alone, since both names are drawn in the same
            // font.
            String text = i == selected ? "> " + MODES[i] + " <" : MODES[i];
            GameScreen.font.drawString(g, text, 120, 150 + i * 30, Graphics.HCENTER | Graphics.TOP);
        }
        Ui.drawBottomBar(g, GameScreen.font, "Menyu(*)", "", "");
    }

    public final void keyPressed(int code) {
        if (isUp(code) || isDown(code)) {
            // With two modes, 1 - selected turns 0 into 1 and back, so up and down act alike.
            selected = 1 - selected;
        } else if (isFire(code)) {
            // GameState reads this static as it builds its levels, so it is set before the new
            // game screen is made.
            GameState.mode = selected;
            // A new GameState each time, so no level, score or rider is left over from an earlier
            // game.
            GameScreen.state = new GameState();
            RepaintCanvas.setScreen(GameScreen.state);
        } else if (isSoftLeft(code)) {
            if (GameScreen.menuScreen == null)
                GameScreen.menuScreen = new MenuScreen2();
            RepaintCanvas.setScreen(GameScreen.menuScreen);
        }
    }

    public final void keyReleased(int code) {
    }
}
