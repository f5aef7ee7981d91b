/*
 * Starts, pauses and resumes the match. The first click places the ball at the home team's first
 * player and gives him control. Every click blows the whistle, toggles GameMap.PAUSED and retitles
 * the button.
 */
package cloud.fm.model.menu;

import cloud.fm.assets.Assets;
import cloud.fm.controller.SimulationWorld;
import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;

import com.badlogic.gdx.graphics.Color;

public class PauseResumeGameButton extends MenuButton {
	public boolean starting;

	public PauseResumeGameButton(int cX, int cY, int width, int height,
			Color colour_main, Color colour_sec) {
		super(cX, cY, width, height, "Start Game",
				SimulationWorld.SimulateMode.GAME, colour_main, colour_sec);

		starting = true;
	}

	@Override
	public Menu click(float x, float y, Menu m) {

		if (starting) {
			Player p = GameMap.teams[GameMap.SIDE_HOME].players[0];
			GameMap.BALL.setLastControlledBy(p);
			GameMap.BALL.moveBallTo(p.cX, p.cY);
			GameMap.BALL.moveBallTo(p.cX, p.cY);
			// Clearing starting means later clicks only toggle the pause.
			starting = !starting;
		}
		Assets.playSound(Assets.whistleSound);
		GameMap.WHISTLE_BLOWN = true;
		GameMap.PAUSED = !GameMap.PAUSED;
		// The title shows the action the next click will take.
		if (GameMap.PAUSED)
			title = "Resume";
		else
			title = "Pause";
		return m;
	}
}
