/*
 * Draws the ball as a square image centred on its pitch position, passing size and position
 * through Zoom when zoom is active. loadTextures must run before draw, since it fills the region
 * table that draw reads.
 */
package cloud.fm.view.painter;

import cloud.fm.controller.Zoom;
import cloud.fm.model.GameMap;
import cloud.fm.model.ball.Ball;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BallPainter implements AbstractPainter {

	public static final BallPainter instance = new BallPainter();

	private static final TextureRegion[] balls = new TextureRegion[4];

	private BallPainter() {

	}

	@Override
	public void loadTextures(Texture texture) {
		// The texture is cut into a 2×2 grid of 256-unit cells; draw uses balls[1], the top-right
		// cell.
		int dim = 256;
		balls[0] = new TextureRegion(texture, 0, 0, dim, dim);
		balls[1] = new TextureRegion(texture, dim, 0, dim, dim);
		balls[2] = new TextureRegion(texture, 0, dim, dim, dim);
		balls[3] = new TextureRegion(texture, dim, dim, dim, dim);
	}

	public void draw(SpriteBatch batch, Ball ball, boolean withZoom, boolean zoomChanged){

		float w;
		if (withZoom){
			w = Zoom.getLengthUnderZoom(ball.pxW);
		} else {
			w = ball.pxW;
		}
		
		// Size is clamped to at least 1 and then doubled, so a pxW of 3 draws 6 wide, placed from
		// centre − 3.
		if (w < 1) w = 1;
		float h = w;
		
		float x;
		float y;

		w *= 2;
		h *= 2;
		
		if (withZoom){
			x = Zoom.getXUnderZoom(GameMap.transCXToPix(ball)) - w/2;
			y = Zoom.getYUnderZoom(GameMap.transCYToPix(ball)) - h/2;
		} else {
			x = GameMap.transCXToPix(ball) - w/2;
			y = GameMap.transCYToPix(ball) - h/2;
		}
		
		batch.draw(balls[1], x, y, w, h);
	}
	
}
