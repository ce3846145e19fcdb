/*
 * Collects a player name and e-mail on an LCDUI form and talks to a score server over HTTP on a
 * background thread. op chooses what run does: start() sets it to 0 and fetches the top five,
 * while the OK command sets it to 1 and submits the score stored earlier through setScore. Fetched
 * names and scores land in static five-slot arrays that other screens read through getNames and
 * getScores. Both network methods are synchronized and share the inputStream field, so on one
 * instance they do not run at the same time.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import main.AppMIDlet;

/**
 * High score form: name, e-mail, submit score, fetch scores
 */
public final class HighScoreForm extends Form implements Runnable, CommandListener {

	private Command cancelCommand;
	private Command okCommand = new Command("OK", Command.SCREEN, 1);
	private TextField nameTxt;
	private TextField emailTxt;
	private InputStream inputStream;
	private static String score = "";
	private static String playerName = "";
	private static String playerEmail = "";
	private static String[] names;
	private static String[] scores;
	private byte op;//0-fetchScore 1-submitScore
	/**
	 * splitFields consumes these separators strictly in this order: first '.', then ',', then '-'.
	 */
	private final static String[] COLUMN_SPLIT = new String[] { ".", ",", "-" };

	/**
	 * The score is static, so it survives across form instances, and it is kept as text for the
	 * query string.
	 */
	public static void setScore(int score) {
		HighScoreForm.score = String.valueOf(score);
	}

	public final void resetMode(byte b) {
		// Returns op to 0 so the next run fetches scores.
		op = 0;
	}

	/**
	 * Returns false for null or zero-length input.
	 */
	private static boolean hasText(String t) {
		if (t != null && !t.equals("")) {
			return true;
		}
		return false;
	}

	/**
	 * ok,cancel button pressed
	 */
	public final void commandAction(Command c, Displayable d) {
		if (c == okCommand) {
			// If either field is blank, the command does nothing and the form stays shown.
			if (hasText(nameTxt.getString()) && hasText(emailTxt.getString())) {
				String name = nameTxt.getString();
				// Values go into the query string unencoded, so '&', '=', space and '|' are
				// swapped for '_' to keep each parameter intact.
				name = name.replace('&', '_');
				name = name.replace('=', '_');
				name = name.replace(' ', '_');
				name = name.replace('|', '_');
				String email = emailTxt.getString();
				email = email.replace('&', '_');
				email = email.replace('=', '_');
				email = email.replace(' ', '_');
				email = email.replace('|', '_');
				playerName = name;
				playerEmail = email;
				final Thread t = new Thread(this);
				// op must be 1 before the thread starts so that run picks the submit branch.
				op = 1;
				AppMIDlet.display.setCurrent(AppMIDlet.gameScreen);
				AppMIDlet.display.callSerially(new Runnable() { // send once the canvas is back, so that the alert stays over it
					public void run() {
						t.start();
					}
				});
				return;
			}
		} else if (c == cancelCommand) {
			AppMIDlet.display.setCurrent(AppMIDlet.gameScreen);
		}
	}

	/**
	 * Submit score to server
	 */
	private synchronized void submitScore() {
		HttpConnection hConn = null;
		try {
			String strurl = "http://www.scores.example/score/scoresubmission.asp?game=BWB7&name=" + playerName + "&score=" + score + "&email=" + playerEmail;
			String s = "";
			hConn = (HttpConnection) Connector.open(strurl);
			// A non-200 reply raises IOException, so every failure ends in the error alert.
			if (hConn.getResponseCode() != HttpConnection.HTTP_OK)
				throw new IOException();
			inputStream = hConn.openInputStream();
			int ch;
			// The reply body is read to its end before the success alert is shown.
			while ((ch = inputStream.read()) != -1)
				s += ((char) ch);
			AlertHelper.showAlert("TIPS", "Submit success!");
		} catch (Exception ex) {
			AlertHelper.showAlert("ALERT", "Takroran urunib,ko'ring.");
		} finally {
			// Close errors are caught here, so the alert already shown stands.
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException ex) {
				}
			if (hConn != null)
				try {
					hConn.close();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
		}
	}

	/**
	 * fetch scores from server: 1:get file,2-parse
	 */
	private synchronized void fetchHighScores() {
		HttpConnection hConn = null;
		String res = "";
		try {
			String strurl = "http://www.scores.example/score/globalhighscore1.asp?game=BWB7&top=5";
			hConn = (HttpConnection) Connector.open(strurl);
			inputStream = hConn.openInputStream();
			String type = hConn.getType();
			int length = (int) hConn.getLength();
			int code = hConn.getResponseCode();
			if (code != HttpConnection.HTTP_OK)
				throw new IOException();
			// A positive Content-Length is read in one readFully. When the length is unknown (-1),
			// the stream is read byte by byte until it ends.
			if (length > 0) {
				byte[] inputData = new byte[length];
				new DataInputStream(inputStream).readFully(inputData);
				for (int i = 0; i < inputData.length; i++) {
					// Each byte is turned into one char with no charset decoding.
					res += ((char) inputData[i]);
				}
			} else {
				int ch;
				while ((ch = inputStream.read()) != -1)
					res += ((char) ch);
			}
			parseHighScores(res);
		} catch (Exception ex) {
			AlertHelper.showAlert("ALERT", "Xatolik!");
		} finally {
			if (inputStream != null)
				try {
					inputStream.close();
				} catch (IOException ex) {
				}
			if (hConn != null)
				try {
					hConn.close();
				} catch (Exception ex) {
				}
		}
	}

	/**
	 * parse scores: entries separated by "~~", fields by '.', ',' and '-'
	 */
	private void parseHighScores(String str) {
		// Only the first five entries are used, matching the five slots, and entry i fills slot i.
		// An entry with fewer than three fields leaves that slot's old value. For example,
		// "1.Ann,500" splits into "1", "Ann" and "500", so the slot gets name Ann and score 500.
		String list[] = StringUtil.splitString(str, "~~");
		for (int i = 0; i < list.length && i < 5; i++) {
			System.out.println("=" + list[i]);
			String[] temp = splitFields(list[i]);
			if (temp.length >= 3) {
				System.out.println("name=" + temp[1]);
				getNames()[i] = temp[1];
				System.out.println("score=" + temp[2]);
				getScores()[i] = temp[2];
			}

		}
	}

	public static String[] getNames() {
		// Created lazily with five placeholder entries, so callers can draw the table before any
		// fetch completes.
		if (names == null) {
			names = new String[5];
			for (int i = 0; i < names.length; i++) {
				names[i] = "---";
			}
		}
		return names;
	}

	public static String[] getScores() {
		if (scores == null) {
			scores = new String[5];
			for (int i = 0; i < scores.length; i++) {
				scores[i] = "0";
			}
		}
		return scores;
	}

	public final void start() {
		Thread t = new Thread(this);
		// op is set before the thread starts so that run fetches.
		op = 0;
		t.start();
	}

	public final void run() {
		switch (op) {
		case 0:// fetch high score
			fetchHighScores();
			break;
		case 1:// submit score
			submitScore();
			break;
		}
	}

	public HighScoreForm() {
		super("Achkoni qo'shish");
		cancelCommand = new Command("Ortga", Command.CANCEL, 1);
		// The TextField sizes limit the name to 10 characters and the e-mail to 30.
		nameTxt = new TextField("Ism:", "", 10, TextField.ANY);
		emailTxt = new TextField("e-mail:", "", 30, TextField.ANY);
		addCommand(okCommand);
		addCommand(cancelCommand);
		this.append(nameTxt);
		this.append(emailTxt);
		setCommandListener(this);
	}

	private static String[] splitFields(String str) {
		// Takes the text before the first '.', then the text before the next ','. It then drops
		// everything up to and including the next '-', and adds what remains as the last field.
		// For example, "2.Bo,x-700" gives "2", "Bo" and "700". A missing separator just skips its
		// step, so later fields shift to lower positions.
		Vector vRes = new Vector();
		StringBuffer sb = new StringBuffer(str);
		if (sb.toString().indexOf(COLUMN_SPLIT[0]) != -1) { // section split
			vRes.addElement(sb.toString().substring(0, sb.toString().indexOf(COLUMN_SPLIT[0])));
			sb.delete(0, sb.toString().indexOf(COLUMN_SPLIT[0]) + 1);
		}
		if (sb.toString().indexOf(COLUMN_SPLIT[1]) != -1) { // section split
			vRes.addElement(sb.toString().substring(0, sb.toString().indexOf(COLUMN_SPLIT[1])));
			sb.delete(0, sb.toString().indexOf(COLUMN_SPLIT[1]) + 1);
		}
		if (sb.toString().indexOf(COLUMN_SPLIT[2]) != -1) { // section split
			sb.delete(0, sb.toString().indexOf(COLUMN_SPLIT[2]) + 1);
		}
		if (sb.length() != 0)
			vRes.addElement(sb.toString());
		String[] sRes = new String[vRes.size()];
		vRes.copyInto(sRes);
		for (int i = 0; i < sRes.length; i++) {
			System.out.println("res =" + sRes[i]);
		}
		return sRes;
	}
}
