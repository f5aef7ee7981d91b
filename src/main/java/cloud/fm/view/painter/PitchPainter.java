/*
 * Draws a football pitch with libGDX. loadTextures cuts line, circle, disc and grass regions from
 * one atlas texture into static sprites. setPitch or draw lays those sprites out around the
 * pitch's pixel centre. draw then paints dark grass over the whole map, lighter grass over the
 * pitch, and the markings on top. The sprite fields are static and shared by the single instance,
 * so loadTextures must run before setPitch or draw.
 */
package cloud.fm.view.painter;

import cloud.fm.controller.Zoom;
import cloud.fm.model.GameMap;
import cloud.fm.model.PitchObject2D;
import cloud.fm.model.pitch.Pitch;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class PitchPainter implements AbstractPainter{	
	
	private static Sprite[] quarter_circle;
	private static Sprite[] corner_circle;
	private static Sprite[] squares;
	private static Sprite circle;
	private static Sprite[] discs;
	private static TextureRegion grass, darkGrass;
	
	public static final PitchPainter instance = new PitchPainter();
	
	private PitchPainter(){
		
	}

	@Override
	public void loadTextures(Texture t) {
		// HALF is 128 and d is 25 by integer division; both are used as atlas offsets and sizes in
		// pixels.
		int HALF = 256/2;
		quarter_circle = new Sprite[2];
		corner_circle = new Sprite[4];
		squares = new Sprite[6];
		discs = new Sprite[3];
		int d = 256/10;
		quarter_circle[0] = new Sprite(t, 103, HALF, d, HALF);
		quarter_circle[1] = new Sprite(t, 0, HALF, d, HALF);
		
		corner_circle[0] = new Sprite(t, 192, 192, 32, 32);
		corner_circle[1] = new Sprite(t, 192, 224, 32, 32);
		corner_circle[2] = new Sprite(t, 224, 224, 32, 32);
		corner_circle[3] = new Sprite(t, 224, 192, 32, 32);
		
		circle = new Sprite(t, 0, HALF, HALF, HALF);
		// All three discs share one region and differ only in the size positionSprites gives them.
		for(int i=0; i<3; i++)
			discs[i] = new Sprite(t, HALF, 192, 64, 64);
		
		grass = new TextureRegion(t, HALF, HALF, 64, 64);
		darkGrass = new TextureRegion(t, 192, HALF, 64, 64);
		
		
		squares[0] = new Sprite(t, 0, 0, 2, HALF);
		// squares 1 and 2 take the region at (128, 0), and squares 3 to 5 take the region at (0,
		// 0).
		for(int i=1; i<3;i++)
			squares[i] = new Sprite(t, HALF, 0, HALF, HALF);		
		
		for(int i=3; i<6; i++)
			squares[i] = new Sprite(t, 0, 0, HALF, HALF);
		
	}
	
	public void setPitch(Pitch p){
		// Converts the pitch centre to pixels and subtracts half the size to get the corner at (x,
		// y), scaling markings by the unzoomed MULT.
		float x = GameMap.transCXToPix(p) - p.pxW/2f;
		float y = GameMap.transCYToPix(p) - p.pxH/2f;
		positionSprites(x, y, p.pxW, p.pxH,PitchObject2D.MULT);		
	}
		
	/**
	 * Every marking is measured in multiples of mult from the corner (x, y). Left pieces are
	 * anchored at x, and right pieces are mirrored at x + w minus their width. For example, with
	 * mult 10, a box is 180 by 440 and placed at h/2 + y - 220, so it is centred vertically.
	 */
	private void positionSprites(float x, float y, float w, float h, float mult){
		// Middle line:
		squares[0].setSize(mult, h);
		// The line is one mult wide and is shifted by half its width so it is centred on w/2.
		squares[0].setPosition(w/2+x - mult/2, y);
		
		// white border:
		squares[1].setSize(w, h);
		squares[1].setPosition(x, y);		
		// Out boxes
		// small out box
		squares[2].setSize(18*mult, 44*mult);
		squares[2].setPosition(x, h/2+y-22*mult);
		// big out box
		squares[3].setSize(18*mult, 44*mult);
		squares[3].setPosition(x + w - 18*mult, h/2+y-22*mult);
		
		// goal boxes
		// small goal box
		squares[4].setSize(6*mult, 20*mult);
		squares[4].setPosition(x, h/2+y-10*mult);
		// big goal box
		squares[5].setSize(6*mult, 20*mult);
		squares[5].setPosition(x + w - 6*mult, h/2+y-10*mult);
		
		// Discs:
		// disc small out
		discs[0].setSize(mult, mult);
		// Penalty spots sit 12 mult inside each goal line and are shifted by mult/2 so they are
		// vertically centred.
		discs[0].setPosition(12*mult+x, h/2+y - mult/2);
		discs[1].setSize(mult, mult);
		// disc big out
		discs[1].setPosition(x + w- 12*mult, h/2+y -mult/2);
		// disc middle
		discs[2].setSize(2*mult, 2*mult);
		// The centre spot is 2 mult wide, so subtracting one mult centres it.
		discs[2].setPosition(w/2+x-mult, h/2+y-mult);
		
		// Middle circle
		circle.setSize(20*mult, 20*mult);
		circle.setPosition(w/2+x-10*mult, h/2+y-10*mult);
		
		float spriteH;
		float spriteW = 2*mult;
		
		// corners
		corner_circle[0].setSize(spriteW, spriteW);
		corner_circle[1].setSize(spriteW, spriteW);
		corner_circle[2].setSize(spriteW, spriteW);
		corner_circle[3].setSize(spriteW, spriteW);
		// Index 0 is at the right edge at y, 1 at the right edge and top, 2 at the left edge and
		// top, and 3 at the corner (x, y).
		corner_circle[0].setPosition(x+ w -spriteW, y);
		corner_circle[1].setPosition(x+ w -spriteW, y +h -spriteW);
		corner_circle[2].setPosition(x, y+h -spriteW);
		corner_circle[3].setPosition(x, y);
		// quarter circle
		spriteW = 4*mult;
		spriteH = 20* mult;
		quarter_circle[0].setSize(spriteW, spriteH);
		quarter_circle[1].setSize(spriteW, spriteH);
		// The arcs sit just outside the 18-mult boxes: the left one starts at 18 mult, and the
		// right one ends at w - 18 mult.
		quarter_circle[0].setPosition(18*mult + x, h/2 + y - 10*mult);
		quarter_circle[1].setPosition(x + w - 18*mult - 4*mult, h/2 + y - 10*mult);				
		
	}
	
	private void drawPitch(SpriteBatch sb){	
		// Within a batch, later draws cover earlier ones, so discs, corners, arcs and the centre
		// circle appear over the boxes.
		for(Sprite s : squares) s.draw(sb);
		
		for(Sprite s : discs) s.draw(sb);
		for(Sprite s : corner_circle) s.draw(sb);
		
		for(Sprite s : quarter_circle) s.draw(sb);
		circle.draw(sb);
		
	}
	
	// second one is true when zoom has been CHANGED
	public void draw(SpriteBatch sb, Pitch pitch, boolean withZoom, boolean zoomChanged){
		float x,y,w,h;
		// The zoomed centre and scaled lengths are recomputed every frame, but sprites are relaid
		// only when zoomChanged is set; otherwise they keep their last layout.
		if(withZoom){			
			 x = Zoom.getXUnderZoom(GameMap.transCXToPix(pitch));
			 y = Zoom.getYUnderZoom(GameMap.transCYToPix(pitch));
			 w = Zoom.getLengthUnderZoom(pitch.pxW);
			 h= Zoom.getLengthUnderZoom(pitch.pxH);
			 x = x - w/2;
			 y = y - h/2;			
			 if(zoomChanged) positionSprites(x, y, w, h, Zoom.instance.zoom*PitchObject2D.MULT);
		}
		else{
			 w = pitch.pxW;
			 h = pitch.pxH;
			 x = GameMap.transCXToPix(pitch) - w/2;
			 y = GameMap.transCYToPix(pitch) - h/2;
			 // Without zoom, layout uses raw pixel sizes with mult still multiplied by the current
			 // zoom factor, and runs only when zoomChanged is false.
			 if(!zoomChanged) positionSprites(x, y, w, h, Zoom.instance.zoom*PitchObject2D.MULT);
		}
		// Dark grass fills the whole map first so the pitch grass and markings are drawn over it.
		sb.draw(darkGrass, GameMap.x, GameMap.y, GameMap.width, GameMap.height);
		sb.draw(grass, x , y, w , h);
		
		drawPitch(sb);
	}
	
}
