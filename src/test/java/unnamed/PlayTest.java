/*
 * Plays real games through the keys: riding forward, passing the end of a run or a level, falling
 * into a pit, using the last life, turning fully in the air and being paused by the host.
 * placeRider and the other changes to the game's state run on the event thread, so they land
 * between frames.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;

import main.AppMIDlet;
import main.GameScreen;

public class PlayTest extends MidletTest {
    @Before
    public void fromTheMenu() throws Exception {
        // Only the first test in the JVM meets the splash screen; later tests begin wherever the
        // previous one stopped.
        if (current() instanceof SplashScreen)
            toMenu();
        else if (!(current() instanceof MenuScreen2))
            press(SOFT_LEFT);   //from a game or the scores screen
        waitUntil(() -> current() instanceof MenuScreen2);
    }

    static Rider rider() {
        // The GameState that the mode screen made and stored.
        return GameScreen.state.rider;
    }

    //puts the rider, still, at a point of the track, as a test's set-up
    static void placeRider(float x, float y) throws Exception {
        serially(() -> {
            rider().position.x = x;
            rider().position.y = y;
            // With no speed and the air state, the rider falls straight from the given point,
            // whatever it was doing before.
            rider().velocity.x = rider().velocity.y = 0;
            rider().state = Rider.AIR_STATE;
        });
    }

    @Test
    public void holdingRightRidesForwardAndTheEndOfTheRunEndsTheGame() throws Exception {
        startGame(0);
        assertEquals(0, GameState.mode);
        // Pressed but not released, so right stays held until the game is over.
        serially(() -> AppMIDlet.gameScreen.keyPressed(RIGHT));
        waitUntil(() -> rider().position.x > 600);
        assertTrue(Hud.score > 10);
        assertEquals(0, GameScreen.gameState);

        // Ten pixels past the level's end: update sets phase 1, then after 33 more frames mode 0
        // ends the game.
        placeRider(GameScreen.state.getLevelLength() + 10, 300);
        waitUntil(() -> GameScreen.phase == 1);
        int score = Hud.score;
        waitUntil(() -> current() instanceof MenuScreen);
        serially(() -> AppMIDlet.gameScreen.keyReleased(RIGHT));
        // The scores screen takes Hud.score when the game ends, which is at least the score at
        // phase 1.
        assertTrue(MenuScreen.score >= score);
        assertEquals(MenuScreen.score, ScoreStore.getInstance().loadTopScores()[0]);
        press(SOFT_LEFT);
    }

    @Test
    public void ridingPastTheEndOfALevelBuildsTheNextOne() throws Exception {
        // Mode 1 starts at level 0 with theme 0; once the result has shown for 33 frames, level 1
        // is built with theme 1.
        startGame(1);
        assertEquals(0, GameScreen.theme);
        placeRider(GameScreen.state.getLevelLength() + 10, 300);
        waitUntil(() -> GameScreen.phase == 1);
        // Reaching the end counts every piece through the progress loop.
        assertEquals(GameScreen.hud.levelLength, GameScreen.hud.levelProgress);
        waitUntil(() -> GameScreen.theme == 1);
        assertEquals(0, GameScreen.phase);
        assertEquals(0, GameScreen.hud.levelProgress);
        // The first piece starts at x 0, so the rider restarts above x 0.
        assertEquals(0, rider().position.x, 0);
        assertTrue(current() instanceof GameState);
    }

    @Test
    public void aPitCostsALifeAndTheLastLifeEndsTheGame() throws Exception {
        startGame(1);
        placeRider(GameScreen.state.getLevelLength() + 10, 300);
        waitUntil(() -> GameScreen.theme == 1);
        //level 1: pieces of 260, 320 and 260 px at height 160, then a pit 100 px wide
        placeRider(890, 170);
        // Pieces start at x 0, 260, 580 and 840 (the pit); at x 890 the progress loop counts 3
        // pieces passed, piece 3 is a pit, so the rider restarts at piece 2, x 580, 40 px above
        // the track.
        waitUntil(() -> Hud.lives == 4);
        assertEquals(0, GameScreen.gameState);
        assertEquals(580, rider().position.x, 0);   //above the start of the piece before the pit
        assertTrue(rider().position.y > 160);

        // Set on the event thread so it does not change between the parts of a frame.
        serially(() -> Hud.lives = 1);
        placeRider(890, 170);
        waitUntil(() -> Hud.lives == 0);
        float x = rider().position.x;
        Thread.sleep(500);
        assertTrue(current() instanceof GameState);
        // With gameState 2, update returns early, so half a second of frames leaves the rider
        // where it stopped.
        assertEquals(x, rider().position.x, 0);     //game over: all stands still
        waitUntil(() -> current() instanceof MenuScreen);
        assertEquals(Hud.score, MenuScreen.score);
        press(SOFT_LEFT);
    }

    @Test
    public void aFullTurnInTheAirIsCountedOnLanding() throws Exception {
        startGame(0);
        // High above the track, so the fall lasts long enough for a full turn.
        placeRider(100, 600);
        // Each air frame with up held adds 15 degrees, so 24 frames reach 360.
        serially(() -> AppMIDlet.gameScreen.keyPressed(UP));
        waitUntil(() -> InstructionsScreen.tilt >= 360);
        serially(() -> AppMIDlet.gameScreen.keyReleased(UP));
        waitUntil(() -> InstructionsScreen.tilt == 0);  //touched down
        // Touching down with tilt at 360 or more shows landing type 2 and resets tilt to 0.
        assertEquals((byte) 2, field(GameScreen.hud, "landingState"));  //Frontside 360
    }

    @Test
    public void thePauseOfTheHostFreezesTheRunUntilAKey() throws Exception {
        startGame(0);
        serially(() -> AppMIDlet.gameScreen.keyPressed(RIGHT));
        waitUntil(() -> rider().position.x > 100);
        MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).pauseApp();
        assertEquals(6, GameState.pauseCode);
        MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).startApp();
        float x = rider().position.x;
        Thread.sleep(500);
        // Any non-zero pauseCode makes update return at once, so the rider stays put even after
        // the host resumes.
        assertEquals(x, rider().position.x, 0);
        // While paused, the first key only clears the pause.
        press(FIRE);
        assertEquals(0, GameState.pauseCode);
        // Right is still held from before the pause, so riding picks up again.
        waitUntil(() -> rider().position.x > x + 50);
        serially(() -> AppMIDlet.gameScreen.keyReleased(RIGHT));
    }
}
