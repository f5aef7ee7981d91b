/*
 * Sets up a penalty. It whistles, moves the ball to the penalty mark of goals[0] at the pitch's
 * centre line, marks every attacker as penalty taker and switches GameMap into penalty mode.
 */
package cloud.fm.model.menu;

import cloud.fm.assets.Assets;
import cloud.fm.controller.SimulationWorld;
import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;

import com.badlogic.gdx.graphics.Color;

public class PenaltyButton extends MenuButton {

	public PenaltyButton(int cX, int cY, int width, int height, Color colour_main,
			Color colour_sec) {
		super(cX, cY, width, height, "Take Penalty",
				SimulationWorld.SimulateMode.PENALTY, colour_main, colour_sec);
	}

	@Override
	public Menu click(float x, float y, Menu m) {
		Assets.playSound(Assets.whistleSound);
		GameMap.WHISTLE_BLOWN = true;
		GameMap.BALL.moveTo(GameMap.PITCH.goals[0].cX + GameMap.PITCH.goals[0].penaltyX, GameMap.PITCH.cY);
		GameMap.BALL.stop();
		// stop() marks the ball stopped; resetting the flag lets Ball.move() run its
		// player-contact check even though the velocity stays zero.
		GameMap.BALL.stopped = false;
		GameMap.BALL.scored = false;
		GameMap.BALL.out = false;

		for (Player p : GameMap.mapPlayers) {
			if (p.type == Player.PlayerType.ATT) {
				p.penaltyTaker = true;
			} else if (p.type == Player.PlayerType.DEF) {

			} else if (p.type == Player.PlayerType.GK) {

			}
		}
		GameMap.MODE = GameMap.Mode.PENALTY;

		return m;
	}
}
