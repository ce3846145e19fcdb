/*
 * Runs the MIDlet lifecycle around one shared game canvas. The constructor stores the instance and
 * its Display in statics, and startApp builds the GameScreen only on the first start, ticks it
 * once and shows it. Later starts just clear the shared paused flag that pauseApp sets along with
 * a pause code. quit() goes through destroyApp(true), which clears the current screen and tells
 * the platform the MIDlet is finished.
 */
package main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.GameState;
import unnamed.RepaintCanvas;

public class AppMIDlet extends MIDlet {

    /* (non-Javadoc)
     * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
     */
    protected void destroyApp(boolean unconditional) throws MIDletStateChangeException {
        // A conditional destroy request is ignored without throwing, so the MIDlet keeps running.
        if (unconditional) {
            gameScreen.clearCurrentScreen();
            notifyDestroyed();
        }
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.midlet.MIDlet#pauseApp()
     */
    protected void pauseApp() {
        RepaintCanvas.paused = true;
        // Any nonzero pauseCode also makes Hud cancel a landing banner that is still sliding in.
        GameState.pauseCode = 6;
    }
    
    /* (non-Javadoc)
     * @see javax.microedition.midlet.MIDlet#startApp()
     */
    protected void startApp() {
       // The field is null only on the first start, so a resume after pause takes the else branch.
       if (gameScreen == null) {
           gameScreen = new GameScreen();
           gameScreen.tick();
           display.setCurrent(gameScreen);
       }
       else {
           RepaintCanvas.paused = false;
       } 
    }

    /**
     * The game canvas shown on the display
     */
    public static GameScreen gameScreen;
    
    /**
     * The Display
     */
    public static Display display;
    private static AppMIDlet instance;
    
    /**
     * Default Constructor
     */
    public AppMIDlet() {
        // quit() dereferences this field, so it works only after the constructor has run.
        instance = this;
        display = Display.getDisplay(this);
           
    }
    
    /**
     * Quit the application
     */
    public static void quit() {
        try {
            instance.destroyApp(true);
        } catch (MIDletStateChangeException e) {
        }
    }
}
