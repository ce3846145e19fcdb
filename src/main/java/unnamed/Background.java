/*
 * Paints one frame of scenery back to front in a fixed 240-pixel-wide layout: a sky fill and
 * mountain image, a row of ground tiles, a thin band and a ground fill, then five scrolling
 * ParallaxLayer strips of houses and trees. Sky and ground colors come from four-entry tables
 * indexed by GameScreen.theme. Every vertical position is pushed down by a share of travel, so the
 * scene shifts as the view moves. Images are loaded once in the constructor, and draw only reads
 * them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.GameScreen;

/**
 * Background draws the layered parallax scenery and ground strips behind the course: mountains, houses, trees, plus the sky and ground color in the current theme.
 */
public final class Background {
  private int[] skyColors;
  private int[] groundColors;
  private Image groundImage;
  private Image mountainImage;
  private Image[] houseImages;
  private Image[] treeImages;
  private ParallaxLayer nearTrees;
  private ParallaxLayer midTrees;
  private ParallaxLayer farTrees;
  private ParallaxLayer houseLeft;
  private ParallaxLayer houseRight;

  public final void draw(Graphics g, float dx, int travel) {
    final int[] houseY = new int[] { 155, 171 };
    final int[] treeY = new int[] { 169, 135, 110 };
    // offset (dx/10) sets the horizontal scroll of the layers. jump (travel/10) moves the sky,
    // mountain and ground, while the layers use larger shares of travel (1/8, 1/5, 1/3).
    float offset = dx / 10;
    int jump = travel / 10;
    g.setColor(skyColors[GameScreen.theme]);
    g.fillRect(0, 0, 240, 104 + jump);
    g.drawImage(mountainImage, 0, 32 + jump, Graphics.TOP | Graphics.LEFT);
    int w = groundImage.getWidth();
    // The tile count is 240/w with integer division; for example, a 48-pixel tile gives 5 tiles.
    for (int i = 0,
      len = 240 / w; i < len; i++) {
      g.drawImage(groundImage, i * w, 185 + jump, Graphics.TOP | Graphics.LEFT);
    }
    g.setColor(0xe1cea6);
    g.fillRect(0, 225 + jump, 240, 3);
    g.setColor(groundColors[GameScreen.theme]);
    g.fillRect(0, 228 + jump, 240, 100);
    // Caps offset so that the largest layer shift (offset*3) never exceeds a positive rider x
    // velocity. For example, dx=60 gives offset 6; with velocity.x 12 the check 18>12 lowers
    // offset to 4, so the last layer moves 12.
    if (offset * 3 > GameScreen.state.rider.velocity.x && GameScreen.state.rider.velocity.x > 0) {
      offset = GameScreen.state.rider.velocity.x / 3;
    }
    // Layers are drawn in this order, so later ones, which have larger multipliers, paint over
    // earlier ones.
    houseLeft.drawLayers(g, houseImages[0], houseY[0] + travel / 8, offset * (1.0f));
    nearTrees.drawLayers(g, treeImages[0], treeY[0] + travel / 8, offset * (1.0f));
    midTrees.drawLayers(g, treeImages[1], treeY[1] + travel / 5, offset * (2.0f));
    houseRight.drawLayers(g, houseImages[1], houseY[1] + travel / 5, offset * (2.0f));
    farTrees.drawLayers(g, treeImages[2], treeY[2] + travel / 3, offset * (3.0f));
  }

  private void loadImages() {
    groundImage = ImageUtil.loadImage("/bg/bg000.png");
    mountainImage = ImageUtil.loadImage("/bg/mountain.png");
    houseImages = new Image[2];
    houseImages[0] = ImageUtil.loadImage("/bg/house1.png");
    houseImages[1] = ImageUtil.loadImage("/bg/house2.png");
    treeImages = new Image[4];
    for (int i = 0; i < treeImages.length; i++) {
      treeImages[i] = ImageUtil.loadImage("/bg/tree" + i + ".png");
    }
  }

  public Background() {
    // Both color tables have four entries, so GameScreen.theme must stay within 0..3 or draw
    // throws.
    skyColors = new int[4];
    skyColors[0] = 0x45c4e1;
    skyColors[1] = 0x4d83b6;
    skyColors[2] = 0x656a8c;
    skyColors[3] = 0x010b4f;
    groundColors = new int[4];
    groundColors[0] = 0xeff3f2;
    groundColors[1] = 0xe0e0e0;
    groundColors[2] = 0xe0e0e0;
    groundColors[3] = 0xcdcdcd;
    loadImages();
    nearTrees = new ParallaxLayer(45);
    midTrees = new ParallaxLayer(95);
    farTrees = new ParallaxLayer(150);
    houseLeft = new ParallaxLayer(160);
    houseRight = new ParallaxLayer(320);
  }
}
