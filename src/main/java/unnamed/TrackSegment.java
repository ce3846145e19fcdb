package unnamed;

import javax.microedition.lcdui.Graphics;

//线段模型
public abstract class TrackSegment {
    Point2F start;      //开始
    Point2F end;        //结束
    Vector2 direction;  //方向
    Vector2 unitDirection; //单位方向
    Vector2 normal;     //法线
    float slope;        //斜率
    float intercept;    //截距

    //创建线段
    public TrackSegment(float x1, float y1, float x2, float y2) {
        start = new Point2F(x1, y1);
        end = new Point2F(x2, y2);

        //方向
        direction = new Vector2(x2 - x1, y2 - y1);
        
        //单位方向
        unitDirection = new Vector2(direction.x, direction.y);
        // Normalizes a copy, so direction keeps its full length.
        unitDirection.normalize();
        
        //方向旋转90度得到法线
        normal = Vector2.rotate(direction, 1.570796251296997);
        // Rotating by pi/2 gives a perpendicular, scaled to unit length.
        normal.normalize();
    }

    public static TrackSegment create(float startX, float startY,
                                      float endX, float endY) {
        // A zero-length segment gives null, which callers must handle. It also avoids normalizing
        // a zero vector.
        if (startX == endX && startY == endY) { //是一个点
            System.out.println("just a point!");
            return null;
        }
        // Only exactly equal y values make a ColorBar. Vertical segments with equal x become a
        // ShadedSegment.
        if (startY == endY) {    //水平线段
            return new ColorBar(startX, startY, endX, endY);
        }
        else {  //否则是倾斜的线段
            return new ShadedSegment(startX, startY, endX, endY);
        }
    }

    /**
     * 返回给定水平位置的线的高度
     * @param x 要检查的水平位置
     * @return 高度，单位为像素
     */
    protected abstract float heightAt(float x);

    /**
     * 在屏幕上绘制轨道段
     * @param g 用于绘制的画笔
     * @param offsetX X轴偏移量
     * @param offsetY Y轴偏移量
     */
    public abstract void draw(Graphics g, int offsetX, int offsetY);
}
