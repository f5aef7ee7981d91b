package cloud.fm.utils;

/**
 * Class to store two floats.
 */
public class FloatPair {
	
	/**
	 * The first & second floats.
	 */
	public float first, second;
	
	/**
	 * Make pair.
	 * @param a float a.
	 * @param b float b.
	 */
	public FloatPair(float a, float b) {
		// Both fields are public and mutable, so any holder of this pair sees later writes.
		first = a;
		second = b;
	}
	
}
