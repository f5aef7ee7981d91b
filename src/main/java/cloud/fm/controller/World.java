/*
 * Base for the simulation and game worlds. It holds the run state, the click flag and the speed,
 * and declares the update and input hooks that subclasses implement. Building any World puts a new
 * GameMap into the static map field, which replaces the map that all Worlds share.
 */
package cloud.fm.controller;

import cloud.fm.model.GameMap;

public abstract class World {

	public static GameMap map;
	
	public static final int WORLD_STATE_PAUSED = 0;
	public static final int WORLD_STATE_RUNNING = 1;
	public static final int WORLD_STATE_NEXT_LEVEL = 2;
	public static final int WORLD_STATE_GAME_OVER = 3;
	
	public int state;
	
	public boolean clicked;
	
	/**
	 * Number of logic iterations the subclasses run for each update call.
	 */
	public int speed = 1;
	
	public World(int x, int y, int width, int height, int pitchWidth, int pitchHeight, int widthPadding, int heightPadding) {
		state = WORLD_STATE_RUNNING;
		map = new GameMap(x, y, width, height, pitchWidth, pitchHeight, widthPadding, heightPadding);
	}
	
	public void start()
	{
		state = WORLD_STATE_RUNNING;
	}

	public abstract void update(float delta);
	
	public abstract void unclick();
	
	public abstract boolean clickStart(float x, float y, boolean multiclick);

	public abstract boolean click(float x, float y, boolean multiclick);
	
	public abstract boolean multiClickStart(float x, float y, float xx, float yy);

	public abstract boolean multiClick(float x, float y, float xx, float yy);
	
	/**
	 * Only a running world is paused; any other state is left unchanged.
	 */
	public void pause() {
		if(state == WORLD_STATE_RUNNING) state = WORLD_STATE_PAUSED;
	}
}
