package unnamed;

import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.microemu.app.Headless;

import main.AppMIDlet;

/**
 * Runs the real MIDlet headless in this JVM (one per test class: surefire forks anew) and drives it by its keys
 */
public abstract class MidletTest {
    /**
     * Key codes as the emulator sends them: arrows, fire and soft keys are negative, and HASH is
     * the code of '#'.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7, HASH = 35;

    interface Condition {
        boolean holds() throws Exception;
    }

    @BeforeClass
    public static void startMidlet() throws Exception {
        Headless.main(new String[] { "--usesystemclassloader", "main.AppMIDlet" });
        waitUntil(() -> current() instanceof SplashScreen);
    }

    //the screen on show, once its transition is over: till then it takes no keys
    static Screen current() throws Exception {
        Field f = RepaintCanvas.class.getDeclaredField("currentScreen");
        f.setAccessible(true);
        Screen screen = (Screen) f.get(null);
        // Returns null during a transition, so waits retry and press holds off.
        return screen == null || screen.transitionDone ? screen : null;
    }

    static void waitUntil(Condition c) throws Exception {
        // A wait fails after 20 s, polling every 20 ms.
        long end = System.currentTimeMillis() + 20000;
        while (!c.holds()) {
            if (System.currentTimeMillis() > end)
                fail("timed out waiting");
            Thread.sleep(20);
        }
    }

    //a key event on the emulator's event thread, as the phone delivers it between paints
    static void serially(Runnable r) throws Exception {
        boolean[] done = new boolean[1];
        AppMIDlet.display.callSerially(() -> {
            r.run();
            done[0] = true;
        });
        waitUntil(() -> done[0]);
    }

    static void press(int code) throws Exception {
        waitUntil(() -> current() != null);
        serially(() -> {
            // Press and release in one event, so no key stays held in the game.
            AppMIDlet.gameScreen.keyPressed(code);
            AppMIDlet.gameScreen.keyReleased(code);
        });
    }

    /**
     * Static, because the MIDlet runs on between tests: the pointer stays where the last test left
     * it.
     */
    static int item;    //the menu item under the pointer, kept from test to test

    //moves the menu's pointer to an item
    static void select(int index) throws Exception {
        for (; item < index; item++)
            press(DOWN);
        for (; item > index; item--)
            press(UP);
    }

    static Object field(Object owner, String name) throws Exception {
        // Only fields declared on the runtime class itself are found, not inherited ones.
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    //from the main menu (on "O'yin"), through the mode choice, into a game of that mode
    static void startGame(int mode) throws Exception {
        press(FIRE);
        waitUntil(() -> current() instanceof ModeSelectScreen);
        // With two modes, one DOWN switches to the other.
        if ((Integer) field(current(), "selected") != mode)
            press(DOWN);
        press(FIRE);
        waitUntil(() -> current() instanceof GameState);
    }

    //from the splash screen, without sound, to the main menu
    static void toMenu() throws Exception {
        waitUntil(() -> {
            Screen screen = current();
            if (screen instanceof MenuScreen2)
                return true;
            if (screen != null)
                press(FIRE);
            return false;
        });
    }
}
