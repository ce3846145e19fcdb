/*
 * Checks that the help and about screens scroll their wrapped text without passing either end and
 * return to the menu, and that wrapping breaks at '|' and at spaces within 195 px. Every test
 * starts from the main menu.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import main.GameScreen;

public class HelpAboutTest extends MidletTest {
    @Before
    public void fromTheMenu() throws Exception {
        toMenu();
    }

    //opens a menu item's screen and scrolls its text past both ends, then goes back by backKey
    private void scrollsWithinItsText(int index, Class<?> screen, String linesField, int backKey) throws Exception {
        select(index);
        press(FIRE);
        waitUntil(() -> screen.isInstance(current()));
        Sprite2 scroller = (Sprite2) field(current(), "scroller");
        // The highest first line is n - 8 for n lines in the 8-line window, or 0 for shorter text;
        // 11 lines give 3.
        int last = Math.max(0, ((String[]) field(current(), linesField)).length - 8);
        press(UP);
        assertEquals(0, scroller.getFirstLine());
        for (int i = 0; i < last; i++)
            press(DOWN);
        assertEquals(last, scroller.getFirstLine());
        // One press past the bottom must leave the window where it is.
        press(DOWN);
        assertEquals(last, scroller.getFirstLine());
        // One UP more than needed also tests the top bound.
        for (int i = 0; i <= last; i++)
            press(UP);
        assertEquals(0, scroller.getFirstLine());
        press(backKey);
        waitUntil(() -> current() instanceof MenuScreen2);
    }

    @Test
    public void helpScrollsWithinItsText() throws Exception {
        scrollsWithinItsText(1, InstructionsScreen.class, "helpLines", FIRE);
    }

    @Test
    public void aboutScrollsWithinItsText() throws Exception {
        scrollsWithinItsText(5, AboutScreen.class, "aboutLines", FIRE);
    }

    @Test
    public void wrapTextBreaksAtSpacesAndBarsWithinTheWidth() throws Exception {
        String[] lines = StringUtil.wrapText("Bu o'yinni versiyasi 1.0.2 agar bu o'yinni o'ynashda qiynalsangiz|Menyu", 195, GameScreen.font);
        // The expected lines keep their trailing spaces; only trimmed widths are held to 195.
        assertArrayEquals(new String[] { "Bu o'yinni versiyasi 1.0.2 agar ", "bu o'yinni o'ynashda ", "qiynalsangiz", "Menyu" }, lines);
        for (int i = 0; i < lines.length; i++)
            assertTrue(GameScreen.font.stringWidth(lines[i].trim()) <= 195);
    }
}
