/*
 * Rotates the player toward a point, at most 45 degrees per tick. Then it either completes or
 * hands over to a follow-up action. setTarget stores the smallest signed turn from the current
 * angle.
 */
package cloud.fm.controller.action;

import cloud.fm.model.player.Player;
import cloud.fm.utils.VectorUtil;

public class TurnAction extends Action {

	public static final float TURN_BY = 45f;

	private Action action;

	private float turnBy;

	public TurnAction setFollowUpAction(Action followUp) {
		action = followUp;
		return this;
	}

	public TurnAction setTarget(float x, float y, float fromX, float fromY, float currentangle) {
		turnBy = VectorUtil.getMinMagnitudeAngle(VectorUtil.getAngle(x - fromX, y - fromY), currentangle);
		return this;
	}

	public boolean execute(Player p) {

		// For example, a 100-degree turn rotates 45, then 45, then 10 over three ticks.
		if (turnBy < -TURN_BY) {
			p.rotateBy(-TURN_BY);
			turnBy += TURN_BY;
		} else if (turnBy > TURN_BY) {
			p.rotateBy(TURN_BY);
			turnBy -= TURN_BY;
		} else if (turnBy >= -TURN_BY && turnBy < 0) {
			p.rotateBy(turnBy);
			turnBy = 0;
		} else if (turnBy <= TURN_BY && turnBy > 0) {
			p.rotateBy(turnBy);
			turnBy = 0;
		}

		// With a follow-up, that action becomes the player's current action and false is returned,
		// so the follow-up runs from the next call.
		if (turnBy == 0) {
			if (action == null) {
				return true;
			} else {
				p.currentAction = action;
			}
		}

		return false;
	}

}
