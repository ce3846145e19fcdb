package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

 /*
  * 视差滚动背景层图像图层数组。每一个都有一个特殊的偏移量初始化（这样它们就不重复）。
  */
public final class ParallaxLayer {
    private ScrollTile[] tiles;
    
    /**
     * 创建视差滚动背景
     * @param width 单个图像的宽度，决定贯穿屏幕所需的图像数量
     */
    public ParallaxLayer(int width) {
        // Enough tiles to span 240 px plus one spare for the wrap. Width 100 gives 3 tiles at 0,
        // 100 and 200. width must be non-zero.
        this.tiles = new ScrollTile[(240 / width) + 1];
        for (int i = 0; i < this.tiles.length; i++)
            this.tiles[i] = new ScrollTile(0 + i * width);
    }
    
    /**
     * 使用图像填充背景
     * 
     * @param g 使用画布
     * 
     * @param img 用于滚动层的图像
     * @param y 屏幕上图层的Y位置
     * @param dx 要移动的像素
     */
    public final void drawLayers(Graphics g, Image img, int y, float dx) {
        // Every tile moves by the same dx, so they keep their spacing.
        for (int i = 0; i < this.tiles.length; i++)
            this.tiles[i].draw(g, img, y, dx);
    }
}
