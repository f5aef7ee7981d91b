/*
 * Static 2D and 3D vector helpers: normalisation, dot product, Euclidean and Manhattan distance,
 * compass-style headings, and in-place rotation about each axis. Headings are in degrees, measured
 * clockwise from positive y. getAngle builds them from its own polynomial arctan, which uses the
 * POLYNOM helpers and the coefficient tables. The angle-difference methods compare two such
 * headings, and the rotate methods change and return the vector passed in. Only constant tables
 * are shared.
 */
package cloud.fm.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class VectorUtil {

	public static Vector2 normalise(float vx, float vy){
		// A zero-length input gives 0/0, so each component comes back NaN; the root is taken in
		// double and each quotient is cast back to float.
		double distance = Math.sqrt(vx*vx+vy*vy);
		return new Vector2((float)(vx/distance), (float)(vy/distance));
	}
	
	public static Vector3 normalise(float vx, float vy, float vz){
		// As in the 2D form, a zero vector yields NaN components.
		double distance = Math.sqrt(vx*vx+vy*vy+vz*vz);
		return new Vector3((float)(vx/distance), (float)(vy/distance), (float)(vz/distance));
	}
	
	/**
	 * Mixes a Vector2 with loose components, e.g. (1,2)·(3,4) = 3 + 8 = 11.
	 */
	public static float dot(Vector2 v1, float vx, float vy){
		return v1.x*vx + v1.y*vy;
	}
	
	public static float getDistance(float vx, float vy, float x, float y){
		float xv = vx-x;
		float yv = vy-y;
		
		return (float)Math.sqrt(xv*xv+yv*yv);
	}
	
	/**
	 * Example: (1,2) to (4,0) gives |−3| + |2| = 5.
	 */
	public static float getManhattanDistance(float x1, float y1, float x2, float y2){
		float x = x1 - x2;
		if (x <= 0) x = -x;
		
		float y = y1 - y2;
		if (y <= 0) y = -y;
		
		return x + y;
	}
	
	public static float getDistance(float vx, float vy, float vz, float x, float y, float z){
		return (float)Math.sqrt(Math.pow(vx-x, 2)+Math.pow(vy-y, 2)+Math.pow(vz-z, 2));
	}
	
	/** angle in degrees of (x, y) seen from (fromX, fromY),
	 *  0 along positive y, increasing clockwise, in [0, 360) */
	public static float getAngle(float x, float y, float fromX, float fromY){
		return getAngle(x - fromX, y - fromY);
	}
	
	/** angle in degrees of (x, y),
	 *  0 along positive y, increasing clockwise, in [0, 360) */
	public static float getAngle(float x, float y){
		float angle;
		
		// x == 0 is handled apart because y/x would divide by zero; the point is then straight up
		// (0, which includes the origin) or straight down (180).
		if (x == 0) {
			if (y >= 0){
				angle = 0;
			} else {
				angle = 180;
			}
		} else {
			// Subtracting the arctan from 90 turns an angle counter-clockwise from x into one
			// clockwise from y; e.g. (1,1): arctan(1) = 45°, so 90 − 45 = 45.
			angle = 90 - getArcTan(y/x) * MathUtils.radiansToDegrees;
		}
		
		// The arctan covers only the right half-plane, so left-hand points are turned half a
		// circle: (−1,1) gives 90 − (−45) = 135, plus 180 = 315.
		if (x < 0){
			angle += 180;
		}
		
		if (angle < 0)
			angle += 360;
		
		return angle;
	}
	
	// START: ARCTAN IMPLEMENTATION STUFF
 	public static final float[] BASE_ANGLES = {0.0f,
		MathUtils.PI * (1.0f / 6.0f),
		MathUtils.PI * (2.0f / 4.0f),
		MathUtils.PI * (1.0f / 3.0f)};
	
	public static final float PI_OVER_2 = MathUtils.PI / 2f;
	public static final float PI_OVER_3 = MathUtils.PI / 3f;
	public static final float PI_OVER_6 = MathUtils.PI / 6f;
	
	/**
	 * P_COEFFS is read as a cubic in g and Q_COEFFS as a quartic, so the arrays need at least 4
	 * and 5 entries.
	 */
	public static final float[] P_COEFFS = {-13.68876964835176f, -20.50585616062515f,
		-8.49462385468748f, -0.83758299368150f};
	
	public static final float[] Q_COEFFS = {41.066307f, 86.15735170377952f,
			59.578438711864935f, 15.024001160028576f, 1};
	 
	/* tan(PI/12) = 2-sqrt(3) */
	public static final float SQRT3_NEG_2 =(float) (2.0-Math.sqrt(3));
	 
	/*
	 * fast polynomial approximation of arctan, result in radians
	 */
	private static float getArcTan(float x) {
		// arctan is odd, so the sign is stripped here and put back at the end, and only x ≥ 0 is
		// approximated.
		boolean neg = x < 0;
		if (neg)
			x = -x;
		int n = 0;
		// For x > 1, arctan(x) = π/2 − arctan(1/x); n = 2 selects BASE_ANGLES[2] = π/2 and the
		// later negation.
		if (x > 1) {
			x = 1 / x;
			n = 2;
		}
		 
		// Above tan(π/12), x becomes (√3·x − 1)/(√3 + x) by the tangent subtraction formula,
		// shifting the angle by π/6; n gains 1 to add π/6 back, or with n = 3 to give π/3 minus
		// the result.
		if (x > SQRT3_NEG_2) {
			n++;
			x = (x * 0.732050807568877f - 0.5f - 0.5f + x) /
			(1.732050807568877f + x);
		}
	 
		// The reduced x now lies in [0, tan(π/12)], where x + x·g·P(g)/Q(g) with g = x²
		// approximates arctan.
		float g = x * x;
		x = x + x * g * POLYNOM3(g, P_COEFFS, 0) /
	                POLYNOM4(g, Q_COEFFS, 0);
		// For n of 2 or 3 the reduced angle was measured from the far end, so it is subtracted
		// from the base angle instead of added.
		if (n > 1)
			x = -x;
		x = x + BASE_ANGLES[n];
		return neg ? -x : x;
	}
		 
	/**
	 * The POLYNOM helpers evaluate in Horner form: POLYNOMk reads coeffs[offset] through
	 * coeffs[offset+k], lowest power first.
	 */
	private static float POLYNOM1(float x, float[] coeffs, int offset) {
		return coeffs[offset+1]*x+coeffs[offset+0];
	}

	private static float POLYNOM2(float x, float[] coeffs, int offset) {
		return POLYNOM1(x,coeffs,offset+1) * x + coeffs[offset+0];
	}

	private static float POLYNOM3(float x, float[] coeffs, int offset) {
		return POLYNOM2(x,coeffs,offset+1) * x + coeffs[offset+0];
	}

	private static float POLYNOM4(float x, float[] coeffs, int offset) {
		return POLYNOM3(x,coeffs,offset+1) * x + coeffs[offset+0];
	}
	// END: ARCTAN IMPLEMENTATION STUFF
	
	public static float getPositiveAngle(float angle){
		// Non-negative angles wrap with %, e.g. 400 → 40; a negative angle gets a single 360
		// added, e.g. −30 → 330.
		if (angle >= 0){
			return angle % 360;
		}
		
		return angle + 360;
	}
	
	/** smallest angle between angle1 and the direction
	 * from (fromX, fromY) to (x, y) */
	public static float getAngle(float x, float y, float fromX,
			float fromY, float angle1) {
		float angle2 = getAngle(x, y, fromX, fromY);
		
		return getPositiveMinMagnitudeAngle(angle1, angle2);
	}
	
	/**
	 * Returns the unsigned gap between two headings the shorter way round. For 350 and 10 it is
	 * 340 one way and 20 the other, so 20; with both inputs in [0, 360) the result lies in [0,
	 * 180].
	 */
	public static float getPositiveMinMagnitudeAngle(float angle1, float angle2){
		float result1;
		float result2;

		if (angle2 < angle1){
			result1 = angle1 - angle2;
			result2 = 360f - result1;
		} else {
			result2 = angle2 - angle1;
			result1 = 360f - result2;
		}

		if (!(result1 <= result2)){
			result1 = result2;
		}
		
		return result1;
	}
	
	/**
	 * The same gap but signed, equal to angle1 − angle2 wrapped to the shorter side: (10, 350)
	 * gives +20 and (350, 10) gives −20; an exact 180 comes back positive.
	 */
	public static float getMinMagnitudeAngle(float angle1, float angle2){
		float result1;
		float result2;

		if (angle2 < angle1){
			result1 = angle1 - angle2;
			result2 = 360f - result1;
		} else {
			result2 = angle2 - angle1;
			result1 = 360f - result2;
		}

		if (result1 <= result2){
			return result1;
		}
		
		return -result2;
	}
	
	/**
	 * Rotates v about z by d degrees, counter-clockwise in the x-y plane for positive d, changing
	 * v in place; the old x and y are saved first since each new component needs both.
	 */
	public static Vector3 rotateZ(Vector3 v, float d){
		float cos = (float) Math.cos(d*MathUtils.degreesToRadians);
		float sin = (float) Math.sin(d*MathUtils.degreesToRadians);

		float x, y;
		x = v.x;
		y = v.y;

		v.x = x*cos - y*sin;
		v.y = x*sin + y*cos;
		return v;
	}
	
	/**
	 * Rotation about y by d degrees; z is read before x is overwritten, and v itself is returned.
	 */
	public static Vector3 rotateY(Vector3 v, float d){
		float cos = (float) Math.cos(d*MathUtils.degreesToRadians);
		float sin = (float) Math.sin(d*MathUtils.degreesToRadians);

		float x, z;
		x = v.x;
		z = v.z;

		v.x = x*cos + z*sin;
		v.z = -x*sin + z*cos;
		return v;
	}
	
	/**
	 * Rotation about x by d degrees, changing y and z of v in place.
	 */
	public static Vector3 rotateX(Vector3 v, float d){
		float cos = (float) Math.cos(d*MathUtils.degreesToRadians);
		float sin = (float) Math.sin(d*MathUtils.degreesToRadians);

		float z, y;
		z = v.z;
		y = v.y;

		v.y = y*cos - z*sin;
		v.z = y*sin + z*cos;
		return v;
	}
}
