/*
 * Runs a match screen on a GameWorld that fills a 480×320 camera space. update branches on the
 * world's state. While running, touches become click and unclick calls and the world advances;
 * space pauses it. On game over a touch returns to the main menu, and any state not listed starts
 * the world. present clears the screen, lets GameRenderer draw the match, then opens the GUI batch
 * for a per-state overlay pass.
 */
package cloud.fm.screens;

import cloud.fm.Game;
import cloud.fm.assets.Assets;
import cloud.fm.controller.GameWorld;
import cloud.fm.controller.World;
import cloud.fm.view.GameRenderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class GameScreen extends Screen {
	/**
	 * True once a touch has been seen, so unclick fires once on release rather than on every idle
	 * frame.
	 */
	boolean clicked = false;
    World world;
    OrthographicCamera guiCam;
    Vector3 touchPoint;
    SpriteBatch batcher;
    GameRenderer renderer;

    public GameScreen(Game game) {
        super(game);
        guiCam = new OrthographicCamera(480, 320);
        // Centring the 480×320 view at (240, 160) makes camera units run from 0 to 480 across and
        // 0 to 320 up.
        guiCam.position.set(240, 160, 0);
        touchPoint = new Vector3();
        batcher = new SpriteBatch();
        renderer = new GameRenderer(batcher);
        world = new GameWorld(0, 0, 480, 320, 130, 100, 35, 15);
    }

    @Override
    public void update(float deltaTime) {

        // Caps a frame step at 0.1 s, so a 0.5 s stall advances the world by only 0.1 s.
        if (deltaTime > 0.1f)
            deltaTime = 0.1f;

        // Any other state starts the world.
        switch (this.world.state) {
            case World.WORLD_STATE_PAUSED:
                updatePaused();
                break;
            case World.WORLD_STATE_RUNNING:
        		// Converts screen pixels, whose y runs downward, into camera coordinates before
        		// they reach the world; click also learns whether a second pointer is down.
        		guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                if (Gdx.input.isTouched()) {
                    world.click((int)touchPoint.x, (int)touchPoint.y, Gdx.input.isTouched(1));
                    clicked = true;
                } else {
                	if (clicked) {
                		world.unclick();
                		clicked = false;
                	}
                }
                updateRunning(deltaTime);
                break;
            case World.WORLD_STATE_NEXT_LEVEL:
                updateLevelEnd();
                break;
            case World.WORLD_STATE_GAME_OVER:
                updateGameOver();
                break;
            default:
                updateStarted();
                break;
        }
    }

    private void updateStarted() {
        	world.start();
    }

    private void updateRunning(float deltaTime) {
        // While space is held the world is paused instead of updated for that frame.
        if (Gdx.input.isKeyPressed(Keys.SPACE)) {
        	Assets.playSound(Assets.clickSound);
        	world.pause();
        } else {
	        world.update(deltaTime);
        }
    }

    private void updatePaused() {
		if (Gdx.input.isKeyPressed(Keys.SPACE)) {
            Assets.playSound(Assets.clickSound);
        }
    }

    private void updateLevelEnd() {
    }

    private void updateGameOver() {
        if (Gdx.input.justTouched()) {
            game.setScreen(new MainMenuScreen(game));
        }
    }

    @Override
    public void present(float deltaTime) {

        GLCommon gl = Gdx.gl;
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        gl.glEnable(GL10.GL_TEXTURE_2D);

        renderer.render();

        // The overlay pass uses the GUI camera; begin and end bracket the per-state methods so
        // they can draw with batcher.
        guiCam.update();
        batcher.setProjectionMatrix(guiCam.combined);
        batcher.enableBlending();
        batcher.begin();	
        switch (world.state) {
            case World.WORLD_STATE_PAUSED:
                presentPaused();
                break;
            case World.WORLD_STATE_RUNNING:
                presentRunning();
                break;
            case World.WORLD_STATE_NEXT_LEVEL:
                presentLevelEnd();
                break;
            case World.WORLD_STATE_GAME_OVER:
                presentGameOver();
                break;
            default:
                break;
        }
        
        batcher.end();

    }

    private void presentRunning() {
    }

    private void presentPaused() {
    }

    private void presentLevelEnd() {
    }

    private void presentGameOver() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
        // Losing focus pauses the world.
        world.pause();
    }

    @Override
    public void dispose() {
        batcher.dispose();
    }

}
