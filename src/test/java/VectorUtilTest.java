/*
 * Checks VectorUtil.getAngle by turning a vector clockwise in 45-degree steps from (0, 1) and
 * expecting the angle to grow by 45 each time, so the angle is in degrees, measured clockwise from
 * the positive y axis.
 */
import cloud.fm.utils.VectorUtil;

import com.badlogic.gdx.math.Vector2;

import org.junit.Assert;
import org.junit.Test;

public class VectorUtilTest {

    @Test
    public void getAngleTest() {
        Vector2 d = new Vector2(0, 1);
        float angle = 0f;
        // There is no rotation yet, so the straight-up vector must give exactly 0, with no
        // tolerance.
        Assert.assertTrue("Wrong angle, should be: " + angle + " is: " + VectorUtil.getAngle(d.x, d.y), angle == VectorUtil.getAngle(d.x, d.y));
        // 45 degrees
        angle += 45f;
        // libGDX's rotate turns counterclockwise for positive degrees, so -45 is a clockwise step;
        // the result, about (0.707, 0.707), must read as 45.
        d.rotate(-45f);
        // Rotation leaves float error in x and y, so from here on the angle is compared within
        // 0.0001 either way.
        Assert.assertTrue("Wrong angle, should be: " + angle + " is: " + VectorUtil.getAngle(d.x, d.y), angle + 0.0001f >= VectorUtil.getAngle(d.x, d.y) && angle - 0.0001f <= VectorUtil.getAngle(d.x, d.y));

        // 90 degrees
        angle += 45f;
        d.rotate(-45f);
        Assert.assertTrue("Wrong angle, should be: " + angle + " is: " + VectorUtil.getAngle(d.x, d.y), angle + 0.0001f >= VectorUtil.getAngle(d.x, d.y) && angle - 0.0001f <= VectorUtil.getAngle(d.x, d.y));

        // 135 degrees
        angle += 45f;
        d.rotate(-45f);
        Assert.assertTrue("Wrong angle, should be: " + angle + " is: " + VectorUtil.getAngle(d.x, d.y), angle + 0.0001f >= VectorUtil.getAngle(d.x, d.y) && angle - 0.0001f <= VectorUtil.getAngle(d.x, d.y));

        // 180 degrees
        angle += 45f;
        d.rotate(-45f);
        Assert.assertTrue("Wrong angle, should be: " + angle + " is: " + VectorUtil.getAngle(d.x, d.y), angle + 0.0001f >= VectorUtil.getAngle(d.x, d.y) && angle - 0.0001f <= VectorUtil.getAngle(d.x, d.y));

        // 225 degrees
        angle += 45f;
        d.rotate(-45f);
        Assert.assertTrue("Wrong angle, should be: " + angle + " is: " + VectorUtil.getAngle(d.x, d.y), angle + 0.0001f >= VectorUtil.getAngle(d.x, d.y) && angle - 0.0001f <= VectorUtil.getAngle(d.x, d.y));

        // 270 degrees
        angle += 45f;
        d.rotate(-45f);
        Assert.assertTrue("Wrong angle, should be: " + angle + " is: " + VectorUtil.getAngle(d.x, d.y), angle + 0.0001f >= VectorUtil.getAngle(d.x, d.y) && angle - 0.0001f <= VectorUtil.getAngle(d.x, d.y));

        // 315 degrees
        angle += 45f;
        d.rotate(-45f);
        Assert.assertTrue("Wrong angle, should be: " + angle + " is: " + VectorUtil.getAngle(d.x, d.y), angle + 0.0001f >= VectorUtil.getAngle(d.x, d.y) && angle - 0.0001f <= VectorUtil.getAngle(d.x, d.y));

        // 360 degrees
        angle = 0f;
        d.rotate(-45f);
        // After eight turns d is back at (0, 1), and getAngle's range [0, 360) gives 0.
        Assert.assertTrue("Wrong angle, should be: " + angle + " is: " + VectorUtil.getAngle(d.x, d.y), angle + 0.0001f >= VectorUtil.getAngle(d.x, d.y) && angle - 0.0001f <= VectorUtil.getAngle(d.x, d.y));

        // A ninth step with no assertion after it.
        angle += 45f;
        d.rotate(-45f);
    }

}
