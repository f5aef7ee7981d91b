/*
 * Draws a menu by painting the buttons of its previous menu, one level back only, and then its own
 * buttons on top.
 */
package cloud.fm.view.painter;

import cloud.fm.model.menu.Menu;
import cloud.fm.model.menu.MenuButton;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MenuPainter implements AbstractPainter {

	public static final MenuPainter instance = new MenuPainter();

	private MenuPainter() {}

	@Override
	public void loadTextures(Texture texture) {
	}

	public void draw(SpriteBatch batch, Menu menu){
		if (menu.previousMenu != null){
			drawMenu(batch, menu.previousMenu);
		}
		drawMenu(batch, menu);
	}

	private void drawMenu(SpriteBatch batch, Menu menu) {
		for (MenuButton button : menu.buttons){
			// The loop variable is typed MenuButton, so this call binds to the MenuButton overload
			// at compile time, even for buttons whose runtime type is a subclass.
			MenuButtonPainter.instance.draw(batch, button);
		}
		
	}
}
