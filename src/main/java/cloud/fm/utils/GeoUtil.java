package cloud.fm.utils;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Useful utilities for performing geometry.
 */
public class GeoUtil {
	
	/**
	 * Find the closest distance between a straight line segment and a given point.
	 * @param v1 Start point.
	 * @param v2 End point.
	 * @param test Point to test.
	 * @return Closest distance from the straight line segment to the point.
	 */
	public static float getShortestDistanceFromSegment(Vector2 v1, Vector2 v2, Vector2 test) {
		return getShortestDistanceFromSegment(v1,v2,test.x,test.y);
	}
	
	/**
	 * Find the closest distance between a straight line segment and a given point.
	 * @param v1 Start point.
	 * @param v2 End point.
	 * @param testx Test x.
	 * @param testy Test y.
	 * @return Closest distance from the straight line segment to the point.
	 */
	public static float getShortestDistanceFromSegment(Vector2 v1, Vector2 v2, float testx, float testy) {
		return getShortestDistanceFromSegment(v1.x,v1.y,v2.x,v2.y,testx,testy);
	}
	
	/**
	 * Find the closest distance between a straight line segment and a given point.
	 * @param x1 Start point x.
	 * @param y1 Start point y.
	 * @param x2 End point x.
	 * @param y2 End point y.
	 * @param testx Test x.
	 * @param testy Test y.
	 * @return Closest distance from the straight line segment to the point.
	 */
	public static float getShortestDistanceFromSegment(float x1, float y1, float x2, float y2, float testx, float testy) {
		// This allocates a new vector on every call.
		Vector2 v = getClosestPointOnSegment(x1,y1,x2,y2,testx,testy);
		return v.dst(testx, testy);
	}
	
	/**
	 * Gets the closest point on a line to the given point.
	 * @param v1 Point indicating the start of the line.
	 * @param v2 Point indicating the end of the line.
	 * @param test Point to test.
	 * @return Coordinates of the closest point on the line, in the form of a vector.
	 */
	public static Vector2 getClosestPointOnLine(Vector2 v1, Vector2 v2, Vector2 test) {
		// Allocates a new vector; the overload taking ret reuses one instead.
		return getClosestPointOnLine(new Vector2(),v1,v2,test);
	}
	
	/**
	 * Gets the closest point on a line to the given point.
	 * @param ret Vector to dump the answer into instead of creating a new vector.
	 * @param v1 Point indicating the start of the line.
	 * @param v2 Point indicating the end of the line.
	 * @param test Point to test.
	 * @return Coordinates of the closest point on the line, in the form of a vector.
	 */
	public static Vector2 getClosestPointOnLine(Vector2 ret, Vector2 v1, Vector2 v2, Vector2 test) {
		return getClosestPointOnLine(ret,v1.x,v1.y,v2.x,v2.y,test.x,test.y);
	}
	
	/**
	 * Gets the closest point on a line to the given point.
	 * @param ret Vector to dump the answer into instead of creating a new vector.
	 * @param x1 Point indicating the x start of the line.
	 * @param y1 Point indicating the y start of the line.
	 * @param x2 Point indicating the x end of the line.
	 * @param y2 Point indicating the y end of the line.
	 * @param testx x to test.
	 * @param testy y to test.
	 * @return Coordinates of the closest point on the line, in the form of a vector.
	 */
	public static Vector2 getClosestPointOnLine(Vector2 ret, float x1, float y1, float x2, float y2, float testx, float testy) {
		
		// Degenerate line, both ends are the same point
		if(x1 == x2 && y1 == y2) {
			// Returning the shared end point here avoids dividing by a zero squared length below.
			return ret.set(x1,y1); // Hopefully this doesn't happen?
		} else {
			
			// ret is borrowed as scratch for the direction vector before it receives the answer,
			// so ret must not be one of the inputs.
			ret.set(x2,y2); // Direction vector of the line
			ret.sub(x1,y1);
			
			// Find t along the line.
			float t = VectorUtil.dot(ret, testx-x1,testy-y1) / ret.dot(ret);
			
			// Scale and set the result.
			ret.mul(t);
			// t is not clamped, so the point may lie beyond either end. For example, (0,0)-(4,0)
			// with test (1,3) gives t = 4/16 = 0.25 and the point (1,0).
			return ret.add(x1,y1);
			
		}
		
	}
	
	/**
	 * Get closest point to and distance from a given point on a line segment.
	 * @param v1 Start point of the segment.
	 * @param v2 End point of the segment.
	 * @param test The test point which isn't necessarily on the segment.
	 * @return Pair containing the nearest point on the segment, and the distance from that point to the test point.
	 */
	public static MutPair<Vector2,Float> getClosestPointAndDistanceToSegment(Vector2 v1, Vector2 v2, Vector2 test) {
		return getClosestPointAndDistanceToSegment(new MutPair<>(new Vector2(),0f),v1,v2,test.x,test.y);
	}
	
	/**
	 * Get closest point to and distance from a given point on a line segment.
	 * @param v1 Start point of the segment.
	 * @param v2 End point of the segment.
	 * @param testx Test x.
	 * @param testy Test y.
	 * @return Pair containing the nearest point on the segment, and the distance from that point to the test point.
	 */
	public static MutPair<Vector2,Float> getClosestPointAndDistanceToSegment(Vector2 v1, Vector2 v2, float testx, float testy) {
		return getClosestPointAndDistanceToSegment(new MutPair<>(new Vector2(),0f),v1,v2,testx,testy);
	}
	
	/**
	 * Get closest point to and distance from a given point on a line segment.
	 * @param x1 Start point x.
	 * @param y1 Start point y.
	 * @param x2 End point x.
	 * @param y2 End point y.
	 * @param testx Test x.
	 * @param testy Test y.
	 * @return Pair containing the nearest point on the segment, and the distance from that point to the test point.
	 */
	public static MutPair<Vector2,Float> getClosestPointAndDistanceToSegment(float x1, float y1, float x2, float y2, float testx, float testy) {
		return getClosestPointAndDistanceToSegment(new MutPair<>(new Vector2(),0f),x1,y1,x2,y2,testx,testy);
	}
	
	/**
	 * Get closest point to and distance from a given point on a line segment.
	 * @param p1 First value in the pair containing the calculated closest point is put into p1.first.
	 * @param v1 Start point of the segment.
	 * @param v2 End point of the segment.
	 * @param test The test point which isn't necessarily on the segment.
	 * @return Pair containing the nearest point on the segment, and the distance from that point to the test point.
	 */
	public static MutPair<Vector2,Float> getClosestPointAndDistanceToSegment(MutPair<Vector2,Float> p1, Vector2 v1, Vector2 v2, Vector2 test) {
		return getClosestPointAndDistanceToSegment(p1,v1,v2,test.x,test.y);
	}
	
	/**
	 * Get closest point to and distance from a given point on a line segment.
	 * @param p1 First value in the pair containing the calculated closest point is put into p1.first.
	 * @param v1 Start point of the segment.
	 * @param v2 End point of the segment.
	 * @param testx Test x.
	 * @param testy Test y.
	 * @return Pair containing the nearest point on the segment, and the distance from that point to the test point.
	 */
	public static MutPair<Vector2,Float> getClosestPointAndDistanceToSegment(MutPair<Vector2,Float> p1, Vector2 v1, Vector2 v2, float testx, float testy) {
		return getClosestPointAndDistanceToSegment(p1,v1.x,v1.y,v2.x,v2.y,testx,testy);
	}
	
	/**
	 * Get closest point to and distance from a given point on a line segment.
	 * @param p1 First value in the pair containing the calculated closest point is put into p1.first.
	 * @param x1 Start point x.
	 * @param y1 Start point y.
	 * @param x2 End point x.
	 * @param y2 End point y.
	 * @param testx Test x.
	 * @param testy Test y.
	 * @return Pair containing the nearest point on the segment, and the distance from that point to the test point.
	 */
	public static MutPair<Vector2,Float> getClosestPointAndDistanceToSegment(MutPair<Vector2,Float> p1, float x1, float y1, float x2, float y2, float testx, float testy) {
		// p1.first must be a non-null vector; it is overwritten in place, and the distance is
		// boxed into p1.second.
		getClosestPointOnSegment(p1.first,x1,y1,x2,y2,testx,testy);
		p1.second = p1.first.dst(testx,testy);
		return p1;
	}
	
	/**
	 * Gets the closest point on a line segment to the given point.
	 * @param v1 Point indicating the start of the line segment.
	 * @param v2 Point indicating the end of the line segment.
	 * @param test Point to test.
	 * @return Coordinates of the closest point on the line, in the form of a vector.
	 */
	public static Vector2 getClosestPointOnSegment(Vector2 v1, Vector2 v2, Vector2 test) {
		return getClosestPointOnSegment(new Vector2(),v1,v2,test);
	}
	
	/**
	 * Gets the closest point on a line segment to the given point.
	 * @param v1 Point indicating the start of the line segment.
	 * @param v2 Point indicating the end of the line segment.
	 * @param testx Test x.
	 * @param testy Test y.
	 * @return Coordinates of the closest point on the line, in the form of a vector.
	 */
	public static Vector2 getClosestPointOnSegment(Vector2 v1, Vector2 v2, float testx, float testy) {
		return getClosestPointOnSegment(new Vector2(),v1.x,v1.y,v2.x,v2.y,testx,testy);
	}
	
	/**
	 * Gets the closest point on a line segment to the given point.
	 * @param ret Vector to dump the answer into instead of creating a new vector.
	 * @param v1 Point indicating the start of the line segment.
	 * @param v2 Point indicating the end of the line segment.
	 * @param test Point to test.
	 * @return Coordinates of the closest point on the line, in the form of a vector.
	 */
	public static Vector2 getClosestPointOnSegment(Vector2 ret, Vector2 v1, Vector2 v2, Vector2 test) {
		return getClosestPointOnSegment(ret,v1.x,v1.y,v2.x,v2.y,test.x,test.y);
	}

	/**
	 * Gets the closest point on a line segment to the given point.
	 * @param x1 Point indicating the x start of the line segment.
	 * @param y1 Point indicating the y start of the line segment.
	 * @param x2 Point indicating the x end of the line segment.
	 * @param y2 Point indicating the y end of the line segment.
	 * @param testx x to test.
	 * @param testy y to test.
	 * @return Coordinates of the closest point on the line, in the form of a vector.
	 */
	public static Vector2 getClosestPointOnSegment(float x1, float y1, float x2, float y2, float testx, float testy) {
		return getClosestPointOnSegment(new Vector2(),x1,y1,x2,y2,testx,testy);
	}
	
	/**
	 * Gets the closest point on a line segment to the given point.
	 * @param ret Vector to dump the answer into instead of creating a new vector.
	 * @param x1 Point indicating the x start of the line segment.
	 * @param y1 Point indicating the y start of the line segment.
	 * @param x2 Point indicating the x end of the line segment.
	 * @param y2 Point indicating the y end of the line segment.
	 * @param testx x to test.
	 * @param testy y to test.
	 * @return Coordinates of the closest point on the line, in the form of a vector.
	 */
	public static Vector2 getClosestPointOnSegment(Vector2 ret, float x1, float y1, float x2, float y2, float testx, float testy) {
		ret = getClosestPointOnLine(ret,x1,y1,x2,y2,testx,testy);
		// The line projection is clamped to the end point it overshoots. x is checked first, then
		// y, which catches vertical segments where x equals both ends. For example, (0,0)-(4,0)
		// with test (6,3) projects to (6,0), which is past both x values, so (4,0) is returned.
		if ( ret.x < x1 && ret.x < x2 ) {
			if ( x1 < x2 ) {
				ret = ret.set(x1,y1);
			} else {
				ret = ret.set(x2,y2);
			}
		} else if ( ret.x > x1 && ret.x > x2 ) {
			if ( x1 > x2 ) {
				ret = ret.set(x1,y1);
			} else {
				ret = ret.set(x2,y2);
			}
		} else if ( ret.y < y1 && ret.y < y2 ) {
			if ( y1 < y2 ) {
				ret = ret.set(x1,y1);
			} else {
				ret = ret.set(x2,y2);
			}
		} else if ( ret.y > y1 && ret.y > y2 ) {
			if ( y1 > y2 ) {
				ret = ret.set(x1,y1);
			} else {
				ret = ret.set(x2,y2);
			}		
		}
		return ret;
	}
	
	/**
	 * Gets the point of intersection that lies on a finite circle. 
	 * This is one single point.
	 * A Vector2 is returned, or null if no finite intersection.
	 * The point closest to the centre of circle 2 will always be returned.
	 *
	 * @param x0 Circle 1 centre x.
	 * @param y0 Circle 1 centre y.
	 * @param r1 Circle 1 radius.
	 * @param x1 Circle 2 centre x.
	 * @param y1 Circle 2 centre y.
	 * @param r2 Circle 2 radius.
	 * @return Vector containing intersection point, if any.
	 */
	public static Vector2 getCircleIntersectionPoint(float x0, float y0, float r1, float x1, float y1, float r2){
		// When d is zero (coincident centres), the divisions by d below give infinite or NaN
		// coordinates. getCircleHitAngle rules this case out before calling.
		float d  = (float) Math.sqrt((Math.pow(x1 - x0, 2) + Math.pow(y1 - y0, 2)));
		float a;
		float h;
		boolean onePointTouch = false;
		
		// This is an exact float equality, so circles that touch only within rounding take the
		// general branch, where h comes out near zero.
		if (d == r1 + r2) {	
			/* Line through the centers of circle 1 and 2 passes exactly through the second point whose coordinates we are looking for. */

			a = r1;
			onePointTouch = true;
			
		} else if (d > r1 + r2) { 
			// No solution and no point
			return null;
		} else {
			// a is the distance from centre 1, along the line of centres, to the foot of the
			// shared chord. For example, centres 8 apart with both radii 5 give a = (25 - 25 + 64)
			// / 16 = 4 and h = 3.
			a = ((r1 * r1) - (r2 * r2) + (d * d)) / (2 * d);		
		}
		
		// When a exceeds r1, as when one circle lies wholly inside the other, the root is NaN.
		// Callers detect that by comparing a coordinate with itself.
		h  = (float) Math.sqrt((r1 * r1) - (a * a));
		
		Vector2 v = new Vector2(x0 + (a * (x1 - x0)) / d , y0 + (a * (y1 - y0)) / d);   

		if (!onePointTouch) {
			// The two points lie on the shared chord, h either side of v, across the line of centres.
			float x1b1  = v.x + (h * (y1 - y0)) / d;     
			float x2b1  = v.x - (h * (y1 - y0)) / d;	
			float y1b1  = v.y - (h * (x1 - x0)) / d;
			float y2b1  = v.y + (h * (x1 - x0)) / d;	
			        
			/* take closest point */
				double dx1 = Math.sqrt(Math.pow(x1-x1b1, 2) + Math.pow(y1-y1b1, 2)); // closest intersection point
				double dx2 = Math.sqrt(Math.pow(x1-x2b1, 2) + Math.pow(y1-y2b1, 2));
				
				// On a tie the candidate built with +h wins.
				if(dx1 <= dx2) {
					v.x = x1b1;
					v.y = y1b1;
				} else {
					v.x = x2b1;
					v.y = y2b1;
				}
				
		}
				
		return v;
		
	}

	/**
	 * Gets the angle formed from a perfect circle hit off another perfect circle.
	 * This assumes both objects are perfect. This angle adds to the angle 
	 * of the circle travelling towards the centre.
	 *
	 * @param x0 Circle 1 centre x.
	 * @param y0 Circle 1 centre y.
	 * @param r1 Circle 1 radius.
	 * @param x1 Circle 2 centre x.
	 * @param y1 Circle 2 centre y.
	 * @param r2 Circle 2 radius.
	 * @param dirx Direction of travel x.
	 * @param diry Direction of travel y.
	 * @return Angle in degrees from collision normal, starting on the left.
	 */
	public static float getCircleHitAngle(float x0, float y0, float r1, float x1, float y1, float r2, float dirx, float diry){
		
		float ret = 0f;
		
		// Equal centres return 0 here, so getCircleIntersectionPoint never divides by a zero
		// distance.
		if (x0 != x1 || y0 != y1) {
			
			// Find the point to see the hit point if any
			Vector2 v = getCircleIntersectionPoint(x0,y0,r1,x1,y1,r2);
			// v.x == v.x is false only for NaN, which the intersection gives when one circle lies
			// inside the other.
			if(v != null && v.x == v.x && v.y == v.y){// hit
				
				// Obtain the directional vector normalised to find the dot product
				Vector2 dir = new Vector2(dirx,diry);
				dir.nor();
					
				// Obtain the normal vector
				Vector2 normal = new Vector2(v.x-x0, v.y-y0);
				normal.nor();
				
				// Obtain the dot product
				Vector2 rev = new Vector2(-dir.x, -dir.y); // Direction of attack you are looking at
				float bd = rev.dot(normal);
				
				// Obtain the answer angle
				// First the reflected direction: 2 * (rev . N) * N - rev
				Vector2 newVel = new Vector2((bd * normal.x * 2f) - rev.x, (bd * normal.y * 2f) - rev.y);
				// Vector2.angle() is in degrees in [0, 360), so this difference is not wrapped and
				// can fall anywhere in (-360, 360).
				ret = newVel.angle() - dir.angle(); // Difference in direction
				
			}
		}
		
		return ret;
		
	}
	
	/**
	 * Gets the angle formed from a perfect circle hit off another perfect circle.
	 * This assumes both objects are perfect. This angle adds to the angle 
	 * of the circle travelling towards the centre.
	 * The direction travelled is taken from the last position to the centre of circle 2.
	 *
	 * @param x0 Circle 1 centre x.
	 * @param y0 Circle 1 centre y.
	 * @param r1 Circle 1 radius.
	 * @param x1 Circle 2 centre x.
	 * @param y1 Circle 2 centre y.
	 * @param r2 Circle 2 radius.
	 * @param lastPos Last position of circle 2.
	 * @return Angle in degrees from collision normal, starting on the left.
	 */
	public static float getCircleHitAngle(float x0, float y0, float r1, float x1, float y1, float r2, Vector2 lastPos) { 
		
		return getCircleHitAngle(x0, y0, r1, x1, y1, r2, (x1 - lastPos.x), (y1 - lastPos.y));
		
	}
	
	/**
	 * Gets the angle formed from a perfect circle hit of off another perfect circle.
	 * This assumes both objects are perfect. This angle adds to the angle of the circle travelling towards the centre.
	 * The angle is returned only if the centres are between r1 and r1 + r2 apart, otherwise 0 is returned.
	 * This is returned as a single scalar (float).
	 * You need the previous position you took this jaunt from.
	 *
	 * @param x0 Circle 1 centre x.
	 * @param y0 Circle 1 centre y.
	 * @param r1 Circle 1 radius.
	 * @param x1 Circle 2 centre x.
	 * @param y1 Circle 2 centre y.
	 * @param r2 Circle 2 radius.
	 * @param lastPos Last x and y of circle 2.
	 * @return Angle in degrees from collision normal.
	 */
	public static float getOutsideCircleHitAngle(float x0, float y0, float r1, float x1, float y1, float r2, Vector2 lastPos) {
		
		return getOutsideCircleHitAngle(x0, y0, r1, x1, y1, r2, (x1 - lastPos.x), (y1 - lastPos.y));
		
	}
	
	/**
	 * Gets the angle formed from a perfect circle hit of off another perfect circle.
	 * This assumes both objects are perfect. This angle adds to the angle of the circle travelling towards the centre.
	 * The angle is returned only if the centres are between r1 and r1 + r2 apart, otherwise 0 is returned.
	 * This is returned as a single scalar (float).
	 *
	 * @param x0 Circle 1 centre x.
	 * @param y0 Circle 1 centre y.
	 * @param r1 Circle 1 radius.
	 * @param x1 Circle 2 centre x.
	 * @param y1 Circle 2 centre y.
	 * @param r2 Circle 2 radius.
	 * @param lastX Direction of travel x.
	 * @param lastY Direction of travel y.
	 * @return Angle in degrees from collision normal.
	 */
	public static float getOutsideCircleHitAngle(float x0, float y0, float r1, float x1, float y1, float r2, float lastX, float lastY) {
		
		// Only hitting when touching from the outside
		float d = VectorUtil.getDistance(x0, y0, x1, y1); // Distance of centres
		// The ends are inclusive: d equal to r1 or to r1 + r2 still goes on to compute an angle.
		if((d > (r1 + r2)) || (d < r1)) {
			return 0f; // Too far apart to touch, or inside circle 1
		}
		
		return getCircleHitAngle(x0, y0, r1, x1, y1, r2, lastX, lastY);
		
	}
	
	/**
	 * Find an angle of a triangle from its three side lengths.
	 * @param a Side a.
	 * @param b Side b.
	 * @param c Side c.
	 * @return Angle facing side c.
	 */
	public static float angleInTriangle(float a, float b, float c) {
		
		//Uses cosine rule cos(C) = (a^2 + b^2 - c^2) / 2ab to find the top angle
		return (float) (Math.acos((a*a + b*b - c*c) / (2*a*b)) * MathUtils.radiansToDegrees); // Convert to degrees
		
	}
	
	/**
	 * Gets the positive answer to a quadratic equation (only for finite solutions).
	 * Does not check if the solution c will render the solutions infinite, check for yourself.
	 * @param a a in ax^2 ...
	 * @param b b in ... bx ...
	 * @param c c in ... + c
	 * @return The value of x satisfying this equation using the positive square root.
	 */
	public static float solveQuadraticEquationPositive(float a, float b, float c) {
		
		// When a is 0 this divides by zero, and a negative discriminant gives NaN. For a=1, b=-3,
		// c=2 the result is (3 + 1) / 2 = 2; the negative variant gives 1.
		return (float) ((-b + Math.sqrt(b*b - 4*a*c))/(2*a));
		
	}
	
	/**
	 * Gets the negative answer to a quadratic equation (only for finite solutions).
	 * Does not check if the solution c will render the solutions infinite, check for yourself.
	 * @param a a in ax^2 ...
	 * @param b b in ... bx ...
	 * @param c c in ... + c
	 * @return The value of x satisfying this equation using the negative square root.
	 */
	public static float solveQuadraticEquationNegative(float a, float b, float c) {
		
		return (float) ((-b - Math.sqrt(b*b - 4*a*c))/(2*a));
		
	}

	/**
	 * Finds the average distance pos v has on p.
	 * @param f Pos.
	 * @param v All the dest.
	 * @return Average distance.
	 */
	public static float findWeightedDistanceFrom(Vector2 f, Vector2... v) {
		return findWeightedDistanceFrom(f.x,f.y,v);
	}

	/**
	 * Finds the average distance pos v has on p.
	 * @param x Pos x.
	 * @param y Pos y.
	 * @param v All the dest.
	 * @return Average distance.
	 */
	public static float findWeightedDistanceFrom(float x, float y, Vector2... v) {
		// Every destination counts equally, and no destinations give 0 rather than a division by
		// zero. For example, (0,0) against (3,4) and (6,8) gives (5 + 10) / 2 = 7.5.
		float d = 0;
		int l = v.length;
		for(int i = 0; i < l; i++)
			d += v[i].dst(x,y);
		if(l != 0) d /= l;
		return d;
	}
	
	/**
	 * Finds the average distance pos v has on p.
	 * @param f Pos.
	 * @param v All the dest.
	 * @return Average distance.
	 */
	public static float findWeightedDistanceFrom(Vector3 f, Vector3... v) {
		return findWeightedDistanceFrom(f.x,f.y,f.z,v);
	}

	/**
	 * Finds the average distance pos v has on p.
	 * @param x Pos x.
	 * @param y Pos y.
	 * @param z Pos z.
	 * @param v All the dest.
	 * @return Average distance.
	 */
	public static float findWeightedDistanceFrom(float x, float y, float z, Vector3... v) {
		// Same unweighted mean as the 2D version, and no destinations give 0.
		float d = 0;
		int l = v.length;
		for(int i = 0; i < l; i++)
			d += v[i].dst(x,y,z);
		if(l != 0) d /= l;
		return d;
	}

	/**
	 * Find whether a line segment intersects a finite space.
	 * Assume that the plane is parallel to the xy axis so either z or y are irrelevant as they're the same.
	 * Note that the passed in vectors are modified.
	 * @param v1 Start of line.
	 * @param v2 End of line.
	 * @param nw Plane.
	 * @param ne Plane.
	 * @param sw Plane.
	 * @param se Plane.
	 * @return Whether this line segment hits the plane passed in.
	 */
	public static boolean lineIntersectPlane(Vector3 v1, Vector3 v2, Vector3 nw, Vector3 ne, Vector3 sw, Vector3 se) {
		
		// Convert the vectors to a vector in the form -x + y + z = c and a line in the vector form.
		Vector3 u = v2.sub(v1); // Directional vector
		// S is calculated by plugging the line into the plane equation and solving for S (c from a + bSx1 ...)
		// N is the plane
		Vector3 n1 = ne.sub(nw);
		// Vector3 sub, crs, mul and add each write into their receiver. After these calls u is v2,
		// n is ne, and intersectionPoint is v1, so callers needing the originals must pass copies.
		Vector3 n2 = sw.sub(nw);
		Vector3 n = n1.crs(n2); // Normal vector
		
		float u0 = u.dot(n);
		// A zero dot product means the segment runs parallel to the plane, and the method returns
		// false.
		if(u0 != 0) {
				
			float s1 = n.dot(nw.cpy().sub(v1)) / u0;
			
			// Both ends are inclusive, so a segment that just touches the plane at an endpoint
			// still counts.
			if(s1 >= 0 && s1  <= 1) { // Within line segment range
				
				Vector3 intersectionPoint = v1.add(u.mul(s1));
				// Do z axis, point must not lie in this range
				if(!((nw.z > se.z)?(intersectionPoint.z >= nw.z && intersectionPoint.z <= se.z):(intersectionPoint.z <= nw.z && intersectionPoint.z >= se.z))) { 
					// Do x axis, point must not lie in this range
					if(!((nw.x > se.x)?(intersectionPoint.x >= nw.x && intersectionPoint.x <= se.x):(intersectionPoint.x <= nw.x && intersectionPoint.x >= se.x))) { 
						// Do y axis
						if((nw.y > se.y)?(intersectionPoint.y <= nw.y && intersectionPoint.y >= se.y):(intersectionPoint.y >= nw.y && intersectionPoint.y <= se.y)) {
							return true;
						}
					}
				}
			}
		}	
		return false;
		
	}
	
	/**
	 * Given three points on the circle, find the centre.
	 * @param c Vector to store the result in.
	 * @param ax Point 1 x.
	 * @param ay Point 1 y.
	 * @param bx Point 2 x.
	 * @param by Point 2 y.
	 * @param cx Point 3 x.
	 * @param cy Point 3 y.
	 * @return Completed c vector.
	 */
	public static Vector2 findCentreOfCircle(Vector2 c, float ax, float ay, float bx, float by, float cx, float cy) {
		
		// Three collinear points make both denominators zero, giving infinite or NaN coordinates.
		// For example, (0,0), (2,0), (0,2) gives x = -8 / -4 / 2 = 1 and y = 8 / 4 / 2 = 1.
		final float x = ((ax*ax + ay*ay)*(cy-by) + (bx*bx + by*by)*(ay-cy) + (cx*cx + cy*cy)*(by-ay)) / ((cy-by)*ax + (ay-cy)*bx + (by-ay)*cx) / 2;
		final float y = ((ax*ax + ay*ay)*(cx-bx) + (bx*bx + by*by)*(ax-cx) + (cx*cx + cy*cy)*(bx-ax)) / ((cx-bx)*ay + (ax-cx)*by + (bx-ax)*cy) / 2;
		
		// The result is written into the caller's vector, which is also returned.
		c.x = x; c.y = y;
		
		return c;
		
	}
	
	/**
	 * Given three points on the circle, find the centre.
	 * @param ax Point 1 x.
	 * @param ay Point 1 y.
	 * @param bx Point 2 x.
	 * @param by Point 2 y.
	 * @param cx Point 3 x.
	 * @param cy Point 3 y.
	 * @return Completed c vector.
	 */
	public static Vector2 findCentreOfCircle(float ax, float ay, float bx, float by, float cx, float cy) {
		
		return findCentreOfCircle(new Vector2(), ax, ay, bx, by, cx, cy);
		
	}
	
	/**
	 * Given three points on the circle, find the centre.
	 * @param v1 Point 1.
	 * @param v2 Point 2.
	 * @param v3 Point 3.
	 * @return The centre c vector.
	 */
	public static Vector2 findCentreOfCircle(Vector2 v1, Vector2 v2, Vector2 v3) {
		
		return findCentreOfCircle(v1.x,v1.y,v2.x,v2.y,v3.x,v3.y);
		
	}
	
}
