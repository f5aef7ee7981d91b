/*
 * A move that remembers a point to face. When the move ends, finish turns the player toward that
 * point in one rotation by the smallest signed angle.
 */
package cloud.fm.controller.action;

import cloud.fm.model.player.Player;
import cloud.fm.utils.VectorUtil;

public class MoveThenLookAction extends MoveAction {

	private float atX;
	private float atY;

	@Override
	public MoveThenLookAction setSpeed() {
		super.setSpeed();
		return this;
	}

	/**
	 * Stores the point to face, then sets the move target as MoveAction does.
	 */
	public float setTarget(float x, float y, float fromX, float fromY, float atX, float atY) {
		this.atX = atX;
		this.atY = atY;
		return super.setTarget(x, y, fromX, fromY);
	}

	@Override
	public void finish(Player p) {
		float turnBy = VectorUtil.getMinMagnitudeAngle(VectorUtil.getAngle(atX, atY, p.cX, p.cY), p.getAngle());
		p.rotateBy(turnBy);
	}
}
