/*
 * Abstract base for screens. Each subclass supplies loading and unloading, a per-frame update,
 * painting and key handling.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Screen extends BaseCanvas
{
    boolean transitionDone; //the slide into this screen is over

    public Screen()
    {
    }

	public abstract void load();
	public abstract void unload();
	public abstract void update();
	public abstract void paint(Graphics g);
	public abstract void keyPressed(int code);
	public abstract void keyReleased(int code);
}
