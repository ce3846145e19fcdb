/*
 * Drives the MIDlet through its menus against a separate score-server process, which the game
 * reaches through the JVM-wide HTTP proxy properties. The process is started and the proxy set
 * once before any test, and the process is destroyed after the last one. Each test begins from the
 * menu. The static helpers open, waitForAlert and send are shared with ScoresNoServerTest. The
 * tests cover three cases: local scores coming back in order after a reload, sent scores showing
 * up in the world table highest first, and a form with an empty field staying open without
 * sending.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.TextField;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

import main.AppMIDlet;
import main.GameScreen;

public class ScoresTest extends MidletTest {
    /**
     * Child process running stubs/ScoreServer.java, kept so it can be destroyed after the class's
     * tests.
     */
    private static Process server;
    private static String port;

    //the score server's stand-in, on a free port, with the JVM's proxy setting pointing the game at it
    @BeforeClass
    public static void startTheStandIn() throws Exception {
        port = String.valueOf(freePort());
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        // Running java on a .java file runs it as a single-file source program.
        // redirectErrorStream merges stderr, so the one reader below sees either kind of output.
        server = new ProcessBuilder(java, "stubs/ScoreServer.java", port).redirectErrorStream(true).start();
        // Blocks until the first line of output. On success that line is printed only after
        // server.start(), so the proxy is set only once requests can be answered.
        new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();  //it has started
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
    }

    @AfterClass
    public static void stopTheStandIn() {
        server.destroy();
    }

    /**
     * Port 0 asks the OS for any free port. The socket is closed before returning, so the server
     * process can bind that port.
     */
    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Before
    public void fromTheMenu() throws Exception {
        toMenu();
    }

    /**
     * Moves the selection to the given menu index and activates it. In these tests 3 leads to the
     * scores screen and 4 to the world table.
     */
    static void open(int index) throws Exception {
        select(index);
        press(FIRE);
    }

    //the alert shows the text, and goes back to the game canvas when its time is up, before the user goes on
    static void waitForAlert(String text) throws Exception {
        // Waits for both the text and the return to the canvas, so the next key press reaches the
        // game canvas and not the alert.
        waitUntil(() -> AppMIDlet.display.getCurrent() instanceof Alert
                && text.equals(((Alert) AppMIDlet.display.getCurrent()).getString()));
        waitUntil(() -> AppMIDlet.display.getCurrent() == AppMIDlet.gameScreen);
    }

    //on the scores screen, "#" opens the form; it is filled in and OK is pressed
    static HighScoreForm send(int score, String name, String email) throws Exception {
        // Set before '#' is pressed, since that press is what opens the form.
        MenuScreen.score = score;
        press(HASH);
        HighScoreForm form = GameScreen.highScoreForm;
        waitUntil(() -> AppMIDlet.display.getCurrent() == form);
        // okCommand is private, so reflection fetches it to fire the same command the soft key
        // would.
        Field ok = HighScoreForm.class.getDeclaredField("okCommand");
        ok.setAccessible(true);
        ((TextField) form.get(0)).setString(name);
        ((TextField) form.get(1)).setString(email);
        //the OK soft key, handed on by the phone from its key thread
        MIDletBridge.getMIDletAccess().getDisplayAccess().commandAction((Command) ok.get(form), form);
        // Returned so a caller can check whether the form is still shown afterwards.
        return form;
    }

    @Test
    public void aScoreAddedAndSavedComesBackAfterLoadInOrder() throws Exception {
        // Saves 70000 and then 90000, so finding 90000 first after the load shows the scores come
        // back sorted and not in the order they were saved.
        MenuScreen.score = 70000;
        open(3);
        waitUntil(() -> current() instanceof MenuScreen);
        press(SOFT_LEFT);
        MenuScreen.score = 90000;
        open(3);
        waitUntil(() -> current() instanceof MenuScreen);
        press(SOFT_LEFT);

        // Nulling these static fields leaves ScoreStore holding nothing from the saves above, so
        // the values checked must come through load().
        for (String name : new String[] { "vKeys", "vValues", "highScores" }) {   //as after a restart
            Field f = ScoreStore.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        ScoreStore.getInstance().load();
        int[] top = ScoreStore.getInstance().loadTopScores();
        assertEquals(90000, top[0]);
        assertEquals(70000, top[1]);
    }

    @Test
    public void scoresSentFromTheScoresScreenShowUpInTheWorldTableHigherFirst() throws Exception {
        open(3);
        waitUntil(() -> current() instanceof MenuScreen);
        // Sends 4321 before 5000, so 5000 at index 0 shows the table is ordered by score, not by
        // arrival.
        send(4321, "Anvar", "anvar@mail.example");
        waitForAlert("Submit success!");
        send(5000, "Bek", "bek@mail.example");
        waitForAlert("Submit success!");
        press(SOFT_LEFT);
        waitUntil(() -> current() instanceof MenuScreen2);

        open(4);
        waitUntil(() -> current() instanceof LeaderboardScreen);
        // The table fills in later, so the check waits for the second row to arrive before
        // checking the first.
        waitUntil(() -> "Anvar".equals(HighScoreForm.getNames()[1]));
        assertEquals("Bek", HighScoreForm.getNames()[0]);
        assertEquals("5000", HighScoreForm.getScores()[0]);
        assertEquals("4321", HighScoreForm.getScores()[1]);
        press(SOFT_LEFT);
    }

    @Test
    public void anEmptyFieldKeepsTheFormOpenAndSendsNothing() throws Exception {
        open(3);
        waitUntil(() -> current() instanceof MenuScreen);
        // The e-mail is empty. The 300 ms pause gives any screen switch time to happen before the
        // form is checked to be still current.
        HighScoreForm form = send(100, "Nobody", "");
        Thread.sleep(300);
        assertSame(form, AppMIDlet.display.getCurrent());
        // The form is dismissed by hand, because nothing in this test closes it.
        serially(() -> AppMIDlet.display.setCurrent(AppMIDlet.gameScreen));
        press(SOFT_LEFT);
        waitUntil(() -> current() instanceof MenuScreen2);
        open(4);
        waitUntil(() -> current() instanceof LeaderboardScreen);
        // When the name is absent, no change can be waited for, so a fixed one-second wait comes
        // before the check.
        Thread.sleep(1000);
        assertFalse(java.util.Arrays.asList(HighScoreForm.getNames()).contains("Nobody"));
        press(SOFT_LEFT);
    }

}
