/*
 * Holds the volume level, the music flag and two shared static images.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class GameData
{
    public int volumeLevel;
    public boolean musicOn;
    static Image logoImage;
    static Image backgroundImage;
}
