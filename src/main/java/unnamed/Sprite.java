/*
 * Stores a lifetime per instance and shares one static image.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Sprite {
    int lifetime;
    public static Image image;

    public Sprite(int lifetime, int maxHealth) {
        this.lifetime = lifetime;
    }
}
