/*
 * Desktop entry point that opens a 1280x720 window titled FM running FMMain.
 */
package cloud.fm;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

public class FM
{

	public static void main(String[] argv)
	{
		new LwjglApplication(new FMMain(), "FM", 1280, 720, false);
	}

}
