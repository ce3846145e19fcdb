package unnamed;

/**
 * One particle of an Emitter: its path, its lifetime left, and the vectors that move it
 */
public final class Particle {
    /**
     * The vectors exist from construction, so these fields are never null.
     */
    Vec2 position = new Vec2();
    Vec2 velocity = new Vec2();
    Vec2 acceleration = new Vec2();
    Vec2 gravity = new Vec2();
    int ticksLeft;
    int pathId;     //0: the slot is free
    int drag;
}
