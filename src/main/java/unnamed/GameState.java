package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.GameScreen;

/**
 * The play screen: builds a level's track from LevelData, moves the rider over it a frame at a time,
 * counts the pieces passed, and handles crashes, the end of a level and the end of the game
 */
public final class GameState extends Screen {
    public static int mode;         //0: one long run, 1: four levels
    public static int pauseCode;    //non-zero: paused until a key is pressed
    Rider rider;

    private TrackSegment[] track;   //the level's segments, left to right
    private Point2F[] pieces;       //the start of each row of the layout after the first
    private boolean[] pits;         //which of those rows is a pit
    private int level;
    private int passed;             //rows whose end the rider has passed
    private int verticalScroll;     //how far the view is moved down
    private int resultTicks;        //frames since the level-up or game-over image appeared, 0: none
    private Background background;
    private StateHolder snow;

    public final int getLevelLength() {
        // Track runs left to right, so the last segment's end is the level's far edge.
        return (int) track[track.length - 1].end.x;
    }

    public final void load() {
        Hud.score = 0;
        Hud.lives = 5;
        pauseCode = 0;
        // Clears held keys so a key still down from another screen does not steer the new game.
        GameScreen.leftHeld = GameScreen.rightHeld = GameScreen.upHeld = GameScreen.downHeld = false;
        GameScreen.hud = new Hud();
        background = new Background();
        snow = new StateHolder();
        snow.state.color = 0xa0b8d0;
        buildLevel(0);
    }

    //the track of a level: row {width, height, kind} runs from the current point to (x + width * 20, height * 20 + 60)
    private void buildLevel(int number) {
        level = number;
        GameScreen.theme = mode == 0 ? 0 : number;
        // rows[0] only gives the starting height. Each later row adds one piece, so pieces and
        // pits get rows.length - 1 entries.
        int[][] rows = LevelData.buildLayout((byte) mode, (byte) number);
        Vector segments = new Vector();
        pieces = new Point2F[rows.length - 1];
        pits = new boolean[rows.length - 1];
        // World y points up. A starting height of 5 gives y 5 * 20 + 60 = 160.
        Point2F p = new Point2F(0, rows[0][1] * 20 + 60);
        for (int i = 1; i < rows.length; i++) {
            pieces[i - 1] = p;
            TrackSegment[] part;
            Point2F q;
            // Here rows[i][1] is the pit's width, not a height: 5 gives 100 px. The far edge comes
            // back to the same height, with 2 px walls on each side.
            if (rows[i][0] == 0) {  //a pit: down to -200, along the bottom and back up
                pits[i - 1] = true;
                q = new Point2F(p.x + rows[i][1] * 20, p.y);
                part = new TrackSegment[] { TrackSegment.create(p.x, p.y, p.x + 2, -200),
                        TrackSegment.create(p.x + 2, -200, q.x - 2, -200), TrackSegment.create(q.x - 2, -200, q.x, q.y) };
            } else {
                // Both control points sit at mid-x, each level with its own end, so the piece
                // leaves and meets the ground flat. Kind 1 uses one control point; any other kind
                // uses two.
                q = new Point2F(p.x + rows[i][0] * 20, rows[i][1] * 20 + 60);
                float midX = (p.x + q.x) / 2;
                part = rows[i][2] == 1 ? BezierCurves.quadraticCurve(p, new Point2F(midX, p.y), q)
                        : BezierCurves.cubicCurve(p, new Point2F(midX, p.y), new Point2F(midX, q.y), q);
            }
            // Null entries from the curve builders are dropped, so track holds only real segments.
            for (int j = 0; j < part.length; j++) {
                if (part[j] != null)
                    segments.addElement(part[j]);
            }
            p = q;
        }
        track = new TrackSegment[segments.size()];
        segments.copyInto(track);

        passed = 0;
        resultTicks = 0;
        GameScreen.phase = 0;
        GameScreen.gameState = 0;
        GameScreen.hud.levelLength = pieces.length;
        GameScreen.hud.levelProgress = 0;
        GameScreen.hud.showResult((byte) 0);
        // Needs at least one piece, so the layout must have two rows or more.
        startAt(pieces[0]);
    }

    //the rider starts again in the air above a point of the track
    private void startAt(Point2F p) {
        // 40 px above the point (y up), falling. The tilt restarts, so a respawn cannot count a
        // trick.
        rider = new Rider(p.x, p.y + 40, (byte) Rider.AIR_STATE);
        InstructionsScreen.tilt = 0;
    }

    //the segment under x: the first one that ends past it
    private TrackSegment segmentAt(float x) {
        for (int i = 0; i < track.length; i++) {
            // Returns null beyond the end of the track.
            if (x < track[i].end.x)
                return track[i];
        }
        return null;
    }

    public final void unload() {
        track = null;
        pieces = null;
        pits = null;
        background = null;
        snow = null;
    }

    public final void update() {
        // While paused nothing moves, the result countdown included.
        if (pauseCode != 0)
            return;
        // Only mode 1 below level 3 has a next level. Otherwise the game ends after 33 frames of
        // the image.
        if (resultTicks > 0 && ++resultTicks > 33) {    //the image has stayed about 2 s
            if (GameScreen.phase == 1 && mode == 1 && level < 3)
                buildLevel(level + 1);
            else
                endGame();
            return;
        }
        if (GameScreen.gameState == 2)  //game over: all stands still
            return;

        TrackSegment prev = segmentAt(rider.position.x);
        // The segment the rider will be over after this frame's horizontal move.
        TrackSegment next = segmentAt(rider.position.x + rider.velocity.x);
        rider.update(prev, next);
        // A boost lasts one frame: FIRE sets it in keyPressed and each update clears it.
        GameScreen.boosting = false;

        if (rider.state == Rider.AIR_STATE) {
            // 15 degrees per frame, and up plus down cancel out. Man.angle turns the figure, while
            // tilt keeps the total for the landing check.
            int turn = (GameScreen.upHeld ? 15 : 0) - (GameScreen.downHeld ? 15 : 0);
            Man.angle += turn;
            InstructionsScreen.tilt += turn;
        } else if (prev != null) {
            // On the ground the figure follows the slope under it.
            Man.landOn(prev);
        }
        if (Man.active) {   //touching down
            // One full turn either way counts: up (positive) gives landing 2, down gives 1. 720
            // counts the same as 360.
            if (InstructionsScreen.tilt >= 360)
                GameScreen.hud.showLanding((byte) 2);
            else if (InstructionsScreen.tilt <= -360)
                GameScreen.hud.showLanding((byte) 1);
            InstructionsScreen.tilt = 0;
            // In screen coordinates, matching paint: x 60, with y flipped from world y and
            // scrolled.
            snow.state.setTarget(60, 320 - (int) rider.position.y + verticalScroll);
            snow.state.spawn((byte) 1, 8, null);
        }
        snow.state.tick(1);

        // A piece counts as passed once the rider reaches the next piece's start, or the level end
        // for the last piece. The loop catches up if a frame passes several.
        while (passed < pieces.length
                && rider.position.x >= (passed + 1 < pieces.length ? pieces[passed + 1].x : getLevelLength())) {
            passed++;
            GameScreen.hud.addLevelProgress();
        }

        if (GameScreen.gameState == 2) {
            GameScreen.hud.loseLife();
            if (Hud.lives > 0) {    //again from the start of the piece, or of the one before a pit
                // passed reaches pieces.length after the last piece, so it is held to the last
                // index. A pit restarts the rider from the piece before it.
                int piece = Math.min(passed, pieces.length - 1);
                startAt(pieces[pits[piece] ? piece - 1 : piece]);
                GameScreen.gameState = 0;
            } else {
                // With the last life gone, gameState stays 2, freezing the run while the game-over
                // image counts down.
                resultTicks = 1;
            }
        } else if (GameScreen.phase == 0 && rider.position.x > getLevelLength()) {
            GameScreen.phase = 1;
            GameScreen.hud.showResult(GameScreen.hud.levelUpType);
            resultTicks = 1;
        }
    }

    private void endGame() {
        MenuScreen.score = Hud.score;
        if (GameScreen.scoresScreen == null)
            GameScreen.scoresScreen = new MenuScreen();
        RepaintCanvas.setScreen(GameScreen.scoresScreen);
    }

    public final void paint(Graphics g) {
        //the rider stands 60 px from the left, and the view moves up or down to keep it on screen
        int dx = 60 - (int) rider.position.x;
        int y = 320 - (int) rider.position.y;
        // Keeps the rider's screen y within 100..220. The scroll carries over between frames, so
        // the view moves only when the rider leaves that band.
        if (y + verticalScroll < 100)
            verticalScroll = 100 - y;
        else if (y + verticalScroll > 220)
            verticalScroll = 220 - y;

        background.draw(g, rider.velocity.x, verticalScroll);
        g.translate(dx, verticalScroll);
        for (int i = 0; i < track.length; i++)
            track[i].draw(g, dx, verticalScroll);
        Man.draw(g, (int) rider.position.x, y);
        // Undoes the translate, so the snow and the HUD draw in screen coordinates.
        g.translate(-dx, -verticalScroll);
        snow.state.render(g);
        GameScreen.hud.draw(g);
    }

    public final void keyPressed(int code) {
        // Any key only ends the pause; it does nothing else.
        if (pauseCode != 0) {
            pauseCode = 0;
        } else if (isSoftLeft(code)) {
            if (GameScreen.menuScreen == null)
                GameScreen.menuScreen = new MenuScreen2();
            RepaintCanvas.setScreen(GameScreen.menuScreen);
        } else if (isFire(code)) {
            GameScreen.boosting = true;
        } else {
            // Arrows are held: update reads them every frame until the key is released.
            hold(code, true);
        }
    }

    public final void keyReleased(int code) {
        hold(code, false);
    }

    private static void hold(int code, boolean down) {
        if (isLeft(code))
            GameScreen.leftHeld = down;
        else if (isRight(code))
            GameScreen.rightHeld = down;
        else if (isUp(code))
            GameScreen.upHeld = down;
        else if (isDown(code))
            GameScreen.downHeld = down;
    }
}
