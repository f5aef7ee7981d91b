/*
 * Keeps the sound switch in a static field and saves it as the text true or false, overwriting the
 * local file.
 */
package cloud.fm.assets;

import com.badlogic.gdx.Gdx;

public class Settings
{
	public static boolean soundEnabled = true;
	public static final String file = ".fm";

	/**
	 * Writes whether sound is on to the settings file in local storage.
	 */
	public static void save()
	{
		Gdx.files.local(file).writeString(Boolean.toString(soundEnabled), false);
	}
}
