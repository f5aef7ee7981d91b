/*
 * A World whose update runs its logic and animation passes only while running. Its integer click
 * overload clears the clicked flag on a single click, and each float input handler declines the
 * event by returning false.
 */
package cloud.fm.controller;

public class GameWorld extends World {

	public GameWorld(int x, int y, int width, int height, int pitchWidth, int pitchHeight, int widthPadding, int heightPadding) {
		super(x, y, width, height, pitchWidth, pitchHeight, widthPadding, heightPadding);
	}

	@Override
	public void update(float delta) {
		if(state == WORLD_STATE_RUNNING) {
			logic(delta);
			animations(delta);
		}
	}
	
	private void animations(float delta) {
	}
	
	private void logic(float delta) {
		if(state == WORLD_STATE_RUNNING) {
			for (int i = 0; i < speed; i++) {
				
			}	
		}
	}

	@Override
	public void unclick() {
		if(state == WORLD_STATE_RUNNING) {
			clicked = false;
		}
	}

	/**
	 * Not an override: returns true only for a multi-click while running. A single click cancels,
	 * and any state other than running returns false.
	 */
	public boolean click(int x, int y, boolean multiclick) {
		if(state == WORLD_STATE_RUNNING) {
			if (multiclick) return true;
			cancel();
		}
		return false;
	}
	
	private void cancel() {
		clicked = false;
	}

	@Override
	public boolean clickStart(float x, float y, boolean multiclick) {
		return false;
	}

	@Override
	public boolean click(float x, float y, boolean multiclick) {
		return false;
	}

	@Override
	public boolean multiClickStart(float x, float y, float xx, float yy) {
		return false;
	}

	@Override
	public boolean multiClick(float x, float y, float xx, float yy) {
		return false;
	}

}
