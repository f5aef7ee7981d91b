/*
 * Sliding tackle on the opponent given to prepare, which must be called before execute. The action
 * completes whether or not the tackle succeeds.
 */
package cloud.fm.controller.action;

import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerMoves;

import com.badlogic.gdx.math.Vector2;

public class SlidingTackleAction extends Action {

	private Player tacklee;

	public boolean execute(Player p) {

		float r = RANDOM.nextFloat();
		// Succeeds when twice a random float is at most technique/100, so technique 60 wins 30% of
		// the time.
		if (r * 2 <= p.stats.technique / 100f) {
			// Rebound factor for the reversed ball velocity; technique 60 and power 50 give 0.4 ×
			// 0.5 = 0.2.
			float m = (1 - p.stats.technique / 100f) * (1 - p.stats.power / 100f);
			Vector2 v = new Vector2(-GameMap.BALL.velocity.x * m, -GameMap.BALL.velocity.y * m);
			GameMap.BALL.kick(v, null, null);
			GameMap.BALL.setLastControlledBy(p);
			PlayerMoves.runTo(p, GameMap.BALL.cX, GameMap.BALL.cY, true);
			// The opponent's tackled counter is set to 3.
			tacklee.tackled = 3;
		}
		return true;
	}

	public SlidingTackleAction prepare(Player p, Player opp) {
		tacklee = opp;
		return this;
	}

}
