/*
 * Mutable integer 2D vector that is changed in place: add and addScaled accumulate another vector,
 * and reset sets both parts to zero.
 */
package unnamed;

public final class Vec2 {
    int x;
    int y;

    public final void add(Vec2 other) {
        this.x += other.x;
        this.y += other.y;
    }

    /**
     * Example: (1,2) plus (3,-1) scaled by 2 becomes (7,0).
     */
    public final void addScaled(Vec2 other, int scale) {
        this.x += other.x * scale;
        this.y += other.y * scale;
    }

    public final void reset() {
        this.x = 0;
        this.y = 0;
    }

    public Vec2(Vec2 other) {
        this.x = other.x;
        this.y = other.y;
    }

    public Vec2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public Vec2() {
        this.x = 0;
        this.y = 0;
    }
}
