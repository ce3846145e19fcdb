/*
 * Wraps a Mobile Media API Player for a looping sound. create opens a resource stream, builds a
 * realized and prefetched player, and closes the stream even when this fails. play sets the volume
 * and starts endless playback. stop and setVolume act on the same player. The VolumeControl is
 * fetched on first use and cached for later calls.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Controllable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

import main.GameScreen;

public final class SoundPlayer
{
    public static SoundPlayer create(String resourceName, String mimeType) throws IOException, MediaException
    {
        InputStream is = Runtime.getRuntime().getClass().getResourceAsStream(resourceName);
        Player pl;
        try {
            pl = Manager.createPlayer(is, mimeType);
            pl.realize();
            pl.prefetch();
        } finally {
            try{
                is.close();
            }catch (IOException e) { }
        }
        return new SoundPlayer(pl);
    }

    public void play() throws MediaException
    {
        player.realize();
        player.prefetch();
        if (volumeControl == null)
            volumeControl = (VolumeControl) ((Controllable)player).getControl("VolumeControl");
        // Volume steps are multiplied by 20, so a GameScreen.volume of 5 gives level 100.
        volumeControl.setLevel(20 * GameScreen.volume);
        // A loop count of -1 repeats playback until stop is called.
        player.setLoopCount(-1);
        player.start();
    }

    public void stop() throws MediaException
    {
        player.stop();
    }
    
    public void setVolume(int level)
    {
        if (volumeControl == null)
            volumeControl = (VolumeControl) ((Controllable)player).getControl("VolumeControl");
        volumeControl.setLevel(20 * level);
    }

    private SoundPlayer(Player player)
    {
        this.player = player;
    }
    
    private Player player;
    private VolumeControl volumeControl;
}
