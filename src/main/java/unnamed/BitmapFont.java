package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A font drawn from a glyph sheet: one row of glyphs, as high as a line, in the .png beside the .fnt file.
 * The .fnt file gives, for each character 32..126, "code x width": where its glyph starts on the sheet and how wide it is.
 */
public final class BitmapFont {
    /**
     * Indexed by character code minus 32, so 95 slots cover 32..126. A character the .fnt file
     * leaves out keeps width 0, so it is neither drawn nor advanced over.
     */
    private final int[] glyphX = new int[95];
    private final int[] glyphWidth = new int[95];
    private Image sheet;
    private int lineHeight;

    public static BitmapFont load(String path, int size) throws IOException {
        InputStream in = BitmapFont.class.getResourceAsStream(path);
        if (in == null)
            throw new IOException("no font " + path);
        BitmapFont font = new BitmapFont();
        try {
            // Reads "code x width" triples until the stream ends. A code outside 32..126 would
            // index outside the arrays.
            for (int code; (code = readNumber(in)) >= 0; ) {
                font.glyphX[code - 32] = readNumber(in);
                font.glyphWidth[code - 32] = readNumber(in);
            }
        } finally {
            // Closed in finally, so the stream is released even when a read throws.
            in.close();
        }
        // The sheet path is the .fnt path with its extension swapped: "/f/a.fnt" gives "/f/a.png".
        font.sheet = Image.createImage(path.substring(0, path.lastIndexOf('.')) + ".png");
        // The line height comes from the caller, not from the file or the sheet.
        font.lineHeight = size;
        return font;
    }

    //the next number in the stream, -1 at its end
    private static int readNumber(InputStream in) throws IOException {
        int c = in.read();
        // Any non-digit separates numbers: spaces, newlines, commas. A minus sign is skipped, so
        // numbers are never negative.
        while (c != -1 && (c < '0' || c > '9'))
            c = in.read();
        if (c == -1)
            return -1;
        int n = 0;
        // "127" builds up as 1, then 12, then 127.
        for (; c >= '0' && c <= '9'; c = in.read())
            n = n * 10 + c - '0';
        return n;
    }

    private static int glyphOf(char ch) {
        // A character outside 32..126 is measured and drawn as '?'.
        return ch < 32 || ch > 126 ? '?' - 32 : ch - 32;
    }

    public final int getLineHeight() {
        return lineHeight;
    }

    public final int charWidth(char ch) {
        return glyphWidth[glyphOf(ch)];
    }

    public final int stringWidth(String s) {
        int width = 0;
        for (int i = 0; i < s.length(); i++)
            width += charWidth(s.charAt(i));
        return width;
    }

    //anchor: LEFT, HCENTER or RIGHT, with TOP
    public final void drawString(Graphics g, String s, int x, int y, int anchor) {
        // HCENTER takes precedence over RIGHT. With neither bit set, the text is left-aligned.
        if ((anchor & Graphics.HCENTER) != 0)
            x -= stringWidth(s) / 2;
        else if ((anchor & Graphics.RIGHT) != 0)
            x -= stringWidth(s);
        for (int i = 0; i < s.length(); i++) {
            int glyph = glyphOf(s.charAt(i));
            // Zero-width glyphs are skipped. Every drawn glyph spans the full sheet height, from y
            // down.
            if (glyphWidth[glyph] > 0)
                g.drawRegion(sheet, glyphX[glyph], 0, glyphWidth[glyph], sheet.getHeight(), 0, x, y, Graphics.TOP | Graphics.LEFT);
            x += glyphWidth[glyph];
        }
    }
}
