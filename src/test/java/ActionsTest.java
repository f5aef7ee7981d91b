/*
 * Drives single player actions on a bare 100 by 100 pitch with squares and no teams: turning in 45
 * degree steps, a keeper's save, running to a point and off the pitch, sidestepping a player, and
 * kicking.
 */
import cloud.fm.controller.action.MoveAction;
import cloud.fm.controller.action.TurnAction;
import cloud.fm.model.CommentaryBox;
import cloud.fm.model.GameMap;
import cloud.fm.model.player.Goalkeeper;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerMoves;
import cloud.fm.model.player.PlayerStats;
import cloud.fm.utils.VectorUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ActionsTest {

    @Before
    public void setUp() {
        GameMap.clearTeams();
        // A 100 x 100 pitch from (0, 0), with the ball at its centre.
        GameMap.initPitchAndBall(100, 100, 0, 0);
        GameMap.initSquares(0, 0, 100, 100);
    }

    /**
     * Calls execute until it reports done or limit calls have not finished it; a return equal to
     * limit means the action never finished.
     */
    private static int run(Player p, int limit) {
        int ticks = 0;
        while (ticks < limit && !p.currentAction.execute(p)) {
            ticks++;
        }
        return ticks;
    }

    private static Player player(float x, float y) {
        return new Player(x, y, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
    }

    @Test
    public void turnGoesTheShortWayInStepsOf45AndHandsOn() {
        Player p = player(0, 0);
        // 16.7 degrees clockwise of his facing: one step, and he faces the target.
        Vector2 t = new Vector2(0, 10).rotate(-16.7f);
        TurnAction turn = new TurnAction().setTarget(t.x, t.y, p.cX, p.cY, p.getAngle());
        Assert.assertTrue(turn.execute(p));
        Assert.assertEquals(16.7f, p.getAngle(), 0.001f);

        // 100 degrees anticlockwise: 45, 45, then 10, and the follow-up takes over.
        t.set(0, 10).rotate(100 - 16.7f);
        p.currentAction = turn.setTarget(t.x, t.y, p.cX, p.cY, p.getAngle()).setFollowUpAction(p.actions.jump);
        Assert.assertFalse(turn.execute(p));
        // Angles grow clockwise, so 45 anticlockwise from 16.7 wraps to 331.7; the next step takes
        // 45 more and the last 10, ending at 276.7.
        Assert.assertEquals(331.7f, p.getAngle(), 0.001f);
        Assert.assertFalse(turn.execute(p));
        // Mid-turn the turn stays his current action; only the finishing step hands over to the
        // follow-up.
        Assert.assertSame(turn, p.currentAction);
        Assert.assertFalse(turn.execute(p));
        Assert.assertEquals(276.7f, p.getAngle(), 0.01f);
        Assert.assertSame(p.actions.jump, p.currentAction);

        // Exactly one step away: done in that step.
        Player q = player(0, 0);
        // (10, 10) from the origin is 45 degrees clockwise of straight up.
        Assert.assertTrue(new TurnAction().setTarget(10, 10, q.cX, q.cY, q.getAngle()).execute(q));
        Assert.assertEquals(45f, q.getAngle(), 0.001f);
    }

    @Test
    public void aKeeperWithFullTechniqueSavesEveryShot() {
        Headless.load();
        GameMap.COMMENTARY_BOX = new CommentaryBox(50, 10, 100, 10, Color.RED, Color.WHITE);
        Goalkeeper keeper = new Goalkeeper(5, 50, new PlayerStats(100, 100, 100, 100, 100, 100), 0);
        // Twenty shots, so a save that failed on any one of them would fail the test.
        for (int i = 0; i < 20; i++) {
            // A leftward shot toward the keeper at x 5; the first starts from the pitch centre.
            GameMap.BALL.kick(new Vector2(-0.3f, 0), null, null);
            keeper.actions.save.cooldown = 0;
            Assert.assertTrue(keeper.actions.save.execute(keeper));
            Assert.assertTrue(GameMap.BALL.stopped);
        }
    }

    @Test
    public void aRunEndsAtItsTargetAndFlagsLeavingThePitch() {
        Player p = player(10, 10);
        PlayerMoves.runTo(p, 10, 12, true);
        Assert.assertTrue(p.currentAction instanceof MoveAction);
        // Fewer than 10000 calls means the move reported done.
        Assert.assertTrue(run(p, 10000) < 10000);
        Assert.assertEquals(0, VectorUtil.getDistance(p.cX, p.cY, 10, 12), 0.15f);
        Assert.assertFalse(p.offField);

        // Heading over the left line: off the field once on it or past it.
        p.moveTo(0.5f, 30);
        PlayerMoves.runTo(p, -5, 30, true);
        // Stepped by hand until he reaches the line, checking he is never flagged while still
        // inside.
        while (p.cX > 0) {
            Assert.assertFalse(p.offField);
            p.currentAction.execute(p);
        }
        Assert.assertTrue(p.offField);
    }

    @Test
    public void aRunSidestepsATouchingPlayerThroughAFreeSquare() {
        Player p = player(50, 50);
        // 1.9 apart with closestDistance set by hand, so detour sees o as touching without a
        // closest-player update.
        Player o = player(51.9f, 50);
        p.closestPlayer = o;
        p.closestDistance = 1.9f;
        MoveAction move = p.actions.move;
        move.setTarget(60, 50, p.cX, p.cY);
        Assert.assertTrue(move.detour(p));
        Assert.assertTrue(VectorUtil.getDistance(o.cX, o.cY, move.targetDetourX, move.targetDetourY) > o.radius + p.radius);
        // The detour point is clear of o by both radii yet under a unit from p, a neighbouring
        // square.
        Assert.assertTrue(VectorUtil.getDistance(p.cX, p.cY, move.targetDetourX, move.targetDetourY) < 1);

        // Standing on top of him, every neighbouring square is taken: he halts.
        o.moveTo(50, 50);
        p.closestDistance = 0;
        move.speed_coefficient = 1;
        Assert.assertFalse(move.detour(p));
        Assert.assertEquals(0, move.speed, 0);
    }

    @Test
    public void aKickLaunchesTheBallAndTheKickerRunsOnAfterIt() {
        Player p = player(49, 50);
        p.actions.kick.velocity.set(0.2f, 0);
        // false: the kick hands over to a free move rather than reporting done.
        Assert.assertFalse(p.actions.kick.execute(p));
        Assert.assertEquals(0.2f, GameMap.BALL.velocity.x, 0);
        Assert.assertFalse(GameMap.BALL.stopped);
        Assert.assertSame(p, GameMap.BALL.getLastControlledBy());
        Assert.assertSame(p.actions.move, p.currentAction);
        Assert.assertTrue(p.actions.move.noTarget);
    }
}
