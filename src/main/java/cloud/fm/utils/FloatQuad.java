package cloud.fm.utils;

/**
 * Class to store four floats.
 */
public class FloatQuad {
	
	/**
	 * The first, second, third and fourth floats.
	 */
	public float first,second,third,fourth;
	
	/**
	 * Make quad.
	 * @param a float a.
	 * @param b float b.
	 * @param c float c.
	 * @param d float d.
	 */
	public FloatQuad(float a, float b, float c, float d) {
		// All four fields are public and mutable, so any holder of this quad sees later writes.
		first = a;
		second = b;
		third = c;
		fourth = d;
	}
	
}
