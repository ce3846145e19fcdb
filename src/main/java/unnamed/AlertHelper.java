/*
 * Shows an informational alert that closes itself after 2500 ms, after which the display switches
 * to the shared game screen.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;

import main.AppMIDlet;

public final class AlertHelper {

    private AlertHelper() {
    }

    public static synchronized void showAlert(String title, String message) {
        Alert alert = new Alert(title, message, null, AlertType.INFO);
        alert.setTimeout(2500);
        AppMIDlet.display.setCurrent(alert, AppMIDlet.gameScreen);
    }
}
