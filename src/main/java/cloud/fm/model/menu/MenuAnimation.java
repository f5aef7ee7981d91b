package cloud.fm.model.menu;

/**
 * Shifts the menu and its buttons one pixel per move() call. For example, a target of -width takes
 * width calls. Returns true once x and y both reach the target.
 */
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

		int mMoveX = 0;
		int mMoveY = 0;

		if (targetX < 0) {
			mMoveX--;
			x--;
		} else if (targetX > 0) {
			mMoveX++;
			x++;
		}
		
		if (targetY < 0) {
			mMoveY--;
			y--;
		} else if (targetY > 0) {
			mMoveY++;
			y++;
		}
		
		this.menu.cX += mMoveX;
		this.menu.cY += mMoveY;
		
		for (MenuButton b : menu.buttons) {
			b.cX += mMoveX;
			b.cY += mMoveY;
		}

		if(this.x == this.targetX && this.y == this.targetY)
		    return true;	
		else
			return false;
	}
}
