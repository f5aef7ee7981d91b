/*
 * Goalkeeper save with a cooldown. When the cooldown is spent, a technique roll at or above a
 * random float triggers save. The cooldown resets to 1 and the action completes; otherwise the
 * cooldown falls by .05.
 */
package cloud.fm.controller.action;

import cloud.fm.model.player.Goalkeeper;
import cloud.fm.model.player.Player;

public class SaveAction extends Action {

	public float cooldown = 0;

	public boolean execute(Player p) {

		if (cooldown <= 0) {
			if (this.calculateRoll(p.stats.technique) >= RANDOM.nextFloat()) {
				((Goalkeeper) p).save();
			} 
			cooldown = 1;
			return true;
		} else {
			cooldown -= .05f;
		}

		return false;
	}

}
