/*
 * Draws three stacked buttons through a fixed 480 by 320 camera and turns a touch inside one into
 * the game screen, a saved sound toggle or the simulator screen; update tests touches against the
 * same rectangles that present draws.
 */
package cloud.fm.screens;

import cloud.fm.Game;
import cloud.fm.assets.Assets;
import cloud.fm.assets.Settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

/**
 * Start screen: Play Game, Settings and Simulator in a column, each 256x64 button with its word
 * written over it.
 */
public class MainMenuScreen extends Screen {
	OrthographicCamera guiCam;
	Vector3 touchPoint;
	SpriteBatch batcher;
	Rectangle playBounds;
	Rectangle settingsBounds;
	Rectangle simulatorBounds;

	public MainMenuScreen(Game game) {
		super(game);
		// Centred at (240, 160), the 480 by 320 view puts (0, 0) at the bottom-left corner,
		// whatever the window size.
		guiCam = new OrthographicCamera(480, 320);
		guiCam.position.set(240, 160, 0);
		touchPoint = new Vector3();
		batcher = new SpriteBatch();
		// x 112 centres the 256 wide buttons ((480 - 256) / 2); the rows at y 44, 128 and 212
		// leave gaps of 20 between them and 44 above and below.
		playBounds = new Rectangle(112, 212, 256, 64);
		settingsBounds = new Rectangle(112, 128, 256, 64);
		simulatorBounds = new Rectangle(112, 44, 256, 64);
	}

	@Override
	public void update(float deltaTime) {
		if (Gdx.input.justTouched()) {
			// Screen pixels have y growing downward; unproject turns them into camera units with y
			// up, so the rectangles can be tested directly.
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (playBounds.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new GameScreen(game));
			} else if (settingsBounds.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				Settings.soundEnabled = !Settings.soundEnabled;
				Settings.save();
			} else if (simulatorBounds.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.clickSound);
				game.setScreen(new SimulatorScreen(game));
			}
		}
	}

	@Override
	public void present(float deltaTime) {
		GLCommon gl = Gdx.gl;
		gl.glClearColor(0, 0, 0, 1);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

		guiCam.update();
		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		drawButton(Assets.buttonPlayGame, playBounds, "Play Game");
		// The label reads the flag every frame, so a toggle shows on the next present.
		drawButton(Assets.buttonSettings, settingsBounds, Settings.soundEnabled ? "Sound On" : "Sound Off");
		drawButton(Assets.buttonSimulator, simulatorBounds, "Simulator");
		batcher.end();
	}

	private void drawButton(TextureRegion region, Rectangle bounds, String word) {
		batcher.draw(region, bounds.x, bounds.y, bounds.width, bounds.height);
		// BitmapFont draws down from y, so the word is centred by half its width and height.
		BitmapFont.TextBounds size = Assets.font1.getBounds(word);
		Assets.font1.draw(batcher, word, bounds.x + (bounds.width - size.width) / 2,
				bounds.y + (bounds.height + size.height) / 2);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		batcher.dispose();
	}

}
