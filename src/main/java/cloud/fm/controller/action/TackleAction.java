/*
 * Standing tackle on the opponent set by prepare. If a random integer 0–99 is at most technique
 * (61% for technique 60), the ball moves in front of the tackler, who takes control, and the
 * opponent is marked tackled.
 */
package cloud.fm.controller.action;

import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;

public class TackleAction extends Action {

	private Player tacklee;

	public boolean execute(Player p) {

		float r = RANDOM.nextInt(100);
		if (r <= p.stats.technique) {
			GameMap.BALL.moveInFrontOf(p);
			GameMap.BALL.setLastControlledBy(p);
			tacklee.tackled();
		}
		return true;
	}

	public TackleAction prepare(Player p, Player opp) {
		tacklee = opp;
		return this;
	}

}
