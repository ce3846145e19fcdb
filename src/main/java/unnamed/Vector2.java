package unnamed;

/**
 * A vector in world space (y points up)
 */
public final class Vector2 {
    float x;
    float y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public final void normalize() {
        float length = (float) Math.sqrt(x * x + y * y);
        // A zero vector is left unchanged instead of being divided by 0.
        if (length != 0) {
            x /= length;
            y /= length;
        }
    }

    //v turned counter-clockwise by angle radians
    public static Vector2 rotate(Vector2 v, double angle) {
        double cos = Math.cos(angle);
        double sin = Math.sin(angle);
        return new Vector2((float) (v.x * cos - v.y * sin), (float) (v.x * sin + v.y * cos));
    }

    //the signed angle of a measured from b, in radians, within (-pi, pi]
    public static double angleBetween(Vector2 a, Vector2 b) {
        // A difference of two angles can reach almost 2 pi; one wrap brings it back into (-pi,
        // pi].
        double angle = atan2(a.y, a.x) - atan2(b.y, b.x);
        if (angle > Math.PI)
            angle -= 2 * Math.PI;
        else if (angle <= -Math.PI)
            angle += 2 * Math.PI;
        return angle;
    }

    //CLDC 1.1 has no Math.atan2: a polynomial good to about 0.002 radians
    private static double atan2(double y, double x) {
        double ax = Math.abs(x);
        double ay = Math.abs(y);
        // The zero vector has no direction, so it gives 0.
        if (ax == 0 && ay == 0)
            return 0;
        // z stays within 0..1, where the polynomial holds. The other octants follow by symmetry.
        double z = Math.min(ax, ay) / Math.max(ax, ay);
        double angle = Math.PI / 4 * z - z * (z - 1) * (0.2447 + 0.0663 * z);
        if (ay > ax)
            angle = Math.PI / 2 - angle;
        if (x < 0)
            angle = Math.PI - angle;
        return y < 0 ? -angle : angle;
    }
}
