/*
 * Shows the help text over the menu background, eight wrapped lines at a time, moved by up and
 * down; left soft key or fire returns to the shared main menu. load wraps the text and sizes the
 * scroller from the line count, paint draws only the lines the scroller lets through, and unload
 * drops the lines, scroller and images. It also holds tilt, which GameState adds to while the
 * rider turns in the air, reads on touchdown to count a full turn, and resets on landing and on
 * each restart.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameScreen;
import main.Ui;

/**
 * The help screen: how the game is played, in a window of 8 lines moved by up and down
 */
public final class InstructionsScreen extends Screen {
    //the rider's turn in degrees since it left the ground, 0 on the ground
    public static int tilt;

    private Sprite2 scroller;
    private Image bgImage;
    private Image titleImage;
    private Image menuButtonImage;
    private String[] helpLines;

    public final void load() {
        bgImage = ImageUtil.loadImage("/mbg.png");
        titleImage = ImageUtil.loadImage("/title.png");
        menuButtonImage = ImageUtil.loadImage("/chooseMode/btn_choose.png");
        // '|' starts a new line and spaces are break points, so no line is wider than 195 px of
        // the game font; lines may keep a trailing space, which paint trims.
        helpLines = StringUtil.wrapText("O'ng (6) - tezlashish.|Chap (4) - sekinlashish.|Markaz (5) - sakrash.|"
                + "Havoda yuqori (2) va past (8) bilan aylaning: to'liq aylanib qo'nsangiz qo'shimcha achko olasiz.|"
                + "Chuqurga tushsangiz bir jon yo'qotasiz.|Chap soft (*) - o'yindan menyuga chiqish.", 195, GameScreen.font);
        // Made after helpLines because its bound is the line count; with 8 lines or fewer,
        // scrollDown never moves it.
        scroller = new Sprite2(helpLines.length, 8);
    }

    public final void unload() {
        helpLines = null;
        scroller = null;
        bgImage = null;
        titleImage = null;
        menuButtonImage = null;
    }

    public final void update() {
    }

    public final void paint(Graphics g) {
        ImageUtil.drawImage(g, bgImage, 0, 0, Graphics.LEFT | Graphics.TOP);
        ImageUtil.drawImage(g, titleImage, 120, 0, Graphics.HCENTER | Graphics.TOP);
        ImageUtil.drawImage(g, menuButtonImage, 120, 90, Graphics.HCENTER | Graphics.TOP);
        GameScreen.font.drawString(g, "YORDAM", 120, 98, Graphics.HCENTER | Graphics.TOP);
        int first = scroller.getFirstLine();
        // Stops at the window's end or the text's end, whichever comes first; rows are 20 px apart
        // from y 132, so the eighth sits at y 272.
        for (int line = first; line < first + scroller.visibleLines && line < helpLines.length; line++) {
            GameScreen.font.drawString(g, helpLines[line].trim(), 20, 132 + (line - first) * 20, Graphics.LEFT | Graphics.TOP);
        }
        Ui.drawBottomBar(g, GameScreen.font, "Menyu(*)", "", "");
    }

    public final void keyPressed(int code) {
        if (isUp(code)) {
            scroller.scrollUp();
        } else if (isDown(code)) {
            scroller.scrollDown();
        } else if (isSoftLeft(code) || isFire(code)) {
            // The menu screen is made once and then shared by every screen that returns to it.
            if (GameScreen.menuScreen == null)
                GameScreen.menuScreen = new MenuScreen2();
            RepaintCanvas.setScreen(GameScreen.menuScreen);
        }
    }

    public final void keyReleased(int code) {
    }
}
