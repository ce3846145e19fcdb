/*
 * Runs a three-step start-up screen. In state 0 a bar fills 3 px per update over the logo until it
 * reaches 120, which takes 40 updates, and keys are ignored. In state 1 the sound question is
 * shown, and a key sets GameScreen.soundOn. In state 2 the intro image is shown and the sound
 * plays once if enabled, and the next accepted key switches to the shared menu screen. state is
 * static; load and unload reset it to 0. Each change of state nulls image so paint loads the right
 * picture.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameScreen;
import main.Ui;

public final class SplashScreen extends Screen {
    private Image image;
    private int progress;
    private static int state = 0;

    public final void load() {
        image = ImageUtil.loadImage("/logo.png");
        progress = 0;
        state = 0;
    }

    public final void unload() {
        image = null;
        progress = 0;
        state = 0;
    }

    public final void update() {
        //放进度条
        switch (state) {
            case 0: //进度条
                progress += 3;
                // 40 updates of 3 reach 120, and the bar is clamped there.
                if (progress > 120) {
                    progress = 120;
                    image = null;
                    state = 1;
                }
                break;
            case 2: //按音效设置播放
                // In state 2, progress serves as a one-time flag: play runs at 0 and then progress
                // becomes 1. Errors from play are swallowed, so the intro still shows.
                if (progress == 0) {
                    if (GameScreen.soundOn && GameScreen.soundPlayer != null) {
                        GameScreen.soundPlayer.setVolume(GameScreen.volume);
                        try {
                            GameScreen.soundPlayer.play();
                        } catch (Exception ex) {
                        }
                    }
                    progress++;
                }        
        }
    }

    public final void paint(Graphics g) {
        Graphics g2 = g;
        Ui.fillScreen(g, 0xffffff);

        switch (state) {
            case 0:     //进度条
                ImageUtil.drawImage(g2, image, 120, 160, Graphics.HCENTER | Graphics.VCENTER);
                //方框进度条
                int progress = this.progress;
                Graphics g3 = g2;
                g3.setColor(0x0);
                g3.drawRect(60, 256, 120, 10);
                g3.setColor(0xff0000);
                // The fill width equals progress, from 0 to 120.
                g3.fillRect(61, 257, progress, 9);
                break;
            case 1:     //音效设置
                if (image == null)
                    image = ImageUtil.loadImage("/sound.png");
                ImageUtil.drawImage(g2, image, 120, 160, Graphics.HCENTER | Graphics.VCENTER);
                g2.setColor(0x0);
                GameScreen.largeFont.drawString(g2, "Yo'q(*)", 0, 300,
                                                Graphics.TOP | Graphics.LEFT);
                GameScreen.largeFont.drawString(g2, "Ha(*)", 200, 300,
                            Graphics.TOP | Graphics.LEFT);
                break;
            case 2:     //主界面图片
                if (image == null)
                    image = ImageUtil.loadImage("/intro.png");
                ImageUtil.drawImage(g2, image, 0, 0, Graphics.TOP | Graphics.LEFT);
                break;
        }
    }

    public final void keyPressed(int keyCode) {
        switch (state) {
            case 0:     //等待进度条完成
                return;
            case 1:     //音乐设置
                // Soft left or fire turns sound off, and soft right or down turns it on. Both
                // reset progress so state 2 plays only once.
                if (BaseCanvas.isSoftLeft(keyCode) || BaseCanvas.isFire(keyCode)) {
                    GameScreen.soundOn = false;
                    image = null;
                    state = 2;
                    progress = 0;
                }
                else if (BaseCanvas.isSoftRight(keyCode) || BaseCanvas.isDown(keyCode)) {
                    GameScreen.soundOn = true;
                    image = null;
                    state = 2;
                    progress = 0;
                }
                break;
            case 2:     //主界面图片
                // Up, down, fire and either soft key leave the intro. Left and right do nothing.
                if (BaseCanvas.isUp(keyCode) || BaseCanvas.isSoftLeft(keyCode)
                            || BaseCanvas.isFire(keyCode) || BaseCanvas.isSoftRight(keyCode)
                            || BaseCanvas.isDown(keyCode)) {

                    //创建菜单屏幕（如果需要）
                    if (GameScreen.menuScreen == null)
                        GameScreen.menuScreen = new MenuScreen2();

                    //设置菜单屏幕
                    RepaintCanvas.setScreen(GameScreen.menuScreen);
                }
                break;
        }
    }

    public final void keyReleased(int keyCode) {
        //不需要
    }
}
