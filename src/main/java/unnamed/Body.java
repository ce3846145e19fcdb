package unnamed;

/**
 * A path recipe of an Emitter: the kind its particles take, their lifetime range (x..y),
 * their speed range (min..max) and the area they start in (start..end)
 */
public final class Body {
    int kind;
    int index;
    int x;
    int y;
    int count;
    /**
     * The snow puffs leave this without any Obstacle.
     */
    Obstacle[] parts;
    Vec2 min;
    Vec2 max;
    Vec2 start;
    Vec2 end;
}
