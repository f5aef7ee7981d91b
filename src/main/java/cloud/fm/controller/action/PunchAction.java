/*
 * Goalkeeper punch with a cooldown. When the cooldown is spent, a technique roll at or above a
 * random float punches at a random angle within ±45. The cooldown then resets to 1 and the action
 * completes.
 */
package cloud.fm.controller.action;

import cloud.fm.model.player.Goalkeeper;
import cloud.fm.model.player.Player;

public class PunchAction extends Action {

	public float cooldown = 0;

	public boolean execute(Player p) {

		if (cooldown <= 0) {
			if (this.calculateRoll(p.stats.technique) >= RANDOM.nextFloat()) {
				float d;
				if (RANDOM.nextInt(2) == 0) {
					d = RANDOM.nextFloat() * 45;
				} else {
					d = -RANDOM.nextFloat() * 45;
				}
				((Goalkeeper) p).punch(d);
			}
			cooldown = 1;
			return true;
		} else {
			// Each waiting call removes .05, so about 20 calls pass before the next attempt.
			cooldown -= .05f;
		}

		return false;
	}

}
