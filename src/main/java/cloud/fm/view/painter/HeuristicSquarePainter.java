/*
 * Draws a HeuristicSquare as a plain rectangle centred on its pitch position, with size and
 * position passed through Zoom when zoom is on. loadTextures ignores the texture it is given and
 * builds a solid white 2×2 texture instead. draw needs that call to have run.
 */
package cloud.fm.view.painter;

import cloud.fm.controller.Zoom;
import cloud.fm.model.GameMap;
import cloud.fm.model.HeuristicSquare;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class HeuristicSquarePainter implements AbstractPainter {

	private static Sprite square;

	public static final HeuristicSquarePainter instance = new HeuristicSquarePainter();

	private HeuristicSquarePainter() {}

	@Override
	public void loadTextures(Texture texture) {		
		Pixmap pixmap = new Pixmap(2, 2, Pixmap.Format.RGBA8888);
		pixmap.setColor(1, 1, 1, 1);
		pixmap.fillRectangle(0, 0, 2, 2);
		// The Texture is built from the pixmap's pixels, so the pixmap is not needed once this
		// line has run.
		Texture squareTexture = new Texture(pixmap);
		square = new Sprite(squareTexture, 0, 0, 2, 2);
		// must be disposed
		pixmap.dispose();
	}

	public void draw(SpriteBatch batch, HeuristicSquare heuristic, boolean withZoom, boolean zoomChanged){
		float w, h, x, y;
		if (withZoom){
			x = Zoom.getXUnderZoom(GameMap.transCXToPix(heuristic));
			y = Zoom.getYUnderZoom(GameMap.transCYToPix(heuristic));
			w = Zoom.getLengthUnderZoom(heuristic.pxW);
			h = Zoom.getLengthUnderZoom(heuristic.pxH);
			x = x - w/2;
			y = y - h/2;
			square.setSize(w, h);
			square.setPosition(
					x,
					y);
		} else {
			w = heuristic.pxW;
			h = heuristic.pxH;
			x = GameMap.transCXToPix(heuristic);
			y = GameMap.transCYToPix(heuristic);
			square.setSize(w, h);
			square.setPosition(x - w/2, y - h/2); // draw from a center point
		}
		
		// The sprite's colour is never set here, so it draws in its default tint.
		square.draw(batch);
	}
	
}
