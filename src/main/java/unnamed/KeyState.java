/*
 * Turns raw key codes into named inputs for KeyInput. Directions and fire use the canvas's own
 * game-action mapping, so they follow whatever keys the device assigns to those actions. The two
 * soft-key checks accept the pound or star key plus one extra code each. paint draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class KeyState
extends Canvas
implements KeyInput {
    protected final void paint(Graphics g) {
    }

    public final boolean isUp(int keyCode) {
        if (this.getGameAction(keyCode) == UP) {
            return true;
        }
        return false;
    }

    public final boolean isDown(int keyCode) {
        if (this.getGameAction(keyCode) == DOWN) {
            return true;
        }
        return false;
    }

    public final boolean isFire(int keyCode) {
        if (this.getGameAction(keyCode) == FIRE) {
            return true;
        }
        return false;
    }

    public final boolean isLeft(int keyCode) {
        if (this.getGameAction(keyCode) == LEFT) {
            return true;
        }
        return false;
    }

    public final boolean isRight(int keyCode) {
        if (this.getGameAction(keyCode) == RIGHT) {
            return true;
        }
        return false;
    }

    /**
     * Delegates to isHash, so the right soft key answers to exactly the same codes as the pound
     * check.
     */
    public final boolean isSoftRight(int keyCode) {
        return this.isHash(keyCode);
    }

    /**
     * Delegates to isStarOnly, so the left soft key answers to exactly the same codes as the star
     * check.
     */
    public final boolean isSoftLeft(int keyCode) {
        return this.isStarOnly(keyCode);
    }

    public final boolean isHash(int keyCode) {
        if (keyCode == KEY_POUND || keyCode == 113) {
            return true;
        }
        return false;
    }

    public final boolean isStarOnly(int keyCode) {
        if (keyCode == KEY_STAR || keyCode == 97) {
            return true;
        }
        return false;
    }
}
