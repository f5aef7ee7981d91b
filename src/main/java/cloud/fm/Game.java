/*
 * Passes each libGDX lifecycle call to one current screen; render reads the frame time once and
 * gives it to update, then present.
 */
package cloud.fm;

import cloud.fm.screens.Screen;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

/**
 * The listener each launcher hands to libGDX. It keeps the current screen and passes every frame,
 * pause, resume and dispose on to it.
 */
public abstract class Game implements ApplicationListener
{
	/**
	 * Null until the first setScreen; render, pause, resume and dispose use it unchecked, so a
	 * subclass sets it in create.
	 */
	Screen screen;

	/**
	 * Disposes the old screen, if any, and makes the new one current.
	 */
	public void setScreen(Screen screen)
	{
		if (this.screen != null) this.screen.dispose();
		this.screen = screen;
	}

	@Override
	public void render()
	{
		float deltaTime = Gdx.graphics.getDeltaTime();
		screen.update(deltaTime);
		screen.present(deltaTime);
	}

	@Override
	public void resize(int width, int height)
	{
	}

	@Override
	public void pause()
	{
		screen.pause();
	}

	@Override
	public void resume()
	{
		screen.resume();
	}

	@Override
	public void dispose()
	{
		screen.dispose();
	}

}
