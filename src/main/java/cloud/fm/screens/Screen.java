/*
 * Base for a screen bound to its Game, with per-frame update and present plus pause, resume and
 * dispose hooks.
 */
package cloud.fm.screens;

import cloud.fm.Game;

public abstract class Screen {
    Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
}
