/*
 * Runs FMMain as a browser applet through the libGDX applet backend.
 */
package cloud.fm;

import com.badlogic.gdx.backends.lwjgl.LwjglApplet;

public class FMApplet extends LwjglApplet
{

	private static final long serialVersionUID = 1L;

	public FMApplet()
	{
		super(new FMMain(), false);
	}

}
