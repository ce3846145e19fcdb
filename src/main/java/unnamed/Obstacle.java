package unnamed;

/**
 * A part of a particle path (Body.parts); the snow puffs use none
 */
public final class Obstacle {
}
