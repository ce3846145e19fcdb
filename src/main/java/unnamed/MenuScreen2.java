/*
 * Main menu screen: load prepares the images, the seven item labels and the background music.
 * paint draws the background, a bobbing arrow at the selected row and a volume bar, and keyPressed
 * moves the selection, opens the chosen screen or changes sound settings. Sound state lives in
 * static GameScreen fields (soundOn, volume, soundPlayer) that other screens share, and target
 * screens are created on first use and cached there, so later visits reuse them. load must run
 * before paint, because paint uses the images it loads.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.GameScreen;

public final class MenuScreen2 extends Screen {
  private Image backgroundImage;
  private Image soundOffImage;
  private Image soundOnImage;
  private Image arrowImage;
  private String[] menuItems;
  private int selectedIndex;
  /**
   * Counts painted frames; it is used only to make the arrow bob.
   */
  private long frameCounter;
  public final void load(){
    backgroundImage = ImageUtil.loadImage(
      "/menu.png"
    );
    menuItems = new String[] {
      "O'yin",
      "Yordam",
      "Ovoz yo'q",
      "Achkolar",
      "Dunyo achkosi",
      "O'yin haqida",
      "Chiqish"
    };
    // The label of item 2 shows the sound state as it is when the screen loads.
    menuItems[2] = GameScreen.soundOn ? "Ovoz bor" : "Ovoz yo'q";
    soundOffImage = ImageUtil.loadImage("/sound/vol0.png");
    soundOnImage = ImageUtil.loadImage("/sound/vol1.png");
    arrowImage = ImageUtil.loadImage("/arr.png");
    // Any previous player is stopped and replaced, and a new one is created even when sound is
    // off, so turning sound on later can call play on it. Exceptions from creation or playback are
    // swallowed, and the menu stays usable without audio.
    try{
      if(GameScreen.soundPlayer != null){
        GameScreen.soundPlayer.stop();
        GameScreen.soundPlayer = null;
      }
      GameScreen.soundPlayer = SoundPlayer.create( "/bg.amr", "audio/amr");
      if(!GameScreen.soundOn) // soundOff
        return;
      GameScreen.soundPlayer.play();
    }catch(Exception e){}
  }
  /**
   * Drops the references so the images and labels can be garbage collected; load must run again
   * before the next paint.
   */
  public final void unload(){
    soundOffImage = null;
    soundOnImage = null;
    menuItems = null;
    backgroundImage = null;
    arrowImage = null;
    System.out.println("clean");
  }
  public final void update(){}
  public final void paint( Graphics g ){
    int tx,ty;
    ImageUtil.drawImage( g, backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT );
    g.setColor( 255 );
    // The arrow's x alternates between 42 and 40 every two frames (frameCounter 0-1 gives 42, 2-3
    // gives 40). Its y steps 30 pixels per item, from 105 for item 0 to 285 for item 6.
    ImageUtil.drawImage(
      g,
      arrowImage,
      40 + ( frameCounter/2%2 == 0 ? 2 : 0 ),
      105 + selectedIndex*30,
      Graphics.TOP | Graphics.LEFT
    );
    if( GameScreen.soundOn && GameScreen.volume > 0 ) {
      tx = 150;
      ty = 160;
      // volume bar: empty image, then the filled image clipped to the level
      ImageUtil.drawImage( g, soundOffImage, tx, ty, Graphics.TOP | Graphics.LEFT );
      // Only volume*5 pixels of the filled image show, so volume 4 reveals 20 pixels; the clip is
      // then restored to the full 240 by 320 screen.
      g.setClip(tx + 9, ty + 1, GameScreen.volume*5, 20);
      ImageUtil.drawImage( g, soundOnImage, tx + 9, ty + 1, Graphics.TOP | Graphics.LEFT );
      g.setClip(0, 0, 240, 320);
    }

    frameCounter++;
  }
  public final void keyPressed( int keyCode ) {
    if( BaseCanvas.isFire( keyCode ) ) {
      if( selectedIndex == 0 ) {
        if( GameScreen.modeSelectScreen == null ) {
          GameScreen.modeSelectScreen = new ModeSelectScreen();
        }
        RepaintCanvas.setScreen( GameScreen.modeSelectScreen );
      } else if( selectedIndex == 1 ) {
        if( GameScreen.instructionsScreen == null ) {
          GameScreen.instructionsScreen = new InstructionsScreen();
        }
        RepaintCanvas.setScreen( GameScreen.instructionsScreen );
      } else if( selectedIndex == 2 ) { // sound onOff
        // Toggling sound also resets volume: off sets it to 0 and stops playback, on sets it to 4
        // and resumes. Failures, such as a null player, are ignored.
        GameScreen.soundOn = !GameScreen.soundOn;
          if( GameScreen.soundOn == false ) {
            GameScreen.volume = 0;
            try{
              GameScreen.soundPlayer.stop();
            } catch( Exception e ) {}
          } else {
            GameScreen.volume = 4;
            try{
              GameScreen.soundPlayer.play();
            } catch( Exception e ) {}
          }
      } else if( selectedIndex == 3 ) { // scores
        if( GameScreen.scoresScreen == null ) {
          GameScreen.scoresScreen = new MenuScreen();
        }
        RepaintCanvas.setScreen( GameScreen.scoresScreen );
      } else if( selectedIndex == 4 ) {
        if( GameScreen.highScoreForm == null ) {
          GameScreen.highScoreForm = new HighScoreForm();
        }
        // The world-scores item prepares the high score form in mode 0 and starts it before
        // showing the leaderboard screen.
        GameScreen.highScoreForm.resetMode((byte)0);
        GameScreen.highScoreForm.start();
        /*List*/
        if( GameScreen.leaderboardScreen == null ) {
          GameScreen.leaderboardScreen = new LeaderboardScreen();
        }
        RepaintCanvas.setScreen( GameScreen.leaderboardScreen );
      } else if( selectedIndex == 5 ) {
        if( GameScreen.aboutScreen == null ) {
          GameScreen.aboutScreen = new AboutScreen();
        }
        RepaintCanvas.setScreen( GameScreen.aboutScreen );
      } else if( selectedIndex == 6 ) {
        AppMIDlet.quit();
      }
    } else if( BaseCanvas.isUp( keyCode ) ) {
      // Up and down wrap around the seven items, 0 to 6.
      selectedIndex--;
      if( selectedIndex < 0 ) {
        selectedIndex = 6;
      }
    } else if( BaseCanvas.isDown( keyCode ) ) {
      selectedIndex++;
      if( selectedIndex > 6 ) {
        selectedIndex = 0;
      }
    } else if( BaseCanvas.isLeft( keyCode ) ) {
      // Left and right change the volume only on the sound item, clamped to 0..5. Either key
      // restarts the player from any item, and it plays again only while sound is on.
      if( selectedIndex == 2 ) {
        GameScreen.volume -= GameScreen.volume > 0 ? 1 : 0;
      }
      try{
        GameScreen.soundPlayer.stop();
        if( GameScreen.soundOn )
          GameScreen.soundPlayer.play();
      }catch(Exception e){}
    } else if( BaseCanvas.isRight( keyCode ) ) {
      if( selectedIndex == 2 ) {
        GameScreen.volume += GameScreen.volume < 5 ? 1 : 0;
      }
      try{
        GameScreen.soundPlayer.stop();
        if( GameScreen.soundOn )
          GameScreen.soundPlayer.play();
      }catch(Exception e){}
    }
  }
  public final void keyReleased( int keyCode ){}
}
