import cloud.fm.utils.GeoUtil;

import com.badlogic.gdx.math.Vector2;

import org.junit.Assert;
import org.junit.Test;

public class GeoUtilTest {

    @Test
    public void circleIntersectionLiesOnTheSharedChord() {
        // Centres 8 apart, both radii 5: a = 4 and h = 3, so the points are (4, 3) and (4, -3).
        Vector2 v = GeoUtil.getCircleIntersectionPoint(0, 0, 5, 8, 0, 5);
        Assert.assertEquals(4f, v.x, 0.0001f);
        Assert.assertEquals(3f, Math.abs(v.y), 0.0001f);
        // Circles too far apart have no point.
        Assert.assertNull(GeoUtil.getCircleIntersectionPoint(0, 0, 1, 8, 0, 1));
    }
}
