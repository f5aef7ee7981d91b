/*
 * Draws a framed text box: a full-size rectangle in colour1, a slightly smaller one in colour2
 * over it, then the box text. loadTextures must run before draw, since draw uses the shared sprite
 * it creates.
 */
package cloud.fm.view.painter;

import cloud.fm.model.CommentaryBox;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class CommentaryBoxPainter implements AbstractPainter {

	private static Sprite square;

	public static final CommentaryBoxPainter instance = new CommentaryBoxPainter();

	private CommentaryBoxPainter() {}

	@Override
	public void loadTextures(Texture texture) {
		square = new Sprite(texture, 0, 0, 2, 2);
	}

	public void draw(SpriteBatch batch, CommentaryBox box){
		// paint border
		square.setColor(box.colour1);
		square.setSize(box.width, box.height);
		square.setPosition(
				box.centreX - box.width/2,
				box.centreY - box.height/2); // draw from a center point
		square.draw(batch);

		// paint main box slightly smaller
		square.setColor(box.colour2);
		// Two units smaller on the same centre, so a 1-unit rim of colour1 shows on each side; a
		// 100-wide box gets a 98-wide fill.
		square.setSize(box.width - 2, box.height - 2);
		square.setPosition(
				box.centreX - (box.width - 2)/2,
				box.centreY - (box.height - 2)/2); // draw from a center point
		square.draw(batch);

		// The colour stays set on box.font for later users of that font; the text is centred
		// within box.width starting at leftX, with topY as its top.
		box.font.setColor(box.colour1);
		
		// draw text on top
		box.font.drawMultiLine(batch, 
				box.text,
				box.leftX,
				box.topY,
				box.width,
				BitmapFont.HAlignment.CENTER);
	}

}
