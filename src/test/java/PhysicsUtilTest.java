/*
 * Checks the travel helpers' point and distance after a number of ticks for slowing, steady and
 * speeding motion in both directions.
 */
import cloud.fm.utils.PhysicsUtil;

import com.badlogic.gdx.math.Vector2;

import org.junit.Assert;
import org.junit.Test;

public class PhysicsUtilTest {

    @Test
    public void decelerationSlowsMotionTheSameWayInEitherDirection() {
        // 0.2 a tick slowing by 0.005: after 10 ticks it has gone 2 - 0.25.
        Assert.assertEquals(1.75f, PhysicsUtil.getPointAfterTravel(0, 0, 0.2f, 0, -0.005f, 10).x, 0.0001f);
        // -0.2 mirrors the point to -1.75, and the distance form gives 1.75 for it too.
        Assert.assertEquals(-1.75f, PhysicsUtil.getPointAfterTravel(0, 0, -0.2f, 0, -0.005f, 10).x, 0.0001f);
        Assert.assertEquals(1.75f, PhysicsUtil.getDistanceAfterTravel(0, 0, 0, -0.2f, -0.005f, 10), 0.0001f);
    }

    @Test
    public void withoutDecelerationNothingStops() {
        Assert.assertEquals(new Vector2(2, 0), PhysicsUtil.getPointAfterTravel(0, 0, 0.2f, 0, 0, 10));
        // A positive 0.005 speeds up instead: 2 + 0.25.
        Assert.assertEquals(2.25f, PhysicsUtil.getPointAfterTravel(0, 0, 0.2f, 0, 0.005f, 10).x, 0.0001f);
        Assert.assertEquals(2f, PhysicsUtil.getDistanceAfterTravel(0, 0, 0.2f, 0, 0, 10), 0.0001f);
        Assert.assertEquals(2.25f, PhysicsUtil.getDistanceAfterTravel(0, 0, -0.2f, 0, 0.005f, 10), 0.0001f);
    }
}
