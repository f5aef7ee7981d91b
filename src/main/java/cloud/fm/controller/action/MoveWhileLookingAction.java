/*
 * Moves toward a target while turning the player, at most TURN_BY degrees per tick, to face a
 * separate point, and shortens the step as facing and travel direction diverge. setTarget must run
 * first: it caches the travel heading and the first turn.
 */
package cloud.fm.controller.action;

import cloud.fm.model.player.Player;
import cloud.fm.utils.VectorUtil;

public class MoveWhileLookingAction extends MoveAction {

	public static final float TURN_BY = 15f;

	public float dirAng;

	private float atX;
	private float atY;
	private float turnBy;

	@Override
	public MoveWhileLookingAction setSpeed() {
		super.setSpeed();
		return this;
	}

	public MoveWhileLookingAction setTarget(float x, float y, float fromX, float fromY, float atX, float atY,
			float currentAngle) {

		this.atX = atX;
		this.atY = atY;
		this.turnBy = VectorUtil.getMinMagnitudeAngle(VectorUtil.getAngle(atX, atY, fromX, fromY), currentAngle);
		this.dirAng = super.setTarget(x, y, fromX, fromY);

		return this;
	}

	public boolean execute(Player p) {

		// slow down the more the facing differs from the movement direction
		float s;
		// For example, a 60° gap halves the step and a 120° gap quarters it.
		float angDif = Math.abs(VectorUtil.getMinMagnitudeAngle(p.getAngle(), dirAng));
		if (angDif <= 45f) {
			s = speed;
		} else if (angDif <= 90f) {
			s = speed / 2f;
		} else {
			s = speed / 4f;
		}

		// turnBy is not decremented here; after each unfinished step it is recomputed from the new
		// position.
		if (turnBy != 0) {
			if (turnBy < -TURN_BY) {
				p.rotateBy(-TURN_BY);
			} else if (turnBy > TURN_BY) {
				p.rotateBy(TURN_BY);
			} else {
				p.rotateBy(turnBy);
			}
		}

		// Returns the parent's arrival result; the facing turn is refreshed only while still
		// moving.
		if (!super.execute(p, s)) {
			turnBy = VectorUtil.getMinMagnitudeAngle(VectorUtil.getAngle(atX, atY, p.cX, p.cY), p.getAngle());
			return false;
		}
		return true;

	}
}
