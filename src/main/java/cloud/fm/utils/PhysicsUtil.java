package cloud.fm.utils;

import cloud.fm.model.PitchObject2D;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

/**
 * Useful utilities for physics calculations.
 */
public class PhysicsUtil {
	
	/**
	 * Obtains the distance travelled after a certain period of time after current travel vector u and current position.
	 * If dealing with game units, you are required to convert that to a unit which can be interpreted as the same on both axis.
	 * This tracks whether the object stops, and will return the distance from origin to the stop position.
	 * This does not account for steering or U-turns.
	 * This yields calculations such that the final vel is over-approximated by the manhatten distance (taking the absolute magnitude of vx and vy).
	 * @param current Current position.
	 * @param u Velocity.
	 * @param a Acceleration.
	 * @param t Time.
	 * @return Distance from current position to new position after a certain period of time, capped at the stopping distance.
	 */
	public static float getDistanceAfterTravel(Vector2 current, Vector2 u, float a, float t) {
		
		return getDistanceAfterTravel(current.x,current.y,u.x,u.y,a,t);
		
	}
	
	/**
	 * Obtains the distance travelled after a certain period of time after current travel vector u and current position.
	 * If dealing with game units, you are required to convert that to a unit which can be interpreted as the same on both axis.
	 * This tracks whether the object stops, and will return the distance from origin to the stop position.
	 * This does not account for steering or U-turns.
	 * This yields calculations such that the final vel is over-approximated by the manhatten distance (taking the absolute magnitude of vx and vy).
	 * @param cx Current position x.
	 * @param cy Current position y.
	 * @param u Velocity.
	 * @param a Acceleration.
	 * @param t Time.
	 * @return Distance from current position to new position after a certain period of time, capped at the stopping distance.
	 */
	public static float getDistanceAfterTravel(float cx, float cy, Vector2 u, float a, float t) {
		
		return getDistanceAfterTravel(cx,cy,u.x,u.y,a,t);
		
	}
	
	/**
	 * Obtains the distance travelled after a certain period of time after current travel vector u and current position.
	 * If dealing with game units, you are required to convert that to a unit which can be interpreted as the same on both axis.
	 * This tracks whether the object stops, and will return the distance from origin to the stop position.
	 * This does not account for steering or U-turns.
	 * This yields calculations such that the final vel is over-approximated by the manhatten distance (taking the absolute magnitude of vx and vy).
	 * @param cx Current position x.
	 * @param cy Current position y.
	 * @param vx Vel x.
	 * @param vy Vel y.
	 * @param a Acceleration.
	 * @param t Time.
	 * @return Distance from current position to new position after a certain period of time, capped at the stopping distance.
	 */
	public static float getDistanceAfterTravel(float cx, float cy, float vx, float vy, float a, float t) {
		
		float ax = 0, ay = 0;
		float alpha = Math.abs(vx) + Math.abs(vy);
		// A stationary object returns 0, which also avoids dividing by a zero alpha below.
		if ( alpha == 0 ) return ax; // If 0 all over then don't get the vector if you can't
		float u = (float) Math.sqrt(vx*vx + vy*vy); // Numeric truncated magnitude
		// With a negative a this is the time at which speed reaches zero. For example, speed 5 and
		// a = -2 give 2.5. With no deceleration it never stops.
		float tMax = a < 0 ? u / -a : Float.POSITIVE_INFINITY; // Find when it hits 0 sometimes t_max,
		
		if (!(tMax < t)) { // Then it won't be stopping, so carry on calculating rather than finding position at stop
			
			// Ignore the ux or uy as v = u + (alpha/p)at and r (distance) is s = ut + 1/2 at^2
			// Weight add to accelerate in correct direction, setting where limits are obeyed.
			ax = vx * t + vx * (0.5f * a * t * t) / alpha;
			ay = vy * t + vy * (0.5f * a * t * t) / alpha;
			
			// Final radial position
			float dist = VectorUtil.getDistance(cx, cy, cx + ax, cy + ay);
			float tar = a < 0 ? distanceTravelledUntilStop(vx,vy,a) : Float.POSITIVE_INFINITY;
			// The result is capped at the stopping distance, so it never goes past where the
			// object would halt.
			if(!(dist > tar)) return dist; // can't go passed my limits
			return tar;
			
		}
		
		return distanceTravelledUntilStop(vx,vy,a);
		
	}
	
	/**
	 * Gets the position of the object after a certain time of acceleration under this formulation.
	 * @param p Result vector.
	 * @param cx Current position x.
	 * @param cy Current position y.
	 * @param vx Vel x.
	 * @param vy Vel y.
	 * @param a Acceleration.
	 * @param t Time.
	 * @return Position after travelling.
	 */
	public static Vector2 getPointAfterTravel(Vector2 p, float cx, float cy, float vx, float vy, float a, float t) {
		
		float ax = 0, ay = 0;
		float alpha = Math.abs(vx) + Math.abs(vy);
		
		// With no velocity the position is unchanged, and alpha is never used as a divisor.
		if ( alpha == 0 ) return p.set(cx,cy); // If 0 all over then don't get the vector if you can't
			
		float u = (float) Math.sqrt(vx*vx + vy*vy); // Numeric truncated magnitude
		float tMax = a < 0 ? u / -a : Float.POSITIVE_INFINITY; // Find when it hits 0 sometimes t_max,
		if (tMax < t) { // Then it stops before time t, so just get where it's stopping
			return pointTravelledToUntilStop(p, cx, cy, vx, vy, a);
		}
		float tar = a < 0 ? distanceTravelledUntilStop(vx,vy,a) : Float.POSITIVE_INFINITY;
		
		ax = vx * t + vx * (0.5f * a * t * t) / alpha;
		ay = vy * t + vy * (0.5f * a * t * t) / alpha;
		
		// p holds only the displacement here; the start position is added on return.
		p.set(ax,ay); // Final radial delta
		
		if(p.len() > tar) {
			
			/*
				A final position on a line is given exactly by the vel and time you calculate where
				that object will stop, ergo either x or y is calculated to be above the other until the final
				position on that line occurs, where it will then just turn sharply into a straight line.
				This is now the case of heading towards 0 1st, although, this may not be the case.
			*/
			
			return pointTravelledToUntilStop(p, cx, cy, vx, vy, a);
			
		}
		
		return p.add(cx,cy); // Final provable position if no hit
		
	}
	
	/**
	 * Gets the position of the object after a certain time of acceleration under this formulation.
	 * @param cx Current position x.
	 * @param cy Current position y.
	 * @param vx Vel x.
	 * @param vy Vel y.
	 * @param a Acceleration.
	 * @param t Time.
	 * @return Position after travelling.
	 */
	public static Vector2 getPointAfterTravel(float cx, float cy, float vx, float vy, float a, float t) {
		
		return getPointAfterTravel(new Vector2(), cx, cy, vx, vy, a, t);
		
	}
	
	/**
	 * Gets the position of the object after a certain time of acceleration under this formulation.
	 * @param start Current position.
	 * @param v Vel.
	 * @param a Acceleration.
	 * @param t Time.
	 * @return Position after travelling.
	 */
	public static Vector2 getPointAfterTravel(Vector2 start, Vector2 v, float a, float t) {
		
		return getPointAfterTravel(new Vector2(), start.x, start.y, v.x, v.y, a, t);
		
	}
	
	/**
	 * Function to obtain the distance an object has travelled in a linear acceleration period.
	 * This factors in the current velocity vector.
	 * @param u Current velocity vector.
	 * @param a Acceleration in game units.
	 * @return Offset scalar.
	 */
	public static float distanceTravelledUntilStop(Vector2 u, float a) {
		
		return distanceTravelledUntilStop(u.x,u.y,a);
		
	}
	
	/**
	 * Function to obtain where an object will end up in a linear acceleration period.
	 * This factors in the current velocity vector.
	 * @param s Vector position (offset to result in).
	 * @param u Current velocity vector.
	 * @param a Acceleration in game units.
	 * @return Completed position.
	 */
	public static Vector2 pointTravelledToUntilStop(Vector2 s, Vector2 u, float a) {
		
		return pointTravelledToUntilStop(s.x, s.y, u.x, u.y, a);
		
	}
		
	
	/**
	 * Function to obtain where an object will end up in a linear acceleration period.
	 * This factors in the current velocity vector.
	 * Puts the result into v.
	 * @param v Position vector.
	 * @param s Vector position (offset).
	 * @param u Current velocity vector.
	 * @param a Acceleration in game units.
	 * @return Completed position.
	 */
	public static Vector2 pointTravelledToUntilStop(Vector2 v, Vector2 s, Vector2 u, float a) {
		
		return pointTravelledToUntilStop(v,s.x, s.y, u.x, u.y, a);
		
	}
		
	/**
	 * Function to obtain where an object will end up in a linear acceleration period.
	 * This factors in the current velocity vector.
	 * @param sx Vector position x (offset).
	 * @param sy Vector position y (offset).
	 * @param u Current velocity vector.
	 * @param a Acceleration in game units.
	 * @return Completed position.
	 */
	public static Vector2 pointTravelledToUntilStop(float sx, float sy, Vector2 u, float a) {
		
		return pointTravelledToUntilStop(sx,sy,u.x,u.y,a);
		
	}
	
	/**
	 * Function to obtain where an object will end up in a linear acceleration period.
	 * This factors in the current velocity vector.
	 * @param sx Vector position x (offset).
	 * @param sy Vector position y (offset).
	 * @param ux Current velocity vector x.
	 * @param uy Current velocity vector y.
	 * @param a Acceleration in game units.
	 * @return Completed position.
	 */
	public static Vector2 pointTravelledToUntilStop(float sx, float sy, float ux, float uy, float a) {
		return pointTravelledToUntilStop(new Vector2(), sx,sy,ux,uy,a);
	}

	/**
	 * Function to obtain where an object will end up in a linear acceleration period.
	 * This factors in the current velocity vector.
	 * @param v Vector to place result into.
	 * @param sx Vector position x (offset).
	 * @param sy Vector position y (offset).
	 * @param ux Current velocity vector x.
	 * @param uy Current velocity vector y.
	 * @param a Acceleration in game units.
	 * @return Completed position.
	 */
	public static Vector2 pointTravelledToUntilStop(Vector2 v, float sx, float sy, float ux, float uy, float a) {
			
		if(ux == 0 && uy == 0) { // Not moving
			return v.set(sx,sy);
		}
		// s is offset
		// Acceleration is split between the axes by their share of the manhattan speed
		float alpha = Math.abs(ux) + Math.abs(uy);
		float a2 = 2 * a / alpha;
		// The zero test keeps a still axis at 0 rather than 0 / 0 = NaN when a is 0. For example,
		// s=(0,0), u=(3,4), a=-2 gives a2 = -4/7 and the result (5.25, 7).
		float vx = sx + ((ux == 0) ? 0 : -ux / a2);
		float vy = sy + ((uy == 0) ? 0 : -uy / a2);
		
		return v.set(vx,vy);
		
	}
	
	/**
	 * Function to obtain the distance an object has travelled in a linear acceleration period.
	 * This factors in the current velocity vector.
	 * @param ux Current velocity vector x.
	 * @param uy Current velocity vector y.
	 * @param a Acceleration in game units.
	 * @return Offset scalar.
	 */
	public static float distanceTravelledUntilStop(float ux, float uy, float a) {
		
		if(ux == 0 && uy == 0) { // Not moving
			return 0f;
		}
		// s is offset
		// Acceleration is split between the axes by their share of the manhattan speed
		float alpha = Math.abs(ux) + Math.abs(uy);
		float a2 = 2 * a / alpha;
		// Each axis stops at u_axis * alpha / (2|a|), which is larger than u^2 / (2|a|). For
		// example, u=(3,4), a=-2 gives (5.25, 7) and a distance of 8.75, against 6.25 for
		// straight-line braking.
		float sx = (ux == 0) ? 0 : -ux / a2; // Numeric magnitude of the motion so far
		float sy = (uy == 0) ? 0 : -uy / a2; // Numeric magnitude of the motion so far
		return (float) Math.sqrt(sx*sx + sy*sy);
		
	}
	
	/**
	 * Gets the velocity vector of an uncontrolled particle using math from kinematics via random geometric vector proof.
	 * This acts as an over-approximation of the magnitude weighted exponential Euler as it yields calculations such that the final vel
	 * is over approximated by the manhatten distance (taking the absolute magnitude of vx and vy).
	 * The divide by p scaler (alpha) is an issue if trying to deal with both games units and other units.
	 * @param v Result vec.
	 * @param fromx Positions.
	 * @param fromy Positions.
	 * @param tox Positions.
	 * @param toy Positions.
	 * @param max Max travel vector.
	 * @return Travel vector.
	 */
	public static Vector2 getVelocityVector(Vector2 v, float fromx, float fromy, float tox, float toy, float max) {
		
		// Equal points give a zero vector, which avoids the division by a zero alpha below.
		if(toy == fromy && tox == fromx) // Same point, no direction
			return v.set(0,0);
		float x = tox - fromx;
		float y = toy - fromy;
		float alpha = Math.abs(x) + Math.abs(y);
		// The result's manhattan length equals max, not its Euclidean length. For example, (0,0)
		// to (3,4) with max 7 gives (3,4).
		return v.set(max * x / alpha, max * y / alpha);
		
	}
	
	/**
	 * Gets the velocity vector of an uncontrolled particle using math from kinematics via random geometric vector proof.
	 * This acts as an over-approximation of the magnitude weighted exponential Euler as it yields calculations such that the final vel
	 * is over approximated by the manhatten distance (taking the absolute magnitude of vx and vy).
	 * The divide by p scaler (alpha) is an issue if trying to deal with both games units and other units.
	 * @param v Result vec.
	 * @param from Positions.
	 * @param to Positions.
	 * @param max Max travel vector.
	 * @return Travel vector.
	 */
	public static Vector2 getVelocityVector(Vector2 v, Vector2 from, Vector2 to, float max) {
		
		return getVelocityVector(v,from.x,from.y,to.x,to.y,max);
		
	}
	
	/**
	 * Gets the velocity vector of an uncontrolled particle using math from kinematics via random geometric vector proof.
	 * This acts as an over-approximation of the magnitude weighted exponential Euler as it yields calculations such that the final vel
	 * is over approximated by the manhatten distance (taking the absolute magnitude of vx and vy).
	 * The divide by p scaler (alpha) is an issue if trying to deal with both games units and other units.
	 * @param from Positions.
	 * @param to Positions.
	 * @param max Max travel vector.
	 * @return Travel vector.
	 */
	public static Vector2 getVelocityVector(Vector2 from, Vector2 to, float max) {
		
		return getVelocityVector(new Vector2(),from.x,from.y,to.x,to.y,max);
		
	}
	
	/**
	 * Gets the velocity vector of an uncontrolled particle using math from kinematics via random geometric vector proof.
	 * Z is vertical axis.
	 * @param s Current position.
	 * @param t Target position.
	 * @param max Max velocity, consistent.
	 * @return Velocity vector.
	 */
	public static Vector3 getVelocityVector(Vector3 s, Vector3 t, float max) {
		
		// Unlike the 2D version this divides by the Euclidean distance, so the result has length
		// max. Equal points give 0 / 0 = NaN.
		final float alpha = (float) Math.sqrt(Math.pow(t.x - s.x, 2) + Math.pow(t.y - s.y, 2) + Math.pow(t.z - s.z, 2)); // Distance between the two points

		final float ux = (t.x - s.x) * max / alpha;
		final float uy = (t.y - s.y) * max / alpha;
		final float uz = (t.z - s.z) * max / alpha;

		return new Vector3(ux,uy,uz);
		
	}
	
	/**
	 * Gets the target position to point at to flop something into with constant z gravity acceleration.
	 * Assumes the same y/x units (r axis) and tracks this to the z axis to determine the initial location.
	 * @param s Start pos.
	 * @param f Initial fire pos.
	 * @param t Target pos.
	 * @param u Launch speed.
	 * @return Target position to point at.
	 */
	public static Vector3 getTargetVector(Vector3 s, Vector3 f, Vector3 t, float u) {
		
		// Get the default velocity u
		final Vector3 u_v = getVelocityVector(s,t,u);
		
		// Get the time of flight along x, or y if there is no x motion.
		float dz;
		
		if (u_v.x != 0) {
			// dz is the flight time, taken from whichever horizontal axis has motion.
			dz = (t.x - s.x) / u_v.x;
		} else if (u_v.y != 0) {
			dz = (t.y - s.y) / u_v.y;
		} else {
			// With no horizontal motion a copy of the target is returned unchanged.
			return new Vector3(t.x,t.y,t.z);
		}
		
		// Accelerate, this will reduce
		final float lz = PitchObject2D.GRAVITY * dz * dz / 2; // Drop caused by gravity over the flight time.
		
		final float rz = s.z + (u_v.z * dz - lz); // Height reached at the target
		
		// The aim height is the target raised by how far the shot would land short of it, offset
		// by the fire height.
		return new Vector3(t.x, t.y, f.z + t.z - rz);
		
	}
	
	/**
	 * Obtains velocity under acceleration and initial velocity after moving through offset s. Can be +ve or -ve.
	 * @param u Initial velocity.
	 * @param a Acceleration.
	 * @param s Offset to shifting position by.
	 * @return Signed velocity at that point.
	 */
	public static float getVelocityUnderAcceleration(float u, float a, float s) {
		
		// This is v^2 = u^2 + 2as. For example, u=3, a=-2, s=1 gives sqrt(5) ≈ 2.236, while s=4
		// gives -sqrt(7) ≈ -2.646.
		float v = u*u + 2*a*s;
		
		if(u > 0 || (u == 0 && a > 0)) {
			
			// High speed into low speed
			if(v < 0) v = -(float) Math.sqrt(Math.abs(v)); // Always negative.
			else v = (float) Math.sqrt(v); // Don't believe in <0 v
			
		} else { // Low speed into high speed always -ve
			
			// Any u below zero, or zero with no forward acceleration, gives a result of zero or less.
			v = -(float) Math.sqrt(Math.abs(v)); // Always negative.
			
		}
		
		return v;
		
	}
	
}
