/*
 * Sets the player's kick velocity to PlayerPercepts' prediction from kick source to target, clears
 * spin and completes at once. If no velocity is predicted, the earlier velocity and spin stay.
 */
package cloud.fm.controller.action;

import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerPercepts;

import com.badlogic.gdx.math.Vector2;

public class PickPassStatsAction extends Action {

	@Override
	public boolean execute(Player p) {

		Vector2 v = PlayerPercepts.predictKickVelocity(p, p.actions.kick.source, p.actions.kick.target, p.actions.kick.source.dst(p.actions.kick.target), 10);
		if(v != null) {
			p.actions.kick.velocity.set(v);
			p.actions.kick.zeroSpin();
		}

		return true;
	}

}
