package unnamed;

import java.util.Random;

public final class RandomUtil {
    private static final Random random = new Random();

    private RandomUtil() {
    }

    //a number from lo to hi, both included
    public static int nextInRange(int lo, int hi) {
        // hi must not be below lo, because nextInt needs a bound above 0. For example, 3..5 gives
        // 3, 4 or 5.
        return lo + random.nextInt(hi - lo + 1);
    }

    //a new point, each coordinate within the range that lo and hi give
    public static Vec2 boundsOf(Vec2 lo, Vec2 hi) {
        return new Vec2(nextInRange(lo.x, hi.x), nextInRange(lo.y, hi.y));
    }
}
