/*
 * Static helpers that load images from resources and draw or measure them, accepting null images.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageUtil
{
	public static Image loadImage(String path)
	{
		// A failed load returns null instead of throwing, and drawImage and imageWidth both accept
		// null.
		try {
			return Image.createImage(path);
		} catch (IOException e) 
		{
		}
		return null;
	}

    public static void drawImage(Graphics g, Image image, int x, int y, int anchor)
    {
        if (image != null)
            g.drawImage(image, x, y, anchor);
    }
       

    public static int imageWidth(Image image)
    {
        // A missing image reports a width of 1 rather than 0.
        if (image == null)
            return 1;
        return image.getWidth();
    }

    private static boolean debugEnabled = false;

    private ImageUtil()
    {
    }
}
