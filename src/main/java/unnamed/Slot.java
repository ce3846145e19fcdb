/*
 * A Sprite2 that keeps a reference to its AboutScreen.
 */
package unnamed;

final class Slot extends Sprite2 {
    public Slot(AboutScreen aboutScreen, int x0, int y0) {
        super(x0, 8);
        owner = aboutScreen;
    }

    final AboutScreen owner;
}
