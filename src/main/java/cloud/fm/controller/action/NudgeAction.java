/*
 * Performs a kick from source to target. prepare loads PlayerPercepts' predicted velocity, or zero
 * when none is predicted, into the player's kick action and clears its spin. execute then installs
 * that kick as the current action and runs it in the same call.
 */
package cloud.fm.controller.action;

import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerPercepts;

import com.badlogic.gdx.math.Vector2;

public class NudgeAction extends Action {

	public final Vector2 target = new Vector2();

	public final Vector2 source = new Vector2();

	public boolean execute(Player p) {
		prepare(p);
		p.currentAction = p.actions.kick;
		p.currentAction.execute(p);
		return false;
	}

	public void prepare(Player p) {

		Vector2 v = PlayerPercepts.predictKickVelocity(p, source, target, source.dst(target), 10);
		if (v != null) {
			p.actions.kick.velocity.set(v);
			p.actions.kick.zeroSpin();
		} else {
			p.actions.kick.zeroVelocity();
			p.actions.kick.zeroSpin();
		}
	}

}
