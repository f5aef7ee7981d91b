/*
 * Turns the player toward a point, at most 15 degrees per tick, carrying a stopped ball around by
 * the same angle. A moving ball is stopped first, and that tick does no turning. finish records
 * the player as last in control.
 */
package cloud.fm.controller.action;

import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;
import cloud.fm.utils.VectorUtil;

import com.badlogic.gdx.math.Vector2;

public class TurnWithBallAction extends Action {

	public static final float TURN_BY = 15f;

	private float turnBy;

	public TurnWithBallAction setTarget(float x, float y, float fromX, float fromY, float currentangle) {
		turnBy = VectorUtil.getMinMagnitudeAngle(VectorUtil.getAngle(x - fromX, y - fromY), currentangle);
		return this;
	}

	public boolean execute(Player p) {

		if (GameMap.BALL.stopped) {
			float angle;
			if (turnBy < -TURN_BY) {
				angle = -TURN_BY;
				turnBy += TURN_BY;
			} else if (turnBy > TURN_BY) {
				angle = TURN_BY;
				turnBy -= TURN_BY;
			} else {
				angle = turnBy;
				turnBy = 0;
			}

			p.rotateBy(angle);

			// rotate the ball around the player by the same angle
			Vector2 n = new Vector2(GameMap.BALL.cX - p.cX, GameMap.BALL.cY - p.cY);

			// Rotating the player-to-ball offset and re-adding the centre keeps the ball's
			// distance from the player unchanged.
			n.rotate(-angle);

			GameMap.BALL.moveTo(n.add(p.cX, p.cY));

			// A 40-degree turn takes three ticks on a stopped ball: 15, 15, then 10.
			if (turnBy == 0) {
				return true;
			}
		} else {
			GameMap.BALL.stop();
		}

		return false;
	}

	@Override
	public void finish(Player p) {
		GameMap.BALL.setLastControlledBy(p);
	}

}
