import cloud.fm.assets.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import org.mockito.Mockito;

/**
 * Runs the game's own Assets.load() with no native library: textures and pixmaps are Mockito
 * construction mocks, files come from the project's data folder, and the audio device is a mock
 * that hands out mock sounds.
 */
public final class Headless {
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        // Left open for the whole run: every test class shares these static assets.
        Mockito.mockConstruction(Texture.class);
        Mockito.mockConstruction(Pixmap.class);
        Gdx.files = new LwjglFiles();
        Gdx.audio = Mockito.mock(com.badlogic.gdx.Audio.class);
        Mockito.when(Gdx.audio.newSound(Mockito.any())).thenAnswer(i -> Mockito.mock(Sound.class));
        Assets.load();
        loaded = true;
    }
}
