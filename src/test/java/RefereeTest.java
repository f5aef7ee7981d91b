/*
 * Runs Referee checks on single ball positions in the simulator's game: a bounce off a post,
 * sending the ball back when wholly over a line, stopping it at the nets after a goal, and the
 * offside flags set by a kick.
 */
import cloud.fm.controller.SimulationWorld;
import cloud.fm.model.GameMap;
import cloud.fm.model.Referee;
import cloud.fm.model.player.Player;

import com.badlogic.gdx.math.Vector2;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The simulator's pitch: 130 x 100 inside padding of 35 and 15, so the lines are x = 35 and 165,
 * y = 15 and 115, and goals[0]'s mouth lies on x = 165 between y = 61 and 69.
 */
public class RefereeTest {

    @Before
    public void setUp() {
        Headless.load();
        new SimulationWorld(80, 0, 400, 320, 130, 100, 35, 15).switchMode(SimulationWorld.SimulateMode.GAME);
    }

    /**
     * Puts the ball at (x, y) with (lastX, lastY) as the spot it came from, then kicks it so it is
     * moving.
     */
    private static void kickFrom(float lastX, float lastY, float x, float y, float vx, float vy) {
        GameMap.BALL.moveTo(x, y);
        GameMap.BALL.lastBallSpot.set(lastX, lastY);
        GameMap.BALL.kick(new Vector2(vx, vy), null, null);
    }

    @Test
    public void ballFallingOntoThePostBouncesBackUp() {
        // Coming straight down onto the top post of goals[0], just on the pitch side of it.
        kickFrom(164.95f, 69.5f, 164.95f, 69.2f, 0, -0.3f);
        Referee.checkRules();
        Assert.assertEquals("The ball hit the top post!", GameMap.COMMENTARY_BOX.text);
        Assert.assertTrue("Should bounce up, is " + GameMap.BALL.velocity, GameMap.BALL.velocity.y > 0);
    }

    @Test
    public void ballIsOutOnlyOnceWhollyOverALine() {
        // Still 0.1 inside the left line: in play, so its course is left alone.
        kickFrom(35, 30, 35.1f, 30, 0.3f, 0);
        Referee.checkRules();
        Assert.assertEquals(0.3f, GameMap.BALL.velocity.x, 0);
        // Wholly over the left line: sent back in.
        kickFrom(35, 30, 34.8f, 30, -0.3f, 0);
        Referee.checkRules();
        // -0.3 flips to 0.3, heading back onto the pitch.
        Assert.assertEquals(0.3f, GameMap.BALL.velocity.x, 0);
        Assert.assertEquals("Goalkick/Corner!", GameMap.COMMENTARY_BOX.text);
        // Wholly over the right line, away from the goal: sent back in.
        kickFrom(164, 30, 165.2f, 30, 0.3f, 0);
        Referee.checkRules();
        Assert.assertEquals(-0.3f, GameMap.BALL.velocity.x, 0);
        // Over the top and bottom lines: a throw in, heading back in.
        kickFrom(100, 114, 100, 115.2f, 0, 0.3f);
        Referee.checkRules();
        // 115.2 is past the top line at 115, so 0.3 flips to -0.3.
        Assert.assertEquals(-0.3f, GameMap.BALL.velocity.y, 0);
        Assert.assertEquals("Throw in!", GameMap.COMMENTARY_BOX.text);
        kickFrom(100, 16, 100, 14.8f, 0, -0.3f);
        Referee.checkRules();
        Assert.assertEquals(0.3f, GameMap.BALL.velocity.y, 0);
    }

    @Test
    public void aScoredBallStopsAtTheBackAndTopNets() {
        GameMap.BALL.scored = true;
        // goals[0]'s back net is at x = 169.
        kickFrom(168.8f, 65, 169.1f, 65, 0.3f, 0.1f);
        Referee.checkRules();
        // Crossing the back net zeroes only x, leaving y at 0.1.
        Assert.assertEquals(0, GameMap.BALL.velocity.x, 0);
        Assert.assertEquals(0.1f, GameMap.BALL.velocity.y, 0);
        // Its top net is at y = 69.
        kickFrom(167, 68.8f, 167, 69.1f, 0.1f, 0.3f);
        Referee.checkRules();
        Assert.assertEquals(0.1f, GameMap.BALL.velocity.x, 0);
        // Crossing the top net zeroes only y.
        Assert.assertEquals(0, GameMap.BALL.velocity.y, 0);
    }

    @Test
    public void aKickFlagsTeammatesPastTheLastOutfieldDefenderAndTheKicker() {
        // The away side attacks goals[0] on the right; the home defenders stand at about x = 143.
        Player kicker = GameMap.teams[GameMap.SIDE_AWAY].players[5];
        Player past = GameMap.teams[GameMap.SIDE_AWAY].players[9];
        Player onside = GameMap.teams[GameMap.SIDE_AWAY].players[10];
        kicker.moveTo(120, 65);
        // x 150 is beyond the defenders near 143; x 130 is behind them.
        past.moveTo(150, 40);
        onside.moveTo(130, 90);
        // Preset true to show the check clears it for a player not past them.
        onside.offside = true;
        GameMap.BALL.setLastControlledBy(kicker);
        GameMap.BALL.justKicked = true;
        Referee.checkOffside();
        Assert.assertTrue(past.offside);
        Assert.assertFalse(onside.offside);
        Assert.assertFalse(kicker.offside);
        // The check uses up the justKicked flag.
        Assert.assertFalse(GameMap.BALL.justKicked);
    }
}
