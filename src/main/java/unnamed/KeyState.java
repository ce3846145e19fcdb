package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class KeyState
extends Canvas
implements KeyInput {
    protected final void paint(Graphics g) {
    }

    public final boolean isUp(int keyCode) {
        if (this.getGameAction(keyCode) == 1) {
            return true;
        }
        return false;
    }

    public final boolean isDown(int keyCode) {
        if (this.getGameAction(keyCode) == 6) {
            return true;
        }
        return false;
    }

    public final boolean isFire(int keyCode) {
        if (this.getGameAction(keyCode) == 8) {
            return true;
        }
        return false;
    }

    public final boolean isLeft(int keyCode) {
        if (this.getGameAction(keyCode) == 2) {
            return true;
        }
        return false;
    }

    public final boolean isRight(int keyCode) {
        if (this.getGameAction(keyCode) == 5) {
            return true;
        }
        return false;
    }

    public final boolean isSoftRight(int keyCode) {
        return this.isHash(keyCode);
    }

    public final boolean isStar(int keyCode) {
        return this.isStarOnly(keyCode);
    }

    public final boolean isHash(int keyCode) {
        if (keyCode == 35 || keyCode == 113) {
            return true;
        }
        return false;
    }

    public final boolean isStarOnly(int keyCode) {
        if (keyCode == 42 || keyCode == 97) {
            return true;
        }
        return false;
    }
}
