/*
 * Moves a player by a stored velocity each tick. execute never returns true, so some other code
 * must replace this action.
 */
package cloud.fm.controller.action;

import cloud.fm.model.player.Player;
import cloud.fm.utils.VectorUtil;

import com.badlogic.gdx.math.Vector2;

public class JumpAction extends Action {

	public final Vector2 velocity = new Vector2();

	/**
	 * Returns the heading of the current velocity; none of the arguments are read.
	 */
	public float setTarget(Vector2 s, Vector2 t, float v_max) {

		return VectorUtil.getAngle(velocity.x, velocity.y);

	}

	/**
	 * Wraps the coordinates in new vectors and forwards them.
	 */
	public float setTarget(float x, float y, float fromX, float fromY,  float v_max) {
		return setTarget(new Vector2(fromX, fromY), new Vector2(x, y), v_max);
	}

	@Override
	public boolean execute(Player p) {

		p.moveBy(velocity.x, velocity.y);

		return false;
	}

}
