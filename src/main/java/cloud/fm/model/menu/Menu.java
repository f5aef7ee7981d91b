/*
 * Models a rectangular menu panel centred at cX, cY that holds buttons. click() forwards a point
 * to the first button hit and returns whichever menu is current afterwards. The slide animations
 * sit in one static list shared by all menus, and any menu's update() advances every one of them.
 */
package cloud.fm.model.menu;

import cloud.fm.controller.SimulationWorld;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Menu {
	public Menu previousMenu;
	public SimulationWorld.SimulateMode mode;

	public static final List<MenuAnimation> animations = new ArrayList<MenuAnimation>();

	public int cX;
	public int cY;
	public int width;
	public int height;
	public final List<MenuButton> buttons = new ArrayList<MenuButton>();

	public Menu(int cX, int cY, int width, int height) {
		this.cX = cX;
		this.cY = cY;
		this.width = width;
		this.height = height;
		this.mode = SimulationWorld.SimulateMode.NOTHING;
	}

	public boolean isHit(float x, float y) {
		// width / 2 and height / 2 are integer divisions, so for odd sizes the hit area is one
		// pixel narrower than the full size.
		if (x >= cX - width / 2 && x <= cX + width / 2) {
			if (y >= cY - height / 2 && y <= cY + height / 2) {
				return true;
			}
		}
		return false;
	}

	public Menu click(float x, float y) {

		Menu m = this;
		// Only the first button hit in insertion order handles the click.
		for (MenuButton b : buttons) {
			if (b.isHit(x, y)) {
				m = b.click(x, y, this);
				break;
			}
		}

		return m;
	}

	public void addButton(MenuButton button) {
		buttons.add(button);
	}

	public void update() {
		// The iterator removal drops each animation once move() reports that it has reached its
		// target.
		Iterator<MenuAnimation> i = animations.iterator();
		while (i.hasNext()) {
			if (i.next().move()) {
				i.remove();
			}
		}
	}

	public void slideIn() {
		// A negative target slides this panel and its buttons left by its own width, one pixel per
		// update().
		animations.add(new MenuAnimation(-width, 0, this));
	}

	public void slideOut() {
		animations.add(new MenuAnimation(width, 0, this));
	}
}
