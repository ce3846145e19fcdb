/*
 * Keeps one shared current screen and drives it. setScreen snapshots the old screen's last frame,
 * unloads it, loads the new screen and snapshots that too. paint plays a transition between the
 * two snapshots, then hands updates and drawing to the live screen. The constructor starts a
 * thread that asks for a repaint about every 60 ms and idles while paused. Key events reach the
 * screen only once the transition is over.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class RepaintCanvas
extends Canvas
implements Runnable {
    private static Screen currentScreen;
    private static Thread thread;
    private byte instanceCount = 0;
    public static Image currentFrame;
    public static Image previousFrame;
    public static boolean paused = false;
    private static boolean started = false;
    private static boolean stopped = false;

    public abstract void update();

    /**
     * Forwards to the subclass's update.
     */
    public final void tick() {
        this.update();
    }

    public final void clearCurrentScreen() {
        currentScreen = null;
    }

    /**
     * Assumes setScreen has already supplied a screen, because currentScreen is dereferenced
     * without a check.
     */
    protected void paint(Graphics g) {
        // Play the transition until it reports completion, then draw the screen normally
        if (!currentScreen.transitionDone && currentFrame != null) {
            currentScreen.transitionDone = TransitionEffect.drawEffect(g, currentFrame, previousFrame);
        } else {
            currentScreen.update();
            currentScreen.paint(g);
        }
    }

    public void keyPressed(int keyCode) {
        // Input is dropped while the transition plays, so keys act only on a screen that is fully
        // shown.
        if (currentScreen.transitionDone || currentFrame == null) {
            currentScreen.keyPressed(keyCode);
        }
    }

    public void keyReleased(int keyCode) {
        if (currentScreen.transitionDone || currentFrame == null) {
            currentScreen.keyReleased(keyCode);
        }
    }

    /**
     * A null screen, or the screen that is already current, leaves everything unchanged.
     */
    public static void setScreen(Screen screen) {
        if (screen == null) {
            return;
        }
        Screen oldScreen = currentScreen;
        if (screen == oldScreen) {
            return;
        }
        if (oldScreen != null) {
            // The snapshot is fixed at 240x320 and is taken before unload, while the old screen
            // still holds its images.
            previousFrame = Image.createImage(240, 320);
            oldScreen.paint(previousFrame.getGraphics());
            oldScreen.unload();
            // Unloading first and then collecting frees the old screen's images before the new
            // screen loads its own.
            System.gc();
        }
        screen.load();
        screen.transitionDone = oldScreen == null; // the first screen has no frame before it to turn from
        currentFrame = Image.createImage(240, 320);
        screen.paint(currentFrame.getGraphics());
        currentScreen = screen;
    }

    protected RepaintCanvas() {
        ++this.instanceCount;
        if (this.instanceCount > 1) {
            throw new IllegalStateException("can not create more than one RepaintCanvas object!");
        }
        thread = new Thread(this);
        thread.start();
    }

    public void run() {
        // Flushes pending paints and requests a first frame before the timed loop begins.
        this.serviceRepaints();
        this.repaint();
        while (true) {
            // While paused, the loop only sleeps in 60 ms steps and requests no repaints.
            if (paused) {
                try {
                    Thread.sleep(60L);
                }
                catch (InterruptedException interruptedException) {}
                continue;
            }
            // repaint only queues a request, so duration measures the call itself. The sleep is 60
            // ms minus that time, with a floor of 10 ms: a 5 ms call sleeps 55 ms and a 70 ms call
            // sleeps 10 ms.
            long startTime = System.currentTimeMillis();
            this.repaint();
            long duration = System.currentTimeMillis() - startTime;
            long delta = 60L - duration;
            if (delta < 10L) {
                delta = 10L;
            }
            if (delta <= 0L) continue;
            try {
                Thread.sleep(delta);
                continue;
            }
            catch (InterruptedException ex) {
            }
        }
    }
}
