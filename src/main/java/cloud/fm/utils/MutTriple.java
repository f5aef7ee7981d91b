package cloud.fm.utils;

/**
 * Class to store three values of different classes.
 *
 * @param <A> First class.
 * @param <B> Second class.
 * @param <C> Third class.
 */
public class MutTriple<A, B, C> {
	
	/**
	 * The first, second & third values.
	 */
	public A first;
	/**
	 * All three fields are public and mutable, and the references are stored without copying.
	 */
	public B second;
	public C third;
	
	/**
	 * Make triple.
	 * @param a First value.
	 * @param b Second value.
	 * @param c Third value.
	 */
	public MutTriple(A a, B b, C c) {
		first = a;
		second = b;
		third = c;
	}
	
}
