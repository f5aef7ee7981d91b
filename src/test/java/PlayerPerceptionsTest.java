/*
 * Checks PlayerPercepts: kick velocity prediction against the ball's stopping distance, who
 * reaches a rolling ball first, whether a pass or nudge counts as safe, the vision checks and run
 * timing from a given starting speed. Players all have all-100 stats and stand around (100, 100)
 * or the origin. Most tests set up one case that must pass and then change a single position,
 * speed or turn so that it must fail.
 */
import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerPercepts;
import cloud.fm.model.player.PlayerStats;
import cloud.fm.utils.FloatPair;
import cloud.fm.utils.FloatQuad;
import cloud.fm.utils.PhysicsUtil;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class PlayerPerceptionsTest {

    @BeforeClass
    public static void init() {
        // Only the pitch and ball are set up, once for all tests here; no square grid is built.
        GameMap.initPitchAndBall(100, 100, 0, 0);
    }

    @Test
    public void testPredictKickVelocity() {
        Player p = new Player(100, 100, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        // The target is the kicker's own spot, so the predicted velocity must be exactly zero.
        Vector2 v = PlayerPercepts.predictKickVelocity(p, 100, 100, 100, 100, 10);

        Assert.assertTrue("Velocity should be zeroed", v.x == 0 && v.y == 0);

        // Each step aims along the 3-4-5 direction, so the target lies exactly 5i away, the value
        // passed as the distance; for i 2 that is (106, 108) at distance 10.
        float x = 3f, y = 4f, z = 5f;
        for (int i = 1; i < 10; i++) {
            v = PlayerPercepts.predictKickVelocity(p, 100, 100, i * x + 100, i * y + 100, z * i, 10);
            Assert.assertTrue("Velocity shouldn't be zeroed", v.x != 0 && v.y != 0);
            // With the -0.005 deceleration the ball must stop within 0.05 of that distance, so
            // between 9.95 and 10.05 for i 2.
            float d = PhysicsUtil.distanceTravelledUntilStop(v.x, v.y, -0.005f);
            Assert.assertTrue("Distance is further away by 1.0f", i * z - 0.05f < d && d < i * z + 0.05f);
        }
    }

    @Test
    public void testQuickestReachPosition() {
        // FIRST SIMPLE STATIC CASE
        Vector2 start = new Vector2(100, 100);
        // A slow ball along the 3-4 direction; end is where it comes to rest with the same -0.005
        // deceleration.
        Vector2 vel = new Vector2(0.03f, 0.04f);
        Vector2 end = PhysicsUtil.pointTravelledToUntilStop(start, vel, -0.005f);

        // Build two players - opp and self
        Player p = new Player(99.9f, 99.9f, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        // p starts about 0.14 from the ball's start; the opponent stands 40 units up the y axis.
        Player opp = new Player(100f, 140f, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        List<Player> list = new ArrayList<>();
        list.add(opp);

        // The last argument is passed as minus and then plus the player's radius; p must be
        // quickest both times.
        FloatQuad quad = PlayerPercepts.quickestReachTriple(p, start.x, start.y, end, vel.x, vel.y, -p.radius);
        Assert.assertTrue("P should reach it quickest", PlayerPercepts.willReachPositionQuickest(p, quad.fourth,
                quad.third, start.x, start.y, end, vel.x, vel.y, list));

        quad = PlayerPercepts.quickestReachTriple(p, start.x, start.y, end, vel.x, vel.y, p.radius);
        Assert.assertTrue("P should reach it quickest", PlayerPercepts.willReachPositionQuickest(p, quad.fourth,
                quad.third, start.x, start.y, end, vel.x, vel.y, list));


        // With ten times the speed in the same direction and a new end point, the opponent must
        // now be quickest.
        vel.set(0.3f, 0.4f);
        Vector2 end1 = PhysicsUtil.pointTravelledToUntilStop(start, vel, -0.005f);
        quad = PlayerPercepts.quickestReachTriple(p, start.x, start.y, end1, vel.x, vel.y, p.radius);
        Assert.assertTrue("Opp should reach it quickest", !PlayerPercepts.willReachPositionQuickest(p, quad.fourth,
                quad.third, start.x, start.y, end1, vel.x, vel.y, list));
    }

    @Test
    public void testSafeToPass() {
        Vector2 from = new Vector2(100, 100);
        // The pass from (100, 100) to (118, 124) is 30 long and ends 20 from the receiver at (130,
        // 140).
        Vector2 to = new Vector2(118, 124);
        Player p = new Player(100, 100, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        Player toP = new Player(130, 140, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        toP.rotateBy(225f);
        Player opp = new Player(100, 140, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        List<Player> list = new ArrayList<>();
        list.add(opp);

        Assert.assertTrue("Should be safe to pass", PlayerPercepts.safeToPass(p, toP, from.x, from.y, to.x, to.y, list));

        // A 12.5-long pass to (107.5, 110) leaves the ball 37.5 from the receiver, and with the
        // opponent at (100, 140) it must count as unsafe.
        to.set(107.5f, 110);
        Assert.assertTrue("Shouldn't be safe to pass", !PlayerPercepts.safeToPass(p, toP, from.x, from.y, to.x, to.y, list));
    }

    @Test
    public void testSafeToNudge() {
        // First default case
        Player p = new Player(100, 100, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        // The nudge starts 0.01 beyond the player's radius from his centre on both axes.
        Vector2 from = new Vector2(p.cX + p.radius + 0.01f, p.cY + p.radius + 0.01f);
        Vector2 to = new Vector2(110, 110);
        Player opp = new Player(100, 140, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        List<Player> list = new ArrayList<>();
        list.add(opp);

        Assert.assertTrue("Should be safe", PlayerPercepts.safeToNudge(p, from.x, from.y, to.x, to.y, list));

        // The end at (115, 120) is 25 from the opponent, against about 31.6 for (110, 110), and
        // must be unsafe.
        to.set(115, 120);
        Assert.assertTrue("Shouldn't be safe", !PlayerPercepts.safeToNudge(p, from.x, from.y, to.x, to.y, list));
    }

    @Test
    public void testCanSee() {
        // The player is at the origin with no turn, and the target starts 10 straight up the y
        // axis, where every check must pass.
        Player p = new Player(0, 0, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        Vector2 b = new Vector2(0, 10);
        float angle = 45f;

        // Default Directly forward
        Assert.assertTrue("Should see", PlayerPercepts.canSee(p, b));
        Assert.assertTrue("Should see", PlayerPercepts.canSeeSpace(p, b.x, b.y));
        Assert.assertTrue("Should see", PlayerPercepts.canStrictlySee(p, b.x, b.y));
        Assert.assertTrue("Should see", PlayerPercepts.canSeeStraightOn(p, b.x, b.y));
        // canSeeAngle is checked only straight ahead, with a 0.01 tolerance.
        Assert.assertTrue("Should see", PlayerPercepts.canSeeAngle(p, b.x, b.y, 0.01f));


        // Outer circle limit
        b.rotate(-angle);
        // b.rotate works in place, so each turn adds 45 degrees; at 45 off, the two looser checks
        // pass and the two strict ones fail.
        Assert.assertTrue("Should see", PlayerPercepts.canSee(p, b));
        Assert.assertTrue("Should see", PlayerPercepts.canSeeSpace(p, b.x, b.y));
        Assert.assertTrue("Shouldn't see", !PlayerPercepts.canStrictlySee(p, b.x, b.y));
        Assert.assertTrue("Shouldn't see", !PlayerPercepts.canSeeStraightOn(p, b.x, b.y));

        // Hidden
        b.rotate(-angle);
        // At 90 degrees off every check fails, and it must do so again at 135.
        Assert.assertTrue("Shouldn't see", !PlayerPercepts.canSee(p, b));
        Assert.assertTrue("Shouldn't see", !PlayerPercepts.canSeeSpace(p, b.x, b.y));
        Assert.assertTrue("Shouldn't see", !PlayerPercepts.canStrictlySee(p, b.x, b.y));
        Assert.assertTrue("Shouldn't see", !PlayerPercepts.canSeeStraightOn(p, b.x, b.y));

        // Behind
        b.rotate(-angle);
        Assert.assertTrue("Shouldn't see", !PlayerPercepts.canSee(p, b));
        Assert.assertTrue("Shouldn't see", !PlayerPercepts.canSeeSpace(p, b.x, b.y));
        Assert.assertTrue("Shouldn't see", !PlayerPercepts.canStrictlySee(p, b.x, b.y));
        Assert.assertTrue("Shouldn't see", !PlayerPercepts.canSeeStraightOn(p, b.x, b.y));

        // This last turn brings b to 180 degrees off, but nothing is asserted after it.
        b.rotate(-angle);
    }

    @Test
    public void testCanSeeSpaceWidensTheConeByTheArcTangent() {
        Player p = new Player(0, 0, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        // 4 away and 60 degrees off his facing: the margin is atan(2 / 4), about 26.6 degrees, so
        // the point falls in the under-90 cone, which reaches twice the sliding tackle reach.
        Vector2 b = new Vector2(0, 4).rotate(-60);
        Assert.assertTrue("Should see space", PlayerPercepts.canSeeSpace(p, b.x, b.y));
        // 75 degrees off, the margin takes it past 90, where only twice the tackle reach counts.
        b.set(0, 4).rotate(-75);
        Assert.assertFalse("Shouldn't see space", PlayerPercepts.canSeeSpace(p, b.x, b.y));
    }

    @Test
    public void testTravelFromSpeedStartsAtTheGivenSpeed() {
        // Standing still, but the chained run starts at 0.9 of top speed: the last tenth is
        // reached within the 5 units, so the run ends at top speed.
        Player p = new Player(0, 0, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        // The pair holds time first and speed second and is updated in place by the call.
        FloatPair pair = new FloatPair(0, 0.9f * p.getMaxSpeed(false));
        PlayerPercepts.quickestTimeAndSpeedToTravelFromSpeed(pair, p, 5);
        // Top speed must be reached by the end; the expected time below is 10 + 3.8125 / 0.125 =
        // 10 + 30.5 = 40.5.
        Assert.assertEquals(p.getMaxSpeed(false), pair.second, 0.0001f);
        // 10 frames to top speed covering 1.1875, the other 3.8125 at 0.125 a frame.
        Assert.assertEquals(40.5f, pair.first, 0.01f);
    }

}
