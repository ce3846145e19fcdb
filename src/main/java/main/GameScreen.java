package main;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;

import unnamed.AboutScreen;
import unnamed.BitmapFont;
import unnamed.GameState;
import unnamed.HighScoreForm;
import unnamed.InstructionsScreen;
import unnamed.LeaderboardScreen;
import unnamed.MenuScreen;
import unnamed.MenuScreen2;
import unnamed.ModeSelectScreen;
import unnamed.RepaintCanvas;
import unnamed.ScoreStore;
import unnamed.Hud;
import unnamed.SoundPlayer;
import unnamed.SplashScreen;

public final class GameScreen extends RepaintCanvas {

    /**
     * The screens share this state through static fields. Nothing here creates or resets them.
     */
    public static GameState state;

    //乱七八糟的其他界面
    private static SplashScreen splash;
    public static MenuScreen2 menuScreen;
    public static ModeSelectScreen modeSelectScreen;
    public static AboutScreen aboutScreen;
    public static MenuScreen scoresScreen;
    public static LeaderboardScreen leaderboardScreen;
    public static MenuScreen mainMenu;
    public static InstructionsScreen instructionsScreen;

    public static boolean soundOn;  //音效是否开启
    public static SoundPlayer soundPlayer;
    /**
     * Passed to soundPlayer.setVolume when the intro sound starts.
     */
    public static int volume = 5; //音量: 0..5

    public static BitmapFont font;  //普通文字的字体
    public static HighScoreForm highScoreForm; //保存的表格
    public static ScoreStore scoreStore;
    public static BitmapFont largeFont;

    //the running game: set by GameState and Rider, read by the track, the background and the panel
    public static Hud hud;
    public static int windDrift;
    public static int gameState;    //2: the rider crashed
    public static int phase;        //1: the rider is past the end of the level
    public static int theme;        //colours of sky, ground and track: 0..3
    public static boolean boosting; //a jump was asked for
    /**
     * Everything below describes the running game and is read across classes, so renaming or
     * retyping these fields touches every reader.
     */
    public static boolean leftHeld, rightHeld, upHeld, downHeld;
   
    //加载记录和字体，然后显示启动屏幕
    public final void update() {
        //加载最高记录
        scoreStore = ScoreStore.getInstance();
        try {
            // A failed load is only printed. The score table then starts empty.
            scoreStore.load();
        }
        catch (Exception ex) {
            System.out.println("load record error!");
        }

        //默认文字字体
        try {
            // A failed load leaves font and largeFont null. The menu and splash screens draw with
            // them directly, so they rely on this load succeeding.
            font = BitmapFont.load("/font/16_0_Fugu.fnt", 16);
            // Both names point to the same 16-size font object.
            largeFont = font;
        }
        catch (IOException ex) {
            System.out.println("Load font error!");
        }

        //启动屏幕
        RepaintCanvas.setScreen(splash = new SplashScreen());
    }

    /**
     * Default constructor
     */
    public GameScreen() {
        // The drawing code assumes the full 240x320 area, so soft-key labels are not reserved.
        this.setFullScreenMode(true);
    }

   
}
