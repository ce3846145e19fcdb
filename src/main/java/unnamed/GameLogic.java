/*
 * Configures an Emitter with a pool of 32 slots and a single path, path 0. Path 0 starts at point
 * 160,160 and can be moved with setTarget. render draws every slot whose pathId is nonzero as a
 * small square in the current color. recycle hands a slot straight back to emit.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GameLogic extends Emitter {
    public int color;

    public final void defineSizes() {
        this.poolSize = 32;
        this.pathCount = 1;
    }

    public final void createPaths() {
        //创建一个粒子容器
        paths[0].kind = 1;
        paths[0].parts = new Obstacle[0];
        for (int i = 0; i < paths[0].parts.length; i++)
            paths[0].parts[i] = new Obstacle();
        paths[0].index = 0;

        paths[0].x = 15;
        paths[0].y = 20;
        paths[0].min = new Vec2(0, (int) -10);
        paths[0].max = new Vec2((int) 10, (int) (5));
        paths[0].count = 1;

        //默认发射坐标
        paths[0].start = new Vec2(160, 160);
        paths[0].end = new Vec2(160, 160);
    }

    /**
     * Moves both start and end of path 0 to the same point, as createPaths does with 160,160.
     */
    public final void setTarget(int x, int y) {
        paths[0].start = new Vec2(x, y);
        paths[0].end = new Vec2(x, y);
    }
    
    public final void render(Graphics g) {
        // Slots with pathId 0 are skipped.
        for (int i = 0; i < slots.length; i++)
        	if (slots[i].pathId != 0) {
                // Size follows ticksLeft: over 20 gives a 3x3 square, 11 to 20 gives 2x2, and 10
                // or less gives 1x1.
                g.setColor(color);
                //按粒子年龄决定绘制大小
                if (slots[i].ticksLeft > 20) {
                    g.fillRect(slots[i].position.x, slots[i].position.y, 3, 3);
                }
                else if (slots[i].ticksLeft > 10) {
                    g.fillRect(slots[i].position.x, slots[i].position.y, 2, 2);
                }
                else {
                    g.fillRect(slots[i].position.x, slots[i].position.y, 1, 1);
                }
        }
    }

    /**
     * Recycling slot i just calls emit(i) on it.
     */
    public final void recycle(int i) {
        emit(i);
    }
}
