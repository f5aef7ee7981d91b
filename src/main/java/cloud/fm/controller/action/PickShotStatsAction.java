/*
 * Prepares a shot in the player's kick action. It picks a horizontal miss angle of random sign
 * from technique, then aims velocity at the target with a speed drawn from power, rotated by that
 * angle.
 */
package cloud.fm.controller.action;

import cloud.fm.model.player.Player;
import cloud.fm.utils.PhysicsUtil;
import cloud.fm.utils.VectorUtil;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public class PickShotStatsAction extends Action {

	@Override
	public boolean execute(Player p) {
		
		float r;

		r = getMissAngle(p, p.stats.technique);

		if (RANDOM.nextInt(2) == 0)
			r = -r;

		p.actions.kick.missAngleHoriz = r;
		r = p.getStatsThrow(p.stats.power);

		// Speed is five sixths of the power throw; a throw of 0.6 gives 0.5.
		r = 0.8333333f * r;

		Vector2 s = p.actions.kick.source;
		Vector2 t = p.actions.kick.target;

		Vector2 v = PhysicsUtil.getVelocityVector(s, t, r);

		v = getAlteredShotVector(v, p.actions.kick.missAngleHoriz);

		p.actions.kick.velocity.set(v);

		return true;
	}

	private Vector2 getAlteredShotVector(Vector2 v, float angle) {
		// libGDX rotates v in place by degrees and returns the same object.
		return v.rotate(angle);
	}

	public Vector3 getAlteredShotVector(Vector3 v, float angleZ, float angleY) {
		return VectorUtil.rotateY(VectorUtil.rotateZ(v, angleZ), angleY);
	}

	/**
	 * 15 degrees scaled by the missing fraction of the throw; a throw of 0.8 gives 3 degrees.
	 */
	private float getMissAngle(Player p, int v) {
		return 15 * (1 - p.getStatsThrow(v));
	}

}
