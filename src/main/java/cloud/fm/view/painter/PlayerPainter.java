/*
 * Draws each player as a kit sprite chosen by team type and goalkeeper flag, rotated by the
 * player's angle and overlaid with shirt-number digits. loadPlayers fills the four kit sprites,
 * and loadTextures fills the ten digit sprites; both must run before draw. The sprites are shared
 * across players, so each draw call sets size and position before drawing.
 */
package cloud.fm.view.painter;

import cloud.fm.controller.Zoom;
import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;
import cloud.fm.model.team.Team;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class PlayerPainter implements AbstractPainter {
	public static final PlayerPainter instance = new PlayerPainter();

	/**
	 * Creates an RGB565 texture of the pixmap's size, binds it, and uploads the pixels with
	 * glTexImage2D using the pixmap's own GL format and type.
	 */
	Texture textureFromPixmap(Gdx2DPixmap pixmap) {
		Texture texture = new Texture(pixmap.getWidth(), pixmap.getHeight(),
				Pixmap.Format.RGB565);
		texture.bind();
		Gdx.gl.glTexImage2D(GL10.GL_TEXTURE_2D, 0,
				pixmap.getGLInternalFormat(), pixmap.getWidth(),
				pixmap.getHeight(), 0, pixmap.getGLFormat(),
				pixmap.getGLType(), pixmap.getPixels());

		return texture;
	}

	private final Sprite[] playerSprites;
	/**
	 * Indexed by digit value, so numbers[3] draws "3".
	 */
	private static final Sprite[] numbers = new Sprite[10];
	
	private PlayerPainter() {
		playerSprites = new Sprite[4];
	}
	
	/**
	 * Top row: field kits at indices 0 and 1. Bottom row: goalkeeper kits at 2 and 3, matching the
	 * +2 offset in draw.
	 */
	public void loadPlayers(Texture t) {
		playerSprites[0] = new Sprite(t, 0, 0, 64, 64);
		playerSprites[1] = new Sprite(t, 64, 0, 64, 64);
		playerSprites[2] = new Sprite(t, 0, 64, 64, 64);
		playerSprites[3] = new Sprite(t, 64, 64, 64, 64);
	}

	@Override
	public void loadTextures(Texture t) {
		int ofY = 256;
		int dY = 106;
		int dX = 68;
		// Digits 0 to 6 form one row at y 256, each cell 68 by 106; digits 7 to 9 continue on the
		// next row at 362, which is 256 + 106.
		for(int i=0; i<7; i++) {
			numbers[i] = new Sprite(t, i*dX, ofY, dX, dY);
			numbers[i].setColor(Color.WHITE);
		}
		
		ofY = 362;
		numbers[7] = new Sprite(t, 0, ofY, dX, dY);
		numbers[7].setColor(Color.WHITE);
		numbers[8] = new Sprite(t, dX, ofY, dX, dY);
		numbers[8].setColor(Color.WHITE);
		numbers[9] = new Sprite(t, 2 * dX, ofY, dX, dY);
		numbers[9].setColor(Color.WHITE);		
	}

	public void teamsSet() {		
	}

	public void draw(SpriteBatch sb, Player p, boolean withZoom, boolean zoomChanged){
		int teamType = p.getTeam().type;
		int idx = 0;
		float x, y, w;
		// Players are drawn square, so y is also offset by w/2 to centre the sprite.
		if (withZoom) {
			x = Zoom.getXUnderZoom(GameMap.transCXToPix(p));
			y = Zoom.getYUnderZoom(GameMap.transCYToPix(p));
			w = Zoom.getLengthUnderZoom(p.pxW);
			x = x - w / 2;
			y = y - w / 2;
		}
		else {
			w = p.pxW;
			x = GameMap.transCXToPix(p) - w / 2;
			y = GameMap.transCYToPix(p) - w / 2;
		}

		// Home types use sprite 0, away types use sprite 1, and any other type keeps 0.
		switch (teamType) {
			case Team.TYPE_HOME: idx = 0; break;
			case Team.TYPE_HOME_ALT: idx = 0; break;
			case Team.TYPE_AWAY: idx = 1; break;
			case Team.TYPE_AWAY_ALT: idx = 1; break;
		}
		// goalkeeper sprites follow the two field player sprites
		if(p.type == Player.PlayerType.GK)
			idx = idx+2;
		playerSprites[idx].setSize(w, w);
		playerSprites[idx].setPosition(x, y);
		// Centring the origin makes the rotation turn the sprite about the player's centre.
		playerSprites[idx].setOrigin(w / 2, w / 2);

		// The sprite is drawn rotated by the negated angle; afterwards its rotation is left at the
		// positive angle.
		playerSprites[idx].setRotation(-p.getAngle());
		playerSprites[idx].draw(sb);
		playerSprites[idx].setRotation(p.getAngle());
		// For number 23, tens is 2 and units is 3. Each digit is w/4 wide, placed at x + w/8 and x
		// + w/2, so the pair spans w/8 to 3w/4.
		if(p.number > 9) {
			int tens = p.number/10;
			int units = p.number%10;
			Sprite tensSprite = numbers[tens];
			tensSprite.setSize(w/4, w/2);
			tensSprite.setPosition(x + w/8, y + w/4);
			tensSprite.draw(sb);
			Sprite unitsSprite = numbers[units];
			unitsSprite.setSize(w/4, w/2);
			unitsSprite.setPosition(x + w/2, y + w/4);
			unitsSprite.draw(sb);
		}
		else {
			// A single digit is w/2 wide at x + w/4, centring it on the sprite.
			Sprite number = numbers[p.number];
			number.setSize(w/2, w/2);
			number.setPosition(x + w/4, y + w/4);
			number.draw(sb);
		}		
	}

}
