/*
 * Checks the ball's rolling under friction, its average-speed estimate toward a target, how long
 * control stays with a player, and placing it in front of him, on a 100 by 100 pitch with the ball
 * at its centre (50, 50).
 */
import cloud.fm.model.GameMap;
import cloud.fm.model.ball.Ball;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerStats;
import cloud.fm.utils.VectorUtil;

import com.badlogic.gdx.math.Vector2;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class BallTest {
    private Ball ball;

    @Before
    public void setUp() {
        Headless.load();
        GameMap.clearTeams();
        GameMap.initPitchAndBall(100, 100, 0, 0);
        ball = GameMap.BALL;
    }

    @Test
    public void aKickedBallRollsUnderFrictionAndStops() {
        ball.kick(new Vector2(0.3f, 0.1f), null, null);
        Assert.assertFalse(ball.stopped);
        // The kick's own tick goes at full speed.
        ball.move();
        // From (50, 50) the first move adds the whole (0.3, 0.1) velocity.
        Assert.assertEquals(50.3f, ball.cX, 0.0001f);
        Assert.assertEquals(50.1f, ball.cY, 0.0001f);
        Assert.assertEquals(0.3f, ball.velocity.x, 0);
        // Then 0.005 a tick, shared between the axes as 3 to 1.
        ball.move();
        // The 0.4 L1 speed loses 0.005: x takes 0.75 of it, 0.00375, leaving 0.29625; y takes
        // 0.00125, leaving 0.09875.
        Assert.assertEquals(0.29625f, ball.velocity.x, 0.000001f);
        Assert.assertEquals(0.09875f, ball.velocity.y, 0.000001f);
        // lastBallSpot is where the ball was before this latest move.
        Assert.assertEquals(50.3f, ball.lastBallSpot.x, 0.0001f);
        int ticks = 0;
        while (!ball.stopped && ticks < 1000) {
            ball.move();
            ticks++;
        }
        Assert.assertTrue(ball.stopped);
        Assert.assertEquals(0, ball.velocity.x, 0);
        Assert.assertEquals(0, ball.velocity.y, 0);
        // About 0.4 of L1 speed lost at 0.005 a tick.
        Assert.assertEquals(78, ticks, 2);
        float x = ball.cX;
        // A stopped ball stays put when moved.
        ball.move();
        Assert.assertEquals(x, ball.cX, 0);
    }

    @Test
    public void theAverageSpeedToATargetCountsOnlyTheWayItRolls() {
        // 0.2 a tick stops in 4 units: 1 unit on it still rolls at sqrt(0.03), either way.
        float reached = (0.2f + (float) Math.sqrt(0.03f)) / 2;
        Assert.assertEquals(reached, Ball.calcuateAverageSpeed(0, 0, 1, 0, 0.2f, 0), 0.0001f);
        // The same one-unit step mirrored, from 10 to 9 with a negative velocity.
        Assert.assertEquals(reached, Ball.calcuateAverageSpeed(10, 0, 9, 0, -0.2f, 0), 0.0001f);
        // A target past where it stops: half the start speed.
        Assert.assertEquals(0.1f, Ball.calcuateAverageSpeed(0, 0, 10, 0, 0.2f, 0), 0.0001f);
    }

    @Test
    public void controlIsKeptForOneUpdateAndTheBallSitsInFrontOfItsPlayer() {
        Player p = new Player(50, 50, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        ball.setLastControlledBy(p);
        // Control survives the first update and is cleared on the second.
        ball.updateState();
        Assert.assertSame(p, ball.getLastControlledBy());
        ball.updateState();
        Assert.assertNull(ball.getLastControlledBy());

        ball.moveTo(53, 54);
        ball.moveInFrontOf(p);
        // On the line from him through the ball, just past his radius.
        Assert.assertEquals(0.12732396f + p.radius, VectorUtil.getDistance(p.cX, p.cY, ball.cX, ball.cY), 0.0001f);
        // (53, 54) is 3 across and 4 up from (50, 50), so the ball keeps that 4 to 3 slope.
        Assert.assertEquals((ball.cY - p.cY) / (ball.cX - p.cX), 4f / 3f, 0.0001f);
    }
}
