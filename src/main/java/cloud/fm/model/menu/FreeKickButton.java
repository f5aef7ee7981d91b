/*
 * Restarts play from a free kick. It whistles, stops the ball and returns it to lastBallSpot,
 * clears the out and scored flags, and writes a commentary line naming an attacker.
 */
package cloud.fm.model.menu;

import cloud.fm.assets.Assets;
import cloud.fm.controller.SimulationWorld;
import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;

import com.badlogic.gdx.graphics.Color;

public class FreeKickButton extends MenuButton {

	public FreeKickButton(int cX, int cY, int width, int height, Color colour_main,
			Color colour_sec) {
		super(cX, cY, width, height, "Take FK",
				SimulationWorld.SimulateMode.FREE_KICK, colour_main, colour_sec);
	}

	@Override
	public Menu click(float x, float y, Menu m) {
		Assets.playSound(Assets.whistleSound);
		GameMap.BALL.out = false;
		GameMap.BALL.stop();
		GameMap.BALL.moveTo(GameMap.BALL.lastBallSpot.x,
				GameMap.BALL.lastBallSpot.y);
		GameMap.BALL.scored = false;
		// Each ATT overwrites the text, so the last attacker in mapPlayers order is the one named.
		for (Player p : GameMap.mapPlayers) {
			if (p.type == Player.PlayerType.ATT) {
				GameMap.COMMENTARY_BOX.text = p.name
						+ " is about to take a free kick.";
			} else if (p.type == Player.PlayerType.DEF) {

			} else if (p.type == Player.PlayerType.GK) {

			}
		}
		// Returns the same menu without calling the superclass, so there is no click sound and no
		// menu or mode change.
		return m;
	}
}
