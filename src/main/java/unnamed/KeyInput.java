package unnamed;

/**
 * 输入键关联的特定于设备的常量发送到游戏屏幕
 */
public interface KeyInput {
    
    /**
     * 测试键盘输入是否意味着向左移动
     * @param i 刚刚按下的键
     */
    public boolean isLeft(int i);

    /**
     * 测试键盘输入是否意味着向右移动
     * @param i 刚刚按下的键
     */
    public boolean isRight(int i);

    /**
     * 测试键盘输入是否意味着前进
     * @param i 刚刚按下的键
     */
    public boolean isUp(int i);

    /**
     * 测试键盘输入是否意味着后退
     * @param i 刚刚按下的键
     */
    public boolean isDown(int i);

    /**
     * 测试键盘输入是否为确认键
     * @param i 刚刚按下的键
     */
    public boolean isFire(int i);

    //检测是否已按下左软键或“*”键
    public boolean isSoftLeft(int i);
    
    //检测是否已按下右软键或“#”键
    public boolean isSoftRight(int i);
    
    //检测是否在菜单中按下“*”键
    public boolean isStarOnly(int i);

    //检测是否在菜单中按下“#”键
    public boolean isHash(int i);
}
