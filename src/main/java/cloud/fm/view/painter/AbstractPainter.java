/*
 * Lets each painter take its regions or sprites from a supplied texture.
 */
package cloud.fm.view.painter;

import com.badlogic.gdx.graphics.Texture;

public interface AbstractPainter {

	public void loadTextures(Texture texture);
	
}
