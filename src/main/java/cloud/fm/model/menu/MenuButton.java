/*
 * Provides a clickable rectangle with a title and mode. On click it plays a sound and either
 * returns to the previous menu or advances to nextMenu, linking the two and starting their slide
 * animations.
 */
package cloud.fm.model.menu;

import cloud.fm.assets.Assets;
import cloud.fm.controller.SimulationWorld;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class MenuButton {
	public static boolean fontSet = false;
	public static BitmapFont font;

	public int cX;
	public int cY;
	public int width;
	public int height;
	public Color colour_main;
	public Color colour_sec;
	public String title;
	public SimulationWorld.SimulateMode mode;
	public boolean backButton;
	public Menu nextMenu;

	public MenuButton(int cX, int cY, int width, int height, String title,
			SimulationWorld.SimulateMode mode, Color colour_main,
			Color colour_sec) {
		this.cX = cX;
		this.cY = cY;
		this.width = width;
		this.height = height;
		this.title = title;
		this.mode = mode;
		this.colour_main = colour_main;
		this.colour_sec = colour_sec;
		this.backButton = false;

		// The font scale is set once for all buttons, by the first one constructed, so that a
		// 16-character sample fills its width and half its height.
		if (!fontSet) {
			font = Assets.font1;
			BitmapFont.TextBounds txt = font.getBounds("012345678901234y");
			float w = width / txt.width;
			float h = height / 2 / txt.height;
			font.setScale(w, h);
			fontSet = true;
		}
	}

	public boolean isHit(float x, float y) {
		if (x >= cX - width / 2 && x <= cX + width / 2) {
			if (y >= cY - height / 2 && y <= cY + height / 2) {
				return true;
			}
		}
		return false;
	}

	public Menu click(float x, float y, Menu m) {
		Assets.playSound(Assets.clickSound);
		// Back navigation needs a previous menu; both panels slide out to the right, and the
		// previous one becomes current.
		if (backButton) {
			if (m.previousMenu != null) {
				m.slideOut();
				m.previousMenu.slideOut();
				m = m.previousMenu;
			}
		} else {
			if (nextMenu != null) {
				// Linking previousMenu lets a back button on nextMenu return here; both panels
				// slide left, and nextMenu takes this button's mode.
				nextMenu.previousMenu = m;
				m.slideIn();
				nextMenu.slideIn();
				nextMenu.mode = mode;
				m = nextMenu;
			} else {
				// Without a next menu the button only sets the current menu's mode.
				m.mode = mode;
			}
		}

		return m;
	}
}
