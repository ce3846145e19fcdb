/*
 * Takes the MIDlet from launch to exit by key presses alone. It answers the sound question once
 * loading allows it, passes the splash, and checks that the menu wraps around both ways. It then
 * enters and leaves the mode screen, and finally picks the last menu item, after which no screen
 * is current.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

import main.AppMIDlet;
import main.GameScreen;

public class StartTest extends MidletTest {
    @Test
    public void startsByKeysToTheMenuWhichWrapsAroundAndWhoseLastItemEndsTheMidlet() throws Exception {
        press(SOFT_RIGHT);  //the bar is still filling: no question yet
        assertFalse(GameScreen.soundOn);
        // The press is repeated inside the wait because presses made while the bar fills are
        // ignored, as the first assertion shows.
        waitUntil(() -> {
            press(SOFT_RIGHT);  //"Ha": with sound
            return GameScreen.soundOn;
        });
        assertTrue(current() instanceof SplashScreen);  //the intro picture
        press(UP);
        waitUntil(() -> current() instanceof MenuScreen2);

        press(UP);      //round to "Chiqish"
        press(DOWN);    //and back round to "O'yin"
        press(FIRE);
        waitUntil(() -> current() instanceof ModeSelectScreen);
        press(SOFT_LEFT);
        waitUntil(() -> current() instanceof MenuScreen2);

        // Captured beforehand, because leaving through the last item changes the current MIDlet,
        // and that change is what the wait looks for.
        MIDlet midlet = MIDletBridge.getCurrentMIDlet();
        press(UP);
        // FIRE goes straight to the game screen's keyPressed, run through serially rather than
        // press.
        serially(() -> AppMIDlet.gameScreen.keyPressed(FIRE));
        waitUntil(() -> MIDletBridge.getCurrentMIDlet() != midlet);
        assertNull(current());
    }
}
