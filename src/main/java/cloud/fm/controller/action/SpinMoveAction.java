/*
 * A move that turns the player toward the target, at most TURN_BY degrees per tick, while walking.
 * It starts at a quarter of normal speed. Speed doubles once the remaining turn is within 90
 * degrees and again on the first tick after the turn ends. A spin that starts with no turn only
 * reaches half speed.
 */
package cloud.fm.controller.action;

import cloud.fm.model.player.Player;
import cloud.fm.utils.VectorUtil;

public class SpinMoveAction extends MoveAction {

	public static final float TURN_BY = 15f;

	private float turnBy;

	private boolean back;
	private boolean side;

	/**
	 * Re-arms both doubling flags, so it must be called before each new spin.
	 */
	@Override
	public SpinMoveAction setSpeed() {
		super.setSpeed();
		speed /= 4f;
		back = true;
		side = true;
		return this;
	}

	/**
	 * Takes the heading returned by MoveAction.setTarget, so the walk and the turn share one
	 * direction.
	 */
	public SpinMoveAction setTarget(float x, float y, float fromX, float fromY, float currentangle) {
		turnBy = VectorUtil.getMinMagnitudeAngle(setTarget(x, y, fromX, fromY), currentangle);
		return this;
	}

	public boolean execute(Player p) {

		if (turnBy == 0 && side) {
			speed *= 2;
			side = false;
		} else if (turnBy != 0) {
			if ((turnBy <= 90 && turnBy >= -90) && back) {
				speed *= 2;
				back = false;
			}
			if (turnBy < -TURN_BY) {
				p.rotateBy(-TURN_BY);
				turnBy += TURN_BY;
			} else if (turnBy > TURN_BY) {
				p.rotateBy(TURN_BY);
				turnBy -= TURN_BY;
			} else {
				p.rotateBy(turnBy);
				turnBy = 0;
			}
		}

		return super.execute(p);

	}
}
