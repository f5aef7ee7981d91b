/*
 * Draws a goal image centred on the goal's pitch position, scaled through Zoom when zoom is
 * active, and turned round for goals that point right. loadTextures must run first to set the
 * shared region.
 */
package cloud.fm.view.painter;

import cloud.fm.controller.Zoom;
import cloud.fm.model.GameMap;
import cloud.fm.model.pitch.Goal;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class GoalPainter implements AbstractPainter {

	private static TextureRegion goal;

	public static final GoalPainter instance = new GoalPainter();

	private GoalPainter() {}

	@Override
	public void loadTextures(Texture texture) {		
		int h = 64;
		// A 64×64 region at the texture origin.
		goal = new TextureRegion(texture, 0, 0, h, h);
	}

	public void draw(SpriteBatch batch, Goal pitchGoal, boolean withZoom, boolean zoomChanged){
		float x, y, w, h;

		if (withZoom){
			x = Zoom.getXUnderZoom(GameMap.transCXToPix(pitchGoal));
			y = Zoom.getYUnderZoom(GameMap.transCYToPix(pitchGoal));
			w = Zoom.getLengthUnderZoom(pitchGoal.pxW);
			h = Zoom.getLengthUnderZoom(pitchGoal.pxH);
			
			x = x - w / 2;
			y = y - h / 2;
		} else {
			w = pitchGoal.pxW;
			h = pitchGoal.pxH;
			x = GameMap.transCXToPix(pitchGoal) - w/2; 
			y = GameMap.transCYToPix(pitchGoal) - h/2;
		}

		// Right-pointing goals are rotated 180 degrees about the centre of their w×h box (origin
		// w/2, h/2), so one region serves both ends without moving the box.
		if (pitchGoal.pointingRight){
			batch.draw(goal, 
					x,
					y, 
					w / 2, 
					h / 2,
					w, 
					h,
					1, 
					1, 
					180);
		} else {
			batch.draw(goal, 
					x, 
					y, 
					w, 
					h);
		}
	}

}
