package cloud.fm.utils;

/**
 * Class to store two values of defined types.
 *
 * @param <A> Class for value a.
 * @param <B> Class for value b.
 */
public class MutPair<A, B> {
	
	/**
	 * The first & second values.
	 */
	public A first;
	/**
	 * Fields are public and mutable, and the constructor stores the given references without
	 * copying them.
	 */
	public B second;
	
	/**
	 * Make pair.
	 * @param a First value a.
	 * @param b Second value b.
	 */
	public MutPair(A a, B b) {
		first = a;
		second = b;
	}
	
}
