/*
 * Point test for a rectangle given by centre and size: centre (10, 10), 4 by 2 spans 8 to 12 and 9
 * to 11.
 */
package cloud.fm.utils;

public class OverlapTester
{

	/**
	 * True when (x, y) lies strictly inside the width x height rectangle centred on (cX, cY); a
	 * point on an edge is outside.
	 */
	public static boolean pointStrictlyBetween(float cX, float cY, float width, float height, float x, float y)
	{
		return x > cX - width / 2 && x < cX + width / 2 && y > cY - height / 2 && y < cY + height / 2;
	}

}
