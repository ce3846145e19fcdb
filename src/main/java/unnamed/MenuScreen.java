/*
 * Shows a score screen. load builds the score digits and images, inserts the static score into the
 * ScoreStore top-five table and saves the table. paint draws the background, title, choose button,
 * a label, the score and a bottom bar. The left soft key opens the shared MenuScreen2, creating it
 * on first use. The right soft key opens the high-score form with this score. unload drops every
 * image reference so they can be collected.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.GameScreen;
import main.Ui;

public final class MenuScreen extends Screen {
    /**
     * Static and shared. It is added to the high scores on every load, so each load inserts it
     * again.
     */
    public static int score = 8999;

    private Image background;
    private Image title;
    private Image chooseButton;
    private ScoreDigits scoreDigits;

    public final void load() {
        //加载分数数字图片
        this.scoreDigits = new ScoreDigits("/sc/");
        this.scoreDigits.setSpacing(-3);
        
        //加载背景图片
        this.background = ImageUtil.loadImage("/mbg.png");;
        this.title = ImageUtil.loadImage("/title.png");
        this.chooseButton = ImageUtil.loadImage("/chooseMode/btn_choose.png");
        // GameScreen.scoreStore must already be set, which GameScreen.update does before the
        // splash screen.
        GameScreen.scoreStore.addScore(score);
        // A failed save shows an alert instead of passing the exception on, so the screen still
        // loads.
        try {
            GameScreen.scoreStore.save();
        }
        catch (Exception ex)
        {
            AlertHelper.showAlert("ALERT", "Xatolik!");
        }
    }

    //释放资源
    public final void unload() {
        this.scoreDigits = null;
        
        this.background = null;

        this.title = null;
        this.chooseButton = null;
    }

    //更新游戏界面
    public final void update() {
     }

    //绘制屏幕
    public final void paint(Graphics g) {

        //绘制背景图像
        ImageUtil.drawImage(g, this.background, 0, 0, Graphics.TOP | Graphics.LEFT);
        ImageUtil.drawImage(g, this.title, 120, 0,
                                Graphics.HCENTER | Graphics.TOP);

        //级别选择按钮
        ImageUtil.drawImage(g, this.chooseButton, 120, 90,
                                Graphics.HCENTER | Graphics.TOP);
        GameScreen.font.drawString(g, "ACHKOLAR", 120, 100, Graphics.HCENTER | Graphics.TOP);

        //绘制分数
        this.scoreDigits.drawNumber(g, score, 120, 160, Graphics.HCENTER | Graphics.TOP);

        //底部状态栏
        Ui.drawBottomBar(g, GameScreen.font, "Menyu(*)", "", "Qo'shish(#)");
    }

    public final void keyPressed(int keyCode) {
        // The tests go through BaseCanvas, so '*' also counts as soft left and '#' as soft right.
        if (BaseCanvas.isSoftLeft(keyCode)) {

            //创建菜单屏幕（如果需要）
            if (GameScreen.menuScreen == null)
                GameScreen.menuScreen = new MenuScreen2();
      
            RepaintCanvas.setScreen(GameScreen.menuScreen);
        }
        else if (BaseCanvas.isSoftRight(keyCode)) {
            //创建记录表单（如果需要）
            if (GameScreen.highScoreForm == null)
                GameScreen.highScoreForm = new HighScoreForm();
      
            // The score is handed over before the form is made current, so the form opens with it.
            HighScoreForm.setScore(score);
            AppMIDlet.display.setCurrent(GameScreen.highScoreForm);
        }
    }

    public final void keyReleased(int keyCode) {
        //不需要
    }
}
