/*
 * Holds an integer position and loads a single image, shared by every snowball, when the first one
 * is constructed.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Snowball {
    int x;
    int y;
    public static Image snowballImage;

    public Snowball(int x, int y) {
        this.x = x;
        this.y = y;
        if (Snowball.snowballImage == null) {
            Snowball.snowballImage = ImageUtil.loadImage("/snowball.png");
        }
    }
}
