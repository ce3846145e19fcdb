package unnamed;

import static org.junit.Assert.*;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import org.junit.Before;
import org.junit.Test;

import main.GameScreen;

public class MenuTest extends MidletTest {
    @Before
    public void fromTheMenu() throws Exception {
        toMenu();
        // The pointer position is static and carries over from earlier tests, so each test starts
        // it at the first item.
        select(0);
    }

    private void opensAndComesBack(int index, Class<?> screen, int backKey) throws Exception {
        select(index);
        press(FIRE);
        waitUntil(() -> screen.isInstance(current()));
        press(backKey);
        waitUntil(() -> current() instanceof MenuScreen2);
    }

    @Test
    public void eachItemOpensItsScreenWhichComesBackByItsKey() throws Exception {
        opensAndComesBack(0, ModeSelectScreen.class, SOFT_LEFT);
        opensAndComesBack(1, InstructionsScreen.class, SOFT_LEFT);
        opensAndComesBack(3, MenuScreen.class, SOFT_LEFT);
        // This screen goes back on the '*' key code rather than on the soft key code.
        opensAndComesBack(4, LeaderboardScreen.class, '*');
        opensAndComesBack(5, AboutScreen.class, SOFT_RIGHT);
    }

    //the colour of a pixel of the menu as it is painted now
    private static int pixel(int x, int y) throws Exception {
        int[] rgb = new int[1];
        // The paint runs on the emulator's event thread, so it does not overlap the MIDlet's own
        // key handling and painting.
        serially(() -> {
            try {
                Image image = Image.createImage(240, 320);
                current().paint(image.getGraphics());
                image.getRGB(rgb, 0, 1, x, y, 1, 1);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        // Drops the alpha byte so that colours compare by RGB alone.
        return rgb[0] & 0xffffff;
    }

    @Test
    public void theSoundItemSwitchesTheSoundAndSetsTheVolumeWithItsBar() throws Exception {
        assertFalse(GameScreen.soundOn);
        select(2);
        press(FIRE);
        assertTrue(GameScreen.soundOn);
        // At volume 4 the pixel at x 182 lies past the bar's filled part and the one at x 175
        // inside it, so the two must differ.
        assertEquals(4, GameScreen.volume);
        int empty = pixel(182, 170);
        int filled = pixel(175, 170);
        assertTrue(empty != filled);

        // Two steps right from 4 end at 5, so the volume stops at 5; at full volume the x 182
        // pixel is painted as filled.
        press(RIGHT);
        press(RIGHT);
        assertEquals(5, GameScreen.volume);
        assertEquals(filled, pixel(182, 170));
        // Six steps left from 5 end at 0, so the volume stops at 0.
        for (int i = 0; i < 6; i++)
            press(LEFT);
        assertEquals(0, GameScreen.volume);
        // Turning the sound off keeps the volume at 0.
        press(FIRE);
        assertFalse(GameScreen.soundOn);
        assertEquals(0, GameScreen.volume);
    }

    @Test
    public void leftAndRightPlayTheMusicOnlyWithTheSoundOn() throws Exception {
        //a player that counts its starts, in place of the AMR player that the emulator lacks
        int[] starts = new int[1];
        // The private constructor takes a Player; the proxy counts calls to start, answers
        // getControl with a VolumeControl proxy whose methods all return 0, and returns null for
        // everything else.
        Constructor<SoundPlayer> c = SoundPlayer.class.getDeclaredConstructor(Player.class);
        c.setAccessible(true);
        GameScreen.soundPlayer = c.newInstance(Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Player.class },
                (p, m, a) -> {
                    if (m.getName().equals("start"))
                        starts[0]++;
                    return m.getName().equals("getControl") ? Proxy.newProxyInstance(getClass().getClassLoader(),
                            new Class<?>[] { VolumeControl.class }, (v, set, level) -> 0) : null;
                }));
        assertFalse(GameScreen.soundOn);
        select(2);
        press(LEFT);
        press(RIGHT);
        // With the sound off, neither left nor right starts the music.
        assertEquals(0, starts[0]);
        press(FIRE);
        press(LEFT);
        assertTrue(starts[0] > 0);
        // Sound goes off again, since the other test in this class expects it off.
        press(FIRE);
    }
}
