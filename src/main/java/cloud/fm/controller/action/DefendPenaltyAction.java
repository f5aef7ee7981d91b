/*
 * Marks the player's GK AI as defending a penalty and completes at once; any other AI type fails
 * the cast.
 */
package cloud.fm.controller.action;

import cloud.fm.model.player.Player;
import cloud.fm.model.player.ai.GK;

public class DefendPenaltyAction extends Action {

	@Override
	public boolean execute(Player p) {
		((GK) p.ai).defendingPenalty = true;
		return true;
	}

}
