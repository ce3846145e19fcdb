package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 单一背景图层使用的图像（滚动磁贴）
 */
final class ScrollTile {
    public ScrollTile(int offsetX) {
        this.offset = offsetX;
    }
    
    /**
     * 将图像绘制到磁贴
     * 
     * @param g 用于绘图
     * @param img 用于绘制到磁贴的图像
     * @param y 在屏幕上绘制图层的Y坐标
     * @param dx 时钟周期内移动的像素
     */
    public final void draw(Graphics g, Image img, int y, float dx) {
        // The offset is a float so fractional dx accumulates. It is cast to int only when drawing.
        // Example wrap with w=100: an offset of 245 while moving right becomes -95.
        int w = img.getWidth();

        // 移动图像
        this.offset += dx;
        
        // 如果已经从右侧滚动，则将其放回左侧
        if (dx > 0 && offset > tileWidth)
            this.offset -= tileWidth + w;
        
        // 如果已经从左侧滚动，则将其放回右侧
        if (dx < 0 && offset < -w)
            this.offset += tileWidth + w;
        
        // 绘制图像 
        ImageUtil.drawImage(g, img, (int)this.offset, y,
                                    Graphics.TOP | Graphics.LEFT);
    }
    
    private float offset;
    
    /**
     * Matches the 240 px screen width.
     */
    private static int tileWidth = 240;
}
