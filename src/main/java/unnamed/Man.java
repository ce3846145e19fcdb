package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * The rider's figure: a board and a body, drawn as lines at the figure's angle
 */
public final class Man {
    static boolean active;  //set by Rider in the frame of a landing
    static int angle;       //degrees, counter-clockwise; 0 is level

    private static final Vector2 LEVEL = new Vector2(1, 0);

    private Man() {
    }

    //the angle of a segment's slope, in degrees
    private static int slopeOf(TrackSegment seg) {
        // Rising segments give a positive angle, since world y points up.
        return (int) Math.toDegrees(Vector2.angleBetween(seg.direction, LEVEL));
    }

    //lays the board on the slope of the segment
    static void landOn(TrackSegment seg) {
        angle = slopeOf(seg);
    }

    //1 when the figure lines up with the slope, falling to 0 at 180 degrees off
    static float progressOn(TrackSegment seg) {
        // Java's % keeps the sign, so off starts in -359..359 and is folded into -180..180. For
        // example, 350 becomes -10, which gives about 0.94.
        int off = (angle - slopeOf(seg)) % 360;
        if (off > 180)
            off -= 360;
        else if (off < -180)
            off += 360;
        return 1 - Math.abs(off) / 180f;
    }

    //draws the figure with its feet at (x, y) on the screen
    static void draw(Graphics g, int x, int y) {
        double a = Math.toRadians(angle);
        int boardX = (int) (Math.cos(a) * 12);
        int boardY = (int) (Math.sin(a) * 12);
        int bodyX = (int) (-Math.sin(a) * 20);
        int bodyY = (int) (Math.cos(a) * 20);
        g.setColor(0xcc0000);
        // Screen y points down, so world-up offsets are subtracted.
        g.drawLine(x - boardX, y + boardY, x + boardX, y - boardY);
        g.setColor(0x202020);
        g.drawLine(x, y, x + bodyX, y - bodyY);
        g.fillArc(x + bodyX - 4, y - bodyY - 4, 8, 8, 0, 360);
    }
}
