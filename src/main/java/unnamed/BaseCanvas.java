package unnamed;

/**
 * Parent of every screen: the key tests that the screens call, handed on to one KeyPad
 */
public abstract class BaseCanvas {
    /**
     * One KeyPad for the whole program, shared by every screen, so the static tests need no
     * instance.
     */
    private static final KeyInput keys = new KeyPad();

    public static boolean isUp(int keyCode) {
        return keys.isUp(keyCode);
    }

    public static boolean isDown(int keyCode) {
        return keys.isDown(keyCode);
    }

    public static boolean isLeft(int keyCode) {
        return keys.isLeft(keyCode);
    }

    public static boolean isRight(int keyCode) {
        return keys.isRight(keyCode);
    }

    public static boolean isFire(int keyCode) {
        return keys.isFire(keyCode);
    }

    //left soft key or "*"
    public static boolean isSoftLeft(int keyCode) {
        return keys.isSoftLeft(keyCode);
    }

    //right soft key or "#"
    public static boolean isSoftRight(int keyCode) {
        return keys.isSoftRight(keyCode);
    }
}
