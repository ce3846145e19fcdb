package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Drawing helper for score numbers: splits a number into digits (0-9), looks up matching images (prefix + digit + ".png"), and can center-align the output or place it at a given x/y with spacing. Digit width determines layout.
 */
public final class ScoreDigits {
  private Image[] digitImages;
  private int spacing;

  /**
   * s is a path prefix. Images s0.png to s9.png are loaded.
   */
  public ScoreDigits(String s) {
    digitImages = new Image[10];
    for (int i = 0; i < 10; i++) {
      digitImages[i] = ImageUtil.loadImage(s + i + ".png");
    }
  }

  public final void drawNumber(Graphics g, int num, int x, int y, int hAlign) {
    // Negative numbers draw nothing.
    if (num < 0) {
      return;
    }
    int digits;
    int tmp = digits = 1;
    int toFatorize = num;
    // Counts digits, so 0 gives one digit. 305 gives 3 digits and the array [3, 0, 5].
    while ((toFatorize /= 10) != 0) {
      ++digits;
    }
    int[] digitsArray = new int[digits];
    for (int index = 0; index < digits; ++index) {
      tmp = num;
      for (int result = index; result < digits - 1; ++result) {
        tmp /= 10;
      }
      digitsArray[index] = tmp % 10;
    }
    tmp = spacing;
    // Centering applies only when hAlign is exactly HCENTER|TOP. The width includes spacing after
    // every digit, and half of it is subtracted. Any other value draws left-aligned from x.
    if (hAlign == (Graphics.HCENTER | Graphics.TOP)) {
      int length = 0;
      for (int i = 0; i < digitsArray.length; ++i) {
        length += ImageUtil.imageWidth(digitImages[digitsArray[i]]) + tmp;
      }
      x += -length / 2;
    }
    int drawX = x;
    for (int i = 0; i < digitsArray.length; ++i) {
      ImageUtil.drawImage(g, digitImages[digitsArray[i]], drawX, y, Graphics.TOP | Graphics.LEFT);
      drawX+=ImageUtil.imageWidth(digitImages[digitsArray[i]])+spacing;
    }
  }

  public final void setSpacing(int sp) {
    spacing = sp;
  }
}
