/*
 * Starts the game by loading the shared assets and then opening the main menu screen.
 */
package cloud.fm;

import cloud.fm.assets.Assets;
import cloud.fm.screens.MainMenuScreen;

public class FMMain extends Game
{

	@Override
	public void create()
	{
		// Assets must be loaded before any painter draws.
		Assets.load();
		setScreen(new MainMenuScreen(this));
	}

}
