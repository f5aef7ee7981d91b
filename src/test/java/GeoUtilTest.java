/*
 * Checks the circle-intersection helper on a 3-4-5 case and a no-overlap case, and the
 * segment-plane test for a plane away from the origin.
 */
import cloud.fm.utils.GeoUtil;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

import org.junit.Assert;
import org.junit.Test;

public class GeoUtilTest {

    @Test
    public void circleIntersectionLiesOnTheSharedChord() {
        // Centres 8 apart, both radii 5: a = 4 and h = 3, so the points are (4, 3) and (4, -3).
        Vector2 v = GeoUtil.getCircleIntersectionPoint(0, 0, 5, 8, 0, 5);
        Assert.assertEquals(4f, v.x, 0.0001f);
        // Only the size of y is checked, since either of the two points may come back.
        Assert.assertEquals(3f, Math.abs(v.y), 0.0001f);
        // Circles too far apart have no point.
        Assert.assertNull(GeoUtil.getCircleIntersectionPoint(0, 0, 1, 8, 0, 1));
    }

    @Test
    public void aSegmentThatCrossesAPlaneAwayFromTheOriginHitsIt() {
        // The plane z = x, 2 deep in y; the segment crosses it at (0.5, 1.5, 0.5).
        Assert.assertTrue(GeoUtil.lineIntersectPlane(new Vector3(0, 1.5f, 1), new Vector3(1, 1.5f, 0),
                new Vector3(1, 2, 1), new Vector3(1, 0, 1), new Vector3(0, 2, 0), new Vector3(0, 0, 0)));
    }
}
