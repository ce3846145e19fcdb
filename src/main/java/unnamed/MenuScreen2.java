package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppMIDlet;
import main.Globals;

public final class MenuScreen2 extends Screen {
  private Image backgroundImage;
  private Image soundOffImage;
  private Image soundOnImage;
  private Image arrowImage;
  private String[] menuItems;
  private int selectedIndex;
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
    menuItems[2] = Globals.soundOn ? "Ovoz bor" : "Ovoz yo'q";
    soundOffImage = ImageUtil.loadImage("/sound/vol0.png");
    soundOnImage = ImageUtil.loadImage("/sound/vol1.png");
    arrowImage = ImageUtil.loadImage("/arr.png");
    try{
      if(Globals.soundPlayer != null){
        Globals.soundPlayer.stop();
        Globals.soundPlayer = null;
      }
      Globals.soundPlayer = SoundPlayer.create( "/bg.amr", "audio/amr");
      if(!Globals.soundOn) // soundOff
        return;
      Globals.soundPlayer.play();
    }catch(Exception e){}
  }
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
    ImageUtil.drawImage(
      g,
      arrowImage,
      40 + ( frameCounter/2%2 == 0 ? 2 : 0 ),
      105 + selectedIndex*30,
      Graphics.TOP | Graphics.LEFT
    );
    if( Globals.soundOn && Globals.initialCount > 0 ) {
      int i = Globals.initialCount;
      Image sout = soundOffImage;
      Image soun = soundOnImage;
      Image s = sout;
      tx = 150;
      ty = 160;
      // volume bar: empty image, then the filled image clipped to the level
      ImageUtil.drawImage( g, s, tx, ty, Graphics.TOP | Graphics.LEFT );
      g.setClip(tx + 9, ty + 1, i*5, 20);
      ImageUtil.drawImage( g, soun, tx + 9, ty + 1, Graphics.TOP | Graphics.LEFT );
      g.setClip(0, 0, 240, 320);
    }

    frameCounter++;
  }
  public final void keyPressed( int keyCode ) {
    if( Keys.isFire( keyCode ) ) {
      if( selectedIndex == 0 ) {
        if( Globals.gameScreen == null ) {
          Globals.gameScreen = new GameScreen();
        }
        ScreenManager.setScreen( Globals.gameScreen );
      } else if( selectedIndex == 1 ) {
        if( Globals.helpScreen == null ) {
          Globals.helpScreen = new HelpScreen();
        }
        ScreenManager.setScreen( Globals.helpScreen );
      } else if( selectedIndex == 2 ) { // sound onOff
        Globals.soundOn = !Globals.soundOn;
          if( Globals.soundOn == false ) {
            Globals.initialCount = 0;
            try{
              Globals.soundPlayer.stop();
            } catch( Exception e ) {}
          } else {
            Globals.initialCount = 4;
          }
      } else if( selectedIndex == 3 ) { // scores
        if( Globals.scoresScreen == null ) {
          Globals.scoresScreen = new ScoresScreen();
        }
        ScreenManager.setScreen( Globals.scoresScreen );
      } else if( selectedIndex == 4 ) {
        if( Globals.worldScoresScreen == null ) {
          Globals.worldScoresScreen = new WorldScoresScreen();
        }
        Globals.worldScoresScreen.resetMode((byte)0);
        Globals.worldScoresScreen.start();
        /*List*/
        if( Globals.scoreListScreen == null ) {
          Globals.scoreListScreen = new ScoreListScreen();
        }
        ScreenManager.setScreen( Globals.scoreListScreen );
      } else if( selectedIndex == 5 ) {
        if( Globals.aboutScreen == null ) {
          Globals.aboutScreen = new AboutScreen();
        }
        ScreenManager.setScreen( Globals.aboutScreen );
      } else if( selectedIndex == 6 ) {
        AppMIDlet.quit();
      }
    } else if( Keys.isUp( keyCode ) ) {
      selectedIndex--;
      if( selectedIndex < 0 ) {
        selectedIndex = 6;
      }
    } else if( Keys.isDown( keyCode ) ) {
      selectedIndex++;
      if( selectedIndex > 6 ) {
        selectedIndex = 0;
      }
    } else if( Keys.isLeft( keyCode ) ) {
      if( selectedIndex == 2 ) {
        Globals.initialCount -= Globals.initialCount > 0 ? 1 : 0;
      }
      try{
        Globals.soundPlayer.stop();
        Globals.soundPlayer.play();
      }catch(Exception e){}
    } else if( Keys.isRight( keyCode ) ) {
      if( selectedIndex == 2 ) {
        Globals.initialCount += Globals.initialCount < 5 ? 1 : 0;
      }
      try{
        Globals.soundPlayer.stop();
        Globals.soundPlayer.play();
      }catch(Exception e){}
    }
  }
  public final void keyReleased( int keyCode ){}
}
