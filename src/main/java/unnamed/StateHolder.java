/*
 * Holds a GameLogic instance, created with the holder, and a public count.
 */
package unnamed;

public final class StateHolder {
    GameLogic state = new GameLogic();
    public int count;
}
