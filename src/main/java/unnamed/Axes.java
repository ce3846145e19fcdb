package unnamed;

/**
 * Holds constants only; the private constructor keeps the class from being instantiated.
 */
public final class Axes {
    //the steady pull on every particle: one pixel a tick, down the screen
    static final Vec2 GRAVITY = new Vec2(0, 1);

    private Axes() {
    }
}
