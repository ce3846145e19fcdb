/*
 * Checks that with the HTTP proxy aimed at a port nothing listens on, opening the world table and
 * sending a score each end in an error alert. Both alerts fall back to the game canvas, so key
 * presses can go on afterwards.
 */
package unnamed;

import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScoresNoServerTest extends MidletTest {
    //the proxy setting points the game at a port where nothing listens
    @BeforeClass
    public static void noServer() throws Exception {
        // Port 0 gets any free port from the OS. The socket closes when the try block ends, so
        // nothing is left listening on the port the game is sent to.
        try (ServerSocket s = new ServerSocket(0)) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(s.getLocalPort()));
        }
    }

    @Test
    public void withNoServerTheAlertsSaySo() throws Exception {
        toMenu();
        ScoresTest.open(4);
        ScoresTest.waitForAlert("Xatolik!");
        // Leaves the world table for the menu before the scores screen is opened.
        press(SOFT_LEFT);
        waitUntil(() -> current() instanceof MenuScreen2);
        ScoresTest.open(3);
        waitUntil(() -> current() instanceof MenuScreen);
        ScoresTest.send(100, "Ali", "ali@mail.example");
        ScoresTest.waitForAlert("Takroran urunib,ko'ring.");
    }
}
