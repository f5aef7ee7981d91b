/*
 * Runs a sandbox where a SimulationWorld fills the right 400 units of a 480×320 camera space and a
 * button menu sits in the strip to its left. Each frame, update advances the menu and the world,
 * then routes input by modifier key. Ctrl and shift drive drag gestures, and a plain press either
 * clicks the menu or goes to the pitch. A menu click may swap the current menu and switch the
 * world's mode, while a press on the pitch is a one- or two-pointer click. present draws the
 * pitch, adds game objects only in match-like modes, and paints the menu on top.
 */
package cloud.fm.screens;

import cloud.fm.Game;
import cloud.fm.assets.Assets;
import cloud.fm.assets.Settings;
import cloud.fm.controller.SimulationWorld;
import cloud.fm.model.GameMap;
import cloud.fm.model.menu.Menu;
import cloud.fm.model.menu.MenuButton;
import cloud.fm.model.menu.PauseResumeGameButton;
import cloud.fm.view.GameRenderer;
import cloud.fm.view.painter.MenuPainter;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.FPSLogger;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.GLCommon;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

public class SimulatorScreen extends Screen {
	OrthographicCamera guiCam;
	Vector3 touchPoint;
	Vector3 touchPoint2;
	SpriteBatch batcher;
	FPSLogger logger;
	SimulationWorld world;
	GameRenderer renderer;
	Menu menu;
	public SimulatorScreen(Game game) {
		super(game);
		
		int x = 480;
		int y = 320;
		
		int menuW = 80;
		int menuH = 40;
		
		guiCam = new OrthographicCamera(x,y);
        guiCam.position.set(240, 160, 0);
        touchPoint = new Vector3();
        touchPoint2 = new Vector3();
        batcher = new SpriteBatch();
        logger = new FPSLogger();
        // Starting the world at x = menuW leaves 0..80 for the menu, and 80 + 400 reaches the
        // camera's full 480 width.
        world = new SimulationWorld(menuW, 0, 400, y, 130, 100, 35, 15);
        renderer = new GameRenderer(batcher);
        
        menu = new Menu(40, 160, menuW, y);
        
        // Add buttons to the menu
        MenuButton simGameButton = new MenuButton(40, 140, menuW, menuH, "Sim-Game",
        		SimulationWorld.SimulateMode.GAME, Color.BLUE, Color.WHITE);
        	simGameButton.nextMenu = new Menu(120,160, menuW, y);
        		
        	simGameButton.nextMenu.addButton(new PauseResumeGameButton(120, 20, 
        		menuW, menuH, Color.RED, Color.WHITE));
        	
        	MenuButton simGameBackButton = new MenuButton(120, 300, menuW, 20, "<--",
            		SimulationWorld.SimulateMode.NOTHING, Color.RED, Color.WHITE);
            // The back button carries mode NOTHING, so using it changes menus without switching
            // the world's mode.
            simGameBackButton.backButton = true;
        	
        	simGameButton.nextMenu.addButton(simGameBackButton);
        	
        menu.addButton(simGameButton);
	}

	@Override
	public void update(float deltaTime) {
		menu.update();
		world.update(deltaTime);
		
		if (Gdx.input.isKeyPressed(Keys.CONTROL_LEFT) || Gdx.input.isKeyPressed(Keys.CONTROL_RIGHT)) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// Ctrl and shift each start a gesture on the first touched frame and send later held
			// frames to the matching drag call.
			if (Gdx.input.justTouched()) {
				world.controlClickStart(touchPoint.x, touchPoint.y);
			} else if (Gdx.input.isTouched()) {
				world.controlClick(touchPoint.x, touchPoint.y);
			}
		} else if (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT) || Gdx.input.isKeyPressed(Keys.SHIFT_RIGHT)) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (Gdx.input.justTouched()) {
				world.shiftClickStart(touchPoint.x, touchPoint.y);
			} else if (Gdx.input.isTouched()) {
				world.shiftClick(touchPoint.x, touchPoint.y);
			}
		} else if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			if (menu.isHit(touchPoint.x, touchPoint.y)) {
				// click returns the menu to show next, which may be a submenu or the previous one.
				menu = menu.click(touchPoint.x, touchPoint.y);
				if (menu.mode != SimulationWorld.SimulateMode.NOTHING) {
					world.switchMode(menu.mode);
				}
			} else {
				// A press that lands while a second pointer is down starts a two-point gesture
				// with both positions.
				if (Gdx.input.isTouched(1)) {
					guiCam.unproject(touchPoint2.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
					world.multiClickStart(touchPoint.x, touchPoint.y, touchPoint2.x, touchPoint2.y);
				} else {
					world.click(touchPoint.x, touchPoint.y, Gdx.input.isTouched(1));
				}
			}
		} else if (Gdx.input.isTouched(1)) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(  ), Gdx.input.getY(  ), 0));
			guiCam.unproject(touchPoint2.set(Gdx.input.getX(1), Gdx.input.getY(1), 0));
			world.multiClick(touchPoint.x, touchPoint.y, touchPoint2.x, touchPoint2.y);
		} else {
			// Reached on every frame with no modifier and no second pointer, except a press's
			// first frame, so a held single touch gets click once and then unclick on each later
			// frame.
			world.unclick();
		}
	}

	@Override
	public void present(float deltaTime) {
		GLCommon gl = Gdx.gl;
        gl.glClearColor(0, 0, 0, 1);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        
        guiCam.update();
    	// The projection is set before rendering, so the renderer, built on this batch, and the
    	// menu both draw in camera units.
    	batcher.setProjectionMatrix(guiCam.combined);
        batcher.enableBlending();
        
        if (world.mode == SimulationWorld.SimulateMode.GAME
    			|| world.mode == SimulationWorld.SimulateMode.CORNER
    			|| world.mode == SimulationWorld.SimulateMode.FREE_KICK
    			|| world.mode == SimulationWorld.SimulateMode.PENALTY) {
        	
	    	renderer.renderBackground();
			renderer.renderGameObjects();
		} else {
	    	renderer.renderBackground();
		}
    	
    	batcher.begin();
    	MenuPainter.instance.draw(batcher, menu);
    	batcher.end();
    	// FPSLogger writes the frame rate to the log at most once a second.
    	logger.log();
	}

	@Override
	public void pause() {
		Settings.save();
	}

	@Override
	public void resume() {
		Assets.load();
	}

	@Override
	public void dispose() {
		// Clears GameMap's teams before freeing the batch.
		GameMap.clearTeams();
		batcher.dispose();
	}

}
