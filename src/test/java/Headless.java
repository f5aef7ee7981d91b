/*
 * Makes Assets.load runnable in plain JVM tests and loads it once per run, so every test class can
 * call load freely.
 */
import cloud.fm.assets.Assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;

import java.util.ArrayList;
import java.util.List;

import org.mockito.Mockito;

/**
 * Runs the game's own Assets.load() with no native library: textures and pixmaps are Mockito
 * construction mocks, files come from the project's data folder, and the audio device is a mock
 * that hands out mock sounds.
 */
public final class Headless {
    /** The image file of each texture made from a file since the first load. */
    public static final List<FileHandle> textureFiles = new ArrayList<>();
    /**
     * Set after the first full load; later calls return at once, so the construction mocks are
     * registered only once.
     */
    private static boolean loaded;

    public static synchronized void load() {
        if (loaded) {
            return;
        }
        // Left open for the whole run: every test class shares these static assets.
        Mockito.mockConstruction(Texture.class, (texture, context) -> {
            // Only textures whose first constructor argument is a FileHandle are recorded.
            if (!context.arguments().isEmpty() && context.arguments().get(0) instanceof FileHandle) {
                textureFiles.add((FileHandle) context.arguments().get(0));
            }
        });
        Mockito.mockConstruction(Pixmap.class);
        // Real file access through the LWJGL backend, so the game's data files are read from disk.
        Gdx.files = new LwjglFiles();
        Gdx.audio = Mockito.mock(com.badlogic.gdx.Audio.class);
        // Each newSound call gets its own mock, so every sound field ends up non-null.
        Mockito.when(Gdx.audio.newSound(Mockito.any())).thenAnswer(i -> Mockito.mock(Sound.class));
        Assets.load();
        loaded = true;
    }
}
