/*
 * Steps a player each tick toward a target point, or along a fixed direction while noTarget is
 * set, and detours around an overlapping closest player through the free neighbour square nearest
 * the target. setTarget or carryOnMoving must run before execute. setSpeed must follow any change
 * to speed_coefficient, because speed is cached. execute returns true on arrival within 0.1 on
 * both axes or on touching the ball; otherwise it updates offField.
 */
package cloud.fm.controller.action;

import cloud.fm.model.GameMap;
import cloud.fm.model.HeuristicSquare;
import cloud.fm.model.PitchObject2D;
import cloud.fm.model.player.Player;
import cloud.fm.utils.OverlapTester;
import cloud.fm.utils.VectorUtil;

import com.badlogic.gdx.math.Vector2;

public class MoveAction extends Action {

	/**
	 * When true, execute walks along dir with no arrival check; setTarget clears it.
	 */
	public boolean noTarget = false;

	public float targetX;
	public float targetY;

	public final Vector2 dir = new Vector2();
	public final Vector2 detourDir = new Vector2();

	/**
	 * Per-tick step, copied from speed_coefficient by setSpeed; subclasses rescale it directly.
	 */
	public float speed;
	public float speed_coefficient;

	/**
	 * Normalises d into dir and recomputes speed after p.decreaseSpeed. Returns this so the caller
	 * can install it as the current action.
	 */
	public MoveAction carryOnMoving(Player p, Vector2 d) {
		dir.set(d.x, d.y).nor();
		p.decreaseSpeed();
		setSpeed();
		noTarget = true;
		return this;
	}

	public MoveAction setSpeed() {
		// Step of MAX_FRAME_SPEED (0.125) per tick scaled by speed_coefficient: a coefficient of 2
		// gives 0.25.
		speed = PitchObject2D.MAX_FRAME_SPEED * speed_coefficient;
		return this;
	}

	/**
	 * Aims dir from (fromX, fromY) at (x, y) without touching the detour flag; libGDX nor leaves
	 * dir zero if the points coincide.
	 */
	private void setDetourTarget(float x, float y, float fromX, float fromY) {
		noTarget = false;
		targetX = x;
		targetY = y;
		dir.set(x - fromX, y - fromY).nor();
	}

	/**
	 * Cancels any detour and returns the heading to the target as VectorUtil.getAngle gives it.
	 */
	public float setTarget(float x, float y, float fromX, float fromY) {
		detour = false;
		setDetourTarget(x, y, fromX, fromY);
		return VectorUtil.getAngle(dir.x, dir.y);
	}

	public boolean detour = false;

	public float targetDetourX;
	public float targetDetourY;

	/**
	 * Acts only when the closest player overlaps this one. It returns true with detourDir aimed at
	 * the chosen square. If no square is free, it stops the player by zeroing speed_coefficient
	 * and speed, and returns false.
	 */
	public boolean detour(Player p) {
		Player o = p.closestPlayer;
		if (o != null) {
			// Copies the stored distance onto the other player so the overlap test below uses it.
			o.dist = p.closestDistance;
		}
		if (o != null && o.dist <= o.radius + p.radius) {
			HeuristicSquare s = GameMap.getSquareAt(p.cX, p.cY);

			if (s == null) {
				return false;
			}

			HeuristicSquare square = null;
			// Squares 100 or more from the target are never chosen.
			float dist = 100;

			// pick the free neighbouring square closest to the target
			for (int i = s.neighbours.size() - 1; i >= 0; i--) {
				HeuristicSquare sq = s.neighbours.get(i);
				// A square is free when its centre lies outside the summed-radius circle around
				// the blocking player.
				if (VectorUtil.getDistance(o.cX, o.cY, sq.cX, sq.cY) > (o.radius + p.radius)) {
					float d = VectorUtil.getDistance(targetX, targetY, sq.cX, sq.cY);
					if (d < dist) {
						square = sq;
						dist = d;
					}
				}
			}

			if (square != null) {
				targetDetourX = square.cX;
				targetDetourY = square.cY;
				detourDir.x = targetDetourX - p.cX;
				detourDir.y = targetDetourY - p.cY;
				detourDir.nor();
				detour = true;
				return true;
			} else {
				detour = false;
				speed_coefficient = 0;
				setSpeed();
			}
		}
		return false;
	}

	/**
	 * Takes speed as a parameter so subclasses can pass a reduced step.
	 */
	protected boolean execute(Player p, float speed) {
		if (noTarget) {
			// In direction mode, a detour zeroes speed and ends the action at once.
			if (detour(p)) {
				this.speed = 0;
				return true;
			}
			p.moveBy(dir.x * speed, dir.y * speed);
		} else {

			// A detour is sought only when none is active. dir is then re-aimed from the detour
			// square to the real target, ready for when the detour ends.
			if (!detour && detour(p)) {
				p.decreaseSpeed();
				setSpeed();
				setDetourTarget(targetX, targetY, targetDetourX, targetDetourY);
			}

			if (detour) {
				p.moveBy(detourDir.x * speed, detourDir.y * speed);
				// Detour square reached within 0.1 on both axes; later ticks resume along dir.
				if (p.cX - targetDetourX <= .1f && p.cX - targetDetourX >= -.1f && p.cY - targetDetourY <= .1f
						&& p.cY - targetDetourY >= -.1f) {
					detour = false;
				}
			} else {
				p.moveBy(dir.x * speed, dir.y * speed);
				// For example, being 0.08 off in x and 0.05 off in y counts as arrival.
				if (p.cX - targetX <= .1f && p.cX - targetX >= -.1f && p.cY - targetY <= .1f && p.cY - targetY >= -.1f) {
					return true;
				}
			}

		}
		
		// Touching the ball completes the move in either mode.
		if(GameMap.BALL.isTouching(p.cX, p.cY, p.radius)) {
			return true;
		}
		
		if(OverlapTester.pointStrictlyBetween(GameMap.PITCH.cX, GameMap.PITCH.cY, GameMap.PITCH.width, GameMap.PITCH.height, p.cX, p.cY)) {
			p.offField = false;
		}
		else {
			p.offField = true;
		}

		return false;
	}

	@Override
	public boolean execute(Player p) {
		return execute(p, speed);
	}

}
