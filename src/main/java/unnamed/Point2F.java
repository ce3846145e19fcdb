/*
 * A mutable float point of the track, with y pointing up.
 */
package unnamed;

public final class Point2F {
    float x;
    float y;

    public Point2F(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
