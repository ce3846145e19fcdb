/*
 * Implements KeyInput by testing raw key codes. Each direction or action test accepts one negative
 * device code or one keypad character. The soft-key tests also accept '*' or '#', while isStarOnly
 * and isHash accept only the character.
 */
package unnamed;

public final class KeyPad implements KeyInput {
    public KeyPad() {
    }

    //测试键盘输入是否意味着前进
    public final boolean isUp(int key) {
        // Number keys report their character code, so '2' is 50, the same value as
        // Canvas.KEY_NUM2.
        if (key == -1 || key == '2') {
            return true;
        } else {
            return false;
        }
    }

    //测试键盘输入是否意味着向左移动
    public final boolean isLeft(int key) {
        if (key == -3 || key == '4') {
            return true;
        } else {
            return false;
        }
    }

    //测试键盘输入是否意味着向右移动
    public final boolean isRight(int key) {
        if (key == -4 || key == '6') {
            return true;
        } else {
            return false;
        }
    }

    //测试键盘输入是否意味着后退
    public final boolean isDown(int key) {
        if (key == -2 || key == '8') {
            return true;
        } else {
            return false;
        }
    }

    //测试中键是否放下
    public final boolean isFire(int key) {
        if (key == -5 || key == '5') {
            return true;
        } else {
            return false;
        }
    }
    
    //检测是否已按下左软键或“*”键
    public final boolean isSoftLeft(int key) {
        // '*' counts as soft left here. isStarOnly lets a caller tell the star key apart from the
        // soft key.
        if (key == -6 || key == '*') {
            return true;
        }
        else {
            return false;
        }
    }
    
    //检测是否已按下右软键或“#”键
    public final boolean isSoftRight(int key) {
        // '#' counts as soft right here. isHash matches only the character.
        if (key == -7 || key == '#') {
            return true;
        }
        else {
            return false;
        }
    }

    //检测是否在菜单中按下“*”键
    public final boolean isStarOnly(int key) {
        if (key == '*') {
            return true;
        }
        else {
            return false;
        }
    }

    //检测是否在菜单中按下“#”键
    public final boolean isHash(int key) {
        if (key == '#') {
            return true;
        }
        else {
            return false;
        }
    }
}
