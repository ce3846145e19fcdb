/*
 * Draws the heads-up layer over the running level. It shows a lives counter that blinks after a
 * life is lost, a landing banner that slides in, a level-up or game-over image, the score, and a
 * progress bar styled by GameState.mode. In mode 0 it also shows a distance readout. draw also
 * changes state: it adds the rider's forward speed from GameScreen.state to distance and score, so
 * it should run once per frame while a rider exists. GameState.mode must be set before
 * construction, because the bar images are chosen then. Lives and score are static and outlive
 * each Hud.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameScreen;

/**
 * 用于绘制当前级别状态的额外图层
 */
public final class Hud {
    /**
     * Static and never reset by the constructor, so the count carries over between Hud instances.
     */
    static int lives = 5;   //生命数量
    public static int score = 0;    //积分
    /**
     * Gathers forward velocity. Each time it passes 25 in draw, 25 is taken off and one point is
     * awarded.
     */
    private int scoreTick = 0;  //玩家每前进25个单位获得1点积分

    int levelProgress = 0;  //玩家已完成的水平进度
    private int distance = 0;   //玩家已前进的距离
    int levelLength;   //该级别的长度
    private long frameCount;    //此帧已显示的帧数
    private byte landingState;   //当前动画着陆类型
    private long landingTimer;   //用于动画着陆文本
    private int landingVelocity; //着陆文本的移动速度
    /**
     * 0 means the lives indicator is steady. loseLife sets it to 1 and draw counts it up to 20.
     */
    private int resultFrames = 0; //失去生命后的闪烁计数

    private Image lifeImage;    //用于玩家生命指示器的图像
    private Image landingImage; //用于着陆文本的图像
    private Image resultImage;  //用于级别/游戏结束文本的图像

    private ScoreDigits digits; //用于分数和距离计数器的数字
    private Image timesImage;   //用于“生命值倍率”指示器
    private Image barBackground;
    private Image barFill;
    private Image barArrow;
    private Image meterIcon;
    private int animWidth;  //动画进度图层的宽度
    
    public Hud() {
        //加载图标用于表示米
        meterIcon = ImageUtil.loadImage("/panel/mtrs.png");

        //加载生命值指示器和乘法图像
        lifeImage = ImageUtil.loadImage("/panel/life.png");
        timesImage = ImageUtil.loadImage("/panel/nos/x.png");

        //为数字加载数字图像
        digits = new ScoreDigits("/panel/nos/");
        digits.setSpacing(-2);
        
        //为进度条加载图像
        if (GameState.mode == 0) {
            barBackground = ImageUtil.loadImage("/panel/bg.png");
            barFill = ImageUtil.loadImage("/panel/bar.png");
            barArrow = ImageUtil.loadImage("/panel/arr.png");
        }
        else {
            // Modes other than 0 load no arrow image. draw uses barArrow only in mode 0.
            barBackground = ImageUtil.loadImage("/panel/bg1.png");
            barFill = ImageUtil.loadImage("/panel/bar1.png");
        }

        //初始化玩家距离起点的距离
        distance = 0;

        //清除动画返回消息
        showLanding((byte)-1);
    }

    /**
     * 绘制对象
     * 
     * @param g 画布用于绘制
     */
    public final void draw(Graphics g) {
        
        //绘制生命值倍增图像，如果玩家失去了一条生命值
        if (resultFrames > 0 && resultFrames < 20) {
            // Blinks in steps of two frames. Frame 1 is shown, frames 2 and 3 are hidden, frames 4
            // and 5 are shown, and so on until 20.
            if (resultFrames / 2 % 2 == 0) {
                g.drawImage(lifeImage, 4, 6, Graphics.TOP | Graphics.LEFT);
                g.drawImage(timesImage, 42, 13, Graphics.TOP | Graphics.LEFT);
                digits.drawNumber(g, lives, 58, 11, Graphics.TOP | Graphics.LEFT);
            }
            resultFrames++;
        }
        else if (resultFrames >= 20 || resultFrames == 0) {
            // Reaching 20 ends the blink and the indicator is drawn steadily again.
            resultFrames = 0;
            
            //绘制级别生命指示器
            g.drawImage(lifeImage, 4, 6, Graphics.TOP | Graphics.LEFT);
            g.drawImage(timesImage, 42, 13, Graphics.TOP | Graphics.LEFT);
            digits.drawNumber(g, lives, 58, 11, Graphics.TOP | Graphics.LEFT);
        }

        //如果需要着陆图像，显示它们
        if (landingState != -1) {
            // Any pause cancels the banner outright instead of resuming it mid-slide.
            if (GameState.pauseCode != 0) {
                landingState = -1;
                landingTimer = 0L;
                landingVelocity = 0;
            }
            else if (landingTimer < 210L) {
                // Speed grows by 4 each frame, so the timer goes 0, 4, 12, 24, 40 and so on up to
                // 180, then 220. The banner enters from the right edge at x = 240 - timer and
                // speeds up as it comes.
                landingTimer +=landingVelocity;
                landingVelocity += 4;
                g.drawImage(landingImage, (int) (240L - landingTimer), 160, Graphics.BOTTOM | Graphics.LEFT);
            }
            else if (landingTimer < 240L) {
                landingTimer += 4;
                // Hold phase: the banner stays at x 35 while the timer climbs by 4 from about 220
                // to 240, roughly five frames.
                g.drawImage(landingImage, 35, 160, Graphics.BOTTOM | Graphics.LEFT);
            }
            else {
                landingState = -1;
                landingVelocity = 0;
                landingTimer = 0L;
            }
        }

        //绘制级别/游戏结束图像（如果需要）
        if (resultImage != null) {
            // Stays on screen until showResult is called with a type that clears it.
            g.drawImage(resultImage, 120, 160,Graphics.HCENTER | Graphics.VCENTER);
        }

        //绘制与得分对应的数量
        digits.drawNumber(g, score, 191, 11, Graphics.TOP | Graphics.LEFT);

        if (GameState.mode == 0) {
            //传统模式的进度条
            
            g.drawImage(barBackground, 
                (240 - barBackground.getWidth()) / 2, 308,
                    Graphics.TOP | Graphics.LEFT);

            int length = GameScreen.state.getLevelLength();
            // With rider x 1500 and a level length of 6000, percent is 25, and the fill is
            // revealed over 25% of its width. The arrow sits at the fill's left edge plus that
            // width.
            int percent = (int) GameScreen.state.rider.position.x * 100 / length;
            int clipWidth = percent * barFill.getWidth() / 100;            
            g.drawImage(barArrow,
                (240 - barFill.getWidth()) / 2 + clipWidth + 1, 303,
                    Graphics.TOP | Graphics.HCENTER);
            // The clip shows only the revealed part of the fill image.
            g.setClip((240 - barFill.getWidth()) / 2, 0, clipWidth, 320);
            g.drawImage(barFill, (240 - barFill.getWidth()) / 2,
                310, Graphics.TOP | Graphics.LEFT);
            // Restores the full-screen clip so the drawing after this is not cut off.
            g.setClip(0, 0, 240, 320);
        }
        else {
            //其他模式的进度条
            g.setClip((240 - barFill.getWidth()) / 2 + 3, 0, animWidth, 320);
            //仅绘制非“闪烁”帧或已到达目标宽度的帧
            if (animWidth >= barFill.getWidth() * levelProgress / levelLength || animWidth % 2 != 1)
                g.drawImage(barFill, (240 - barFill.getWidth()) / 2 + 3, 314, Graphics.BOTTOM | Graphics.LEFT);
            g.setClip(0, 0, 240, 320);
            
            //绘制进度条的帧
            g.drawImage(barBackground, 
                (240 - barBackground.getWidth()) / 2, 320, Graphics.BOTTOM | Graphics.LEFT);
            
            //计算是否应更新进度条值
            animWidth += 3;
            // In modes other than 0, animWidth grows 3 px per frame toward width * levelProgress /
            // levelLength and is clamped there. With a width of 120 and progress 2 of 6, the
            // target is 40. Odd widths are skipped while it grows, so the bar flickers.
            // levelLength must be nonzero here.
            if (animWidth > barFill.getWidth() * levelProgress / levelLength)
               animWidth = barFill.getWidth() * levelProgress / levelLength;
        }

        //玩家向前移动时累计距离和积分
        if (GameScreen.state.rider.velocity.x > 0) {
            // Only forward motion counts toward distance and score.
            distance += (int) GameScreen.state.rider.velocity.x;
            scoreTick += (int) GameScreen.state.rider.velocity.x;
            // Only one 25 is subtracted per frame. From 20, a velocity of 8 gives 28, which scores
            // one point and leaves 3. A total of exactly 25 does not score yet.
            if (scoreTick > 25) {
                //获取完整通过的递增量的数量
                scoreTick = scoreTick - 25;   
                addScore(1);  //每滚动25个单位积1点积分
            }
        }

        if (GameState.mode == 0) {
            //传统模式的里程图标（位于最左侧）
            g.drawImage(meterIcon, 10, 300, Graphics.BOTTOM | Graphics.LEFT);
            // Distance is shown divided by 30, so 900 units reads as 30.
            digits.drawNumber(g, distance / 30, 15 + meterIcon.getWidth(),
                                282, Graphics.TOP | Graphics.LEFT);
        }

        //完成时递增帧数
        frameCount += 1L;
    }

    public final void addLevelProgress() {
        // animWidth is snapped to the old progress before the increment, so the bar animates from
        // the old value to the new one. A level step is worth 100 points.
        animWidth = barFill.getWidth() * levelProgress / levelLength;
        levelProgress++;        
        addScore(100);
    }
    
    /**
     * 添加要保持跟踪的分数
     * 
     * @param amount 要添加到分数的金额
     */
    public static void addScore(int amount) {
        score += amount;
    }
    
    /**
     * 当级别达到特定结果时，显示结果消息
     * 
     * @param type 结果将决定显示哪条消息
     */
    public final void showResult(byte type) {
        // Each call reloads the image. A type other than the two message codes clears the result
        // image.
        if (gameOverType == type) {
            resultImage = ImageUtil.loadImage("/panel/gameover.png");
            return;
        }
        if (levelUpType == type) {
            resultImage = ImageUtil.loadImage("/panel/levelup.png");
            return;
        }
        resultImage = null;
    }

    /**
     * 玩家失去一条生命
     */
    public final void loseLife() {
        // The game-over image appears when lives reaches 0. Lives is not restored here.
        lives--;
        resultFrames = 1;
        if (lives == 0)
            showResult(gameOverType);
    }

    /**
     * 显示对应类型的着陆消息
     * 
     * @param type 代表降落类型
     */
    public final void showLanding(byte type) {
        System.out.println("type=" + type);
        // Type -1 resets the banner unconditionally. Any other type is ignored while a banner is
        // already running.
        if (type == -1) {
            landingState = type;
            landingTimer = 0L;
            landingVelocity = 0;
            return;
        }
        if (landingState != -1)
            return;

        // Starts a new slide from the right edge. The image is then picked by type: 0 loads the
        // good-landing text, 2 the frontside one and 1 the backside one.
        if (landingState == -1) {
            landingState = type;
            landingTimer = 0L;
            landingVelocity = 0;
        }

        //加载正确的结点图像
        if (type == 0)
            landingImage = ImageUtil.loadImage("/panel/txt_GoodLanding.png");
        else if (type == 2)
            landingImage = ImageUtil.loadImage("/panel/txt_Frontside360.png");
        else if (type == 1)
            landingImage = ImageUtil.loadImage("/panel/txt_Backside360.png");
    }

    //消息
    byte levelUpType = 1;
    /**
     * The message codes that showResult compares against: 1 for level up and 2 for game over.
     */
    private byte gameOverType = 2;
}
