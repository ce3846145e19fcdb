package unnamed;

/**
 * A window of visibleLines lines over a text of lineCount lines, moved one line at a time
 */
public class Sprite2 {
    final int visibleLines;
    private final int lineCount;
    private int firstLine;

    public Sprite2(int lineCount, int visibleLines) {
        this.lineCount = lineCount;
        this.visibleLines = visibleLines;
    }

    public final int getFirstLine() {
        return firstLine;
    }

    public final void scrollUp() {
        if (firstLine > 0)
            firstLine--;
    }

    public final void scrollDown() {
        // With fewer lines than the window, the limit is negative and the window never moves.
        if (firstLine < lineCount - visibleLines)
            firstLine++;
    }
}
