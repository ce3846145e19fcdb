package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

//Rider's landing rests on the sign of Vector2.angleBetween: a flat approach lands, a steep one bounces
public class RiderTest {
    static Rider fallOnto(TrackSegment ground, float vx, float vy) {
        // The start height 100 - vy - 0.1 puts the rider one velocity step plus 0.1 above y=100.
        // For example, it starts at 100.4 for vy=-0.5 and at 107.9 for vy=-8.
        Rider rider = new Rider(50, 100 - vy - 0.1f, (byte) Rider.AIR_STATE);
        rider.velocity.x = vx;
        rider.velocity.y = vy;
        rider.update(ground, ground);
        return rider;
    }

    @Test
    public void aFlatApproachLandsAndASteepOneBounces() {
        TrackSegment flat = TrackSegment.create(0, 100, 200, 100);
        Rider smooth = fallOnto(flat, 5, -0.5f);
        assertEquals(Rider.RIDING_STATE, smooth.state);
        assertEquals(100, smooth.position.y, 0.001);

        Rider steep = fallOnto(flat, 2, -8);
        assertEquals(Rider.AIR_STATE, steep.state);
        assertTrue(steep.velocity.y > 0);   //thrown back up
    }
}
