/*
 * Shows a scrollable about page. load loads the images, wraps a fixed text to 195 pixels with the
 * game font and builds a Slot over the wrapped lines. paint draws the background, the title, a
 * button with its label and the visible text lines, then the bottom bar. Up and down keys scroll
 * through the Slot, and fire or the right soft key switches to the menu screen. load must run
 * before paint or keyPressed, since both use the scroller, and unload drops every reference that
 * load created.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameScreen;
import main.Ui;

public final class AboutScreen extends Screen
{
    private Slot scroller;
    private Image bgImage;
    private Image titleImage;
    private Image menuButtonImage;
    
    String aboutLines[];
    
    public void load()
	{
		bgImage = ImageUtil.loadImage("/mbg.png");
        titleImage = ImageUtil.loadImage("/title.png");
        aboutLines = StringUtil.wrapText("Bu o'yinni versiyasi 1.0.2 By Anvar @ www.gamesite.example agar bu o'yinni o'ynashda qiynalsangiz yuqoridagi sayt mehmonxonasiga murojaat eting.", 195, GameScreen.font);
        scroller = new Slot(this, aboutLines.length, 8);
        menuButtonImage = ImageUtil.loadImage("/chooseMode/btn_choose.png");
	}

	public void unload()
	{
        aboutLines = null;
        scroller = null;
        bgImage = null;
        titleImage = null;
        menuButtonImage = null;
	}
    
    public void update()
    {
       
    }    

	public void paint(Graphics g)
	{
		ImageUtil.drawImage(g, bgImage, 0, 0, Graphics.LEFT | Graphics.TOP);     
        ImageUtil.drawImage(g, titleImage, 120, 0, Graphics.HCENTER | Graphics.TOP);
        ImageUtil.drawImage(g, menuButtonImage, 120, 90, Graphics.HCENTER | Graphics.TOP);
        GameScreen.font.drawString(g, "O'YIN HAQIDA", 120, 98, Graphics.HCENTER | Graphics.TOP);
        Slot slot = scroller;
        if (slot.owner.aboutLines != null) {
            // first line is centred, the following lines are left-aligned
            for (int line = slot.getFirstLine(); line < slot.getFirstLine() + slot.visibleLines && line < slot.owner.aboutLines.length; line++) {
                if (line == 0) {
                    g.setColor(16711680);
                    GameScreen.font.drawString(g, slot.owner.aboutLines[line].trim(), 120, 132 + (line - slot.getFirstLine()) * 20, Graphics.HCENTER | Graphics.TOP);
                } else {
                    g.setColor(16711680);
                    GameScreen.font.drawString(g, slot.owner.aboutLines[line].trim(), 20, 132 + (line - slot.getFirstLine()) * 20, Graphics.LEFT | Graphics.TOP);
                }
            }
        }
        Ui.drawBottomBar(g, GameScreen.font, "Menyu(*)", "", "");
	}

	public void keyPressed(int code)
	{
        if (isUp(code)) {
            scroller.scrollUp();
        } else
        if (isDown(code)) {
            scroller.scrollDown();
        } else
        if (isFire(code) || isSoftRight(code)) {
        // The menu screen is created once and stored in GameScreen, so later returns to the menu
        // reuse the same instance.
        if (GameScreen.menuScreen == null) GameScreen.menuScreen = new MenuScreen2();
            RepaintCanvas.setScreen(GameScreen.menuScreen);
        }
	}
    
	public void keyReleased(int code){}   
}
