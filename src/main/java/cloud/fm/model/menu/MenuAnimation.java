/*
 * Slides a menu and its buttons one pixel per axis per move() call toward a target offset from
 * where it started, and returns true once that offset is reached.
 */
package cloud.fm.model.menu;

public class MenuAnimation {
	public int x;
	public int y;
	public int targetX;
	public int targetY;
	public Menu menu;

	public MenuAnimation(int x, int y, Menu menu) {
		this.targetX = x;
		this.targetY = y;
		this.menu = menu;
		this.y = 0;
		this.x = 0;
	}

	public boolean move() {

		int moveX = 0;
		int moveY = 0;

		// x and y count the pixels moved so far; with a target of 0 an axis does not move and
		// counts as already reached.
		if (targetX < 0) {
			moveX--;
			x--;
		} else if (targetX > 0) {
			moveX++;
			x++;
		}
		
		if (targetY < 0) {
			moveY--;
			y--;
		} else if (targetY > 0) {
			moveY++;
			y++;
		}
		
		this.menu.cX += moveX;
		this.menu.cY += moveY;
		
		for (MenuButton b : menu.buttons) {
			b.cX += moveX;
			b.cY += moveY;
		}

		if(this.x == this.targetX && this.y == this.targetY)
		    return true;	
		else
			return false;
	}
}
