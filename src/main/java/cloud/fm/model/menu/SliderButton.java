/*
 * Provides a horizontal slider button with a value from 0 to 100. The value maps linearly onto a
 * track inset by widthPadding on each side, and when a player is attached, setting the value also
 * writes it into that player's speed, power or technique stat.
 */
package cloud.fm.model.menu;

import cloud.fm.assets.Assets;
import cloud.fm.controller.SimulationWorld;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerStats;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class SliderButton extends MenuButton {
	public int sliderX;
	public int sliderY;
	public int sliderW;
	public int sliderH;

	public int value;
	public int widthPadding;
	public float factor;
	public Player player;
	public int statNumber;
	public BitmapFont font;

	public SliderButton(int cX, int cY, int width, int height, String title,
			SimulationWorld.SimulateMode mode, Color colour_main,
			Color colour_sec) {
		super(cX, cY, width, height, title, mode, colour_main, colour_sec);

		// Example: width 120 gives widthPadding 10 and factor (120 - 20) / 100 = 1.0.
		this.widthPadding = width / 12;

		// pixels of slider track per value unit
		this.factor = (width - this.widthPadding * 2) / 100f;

		this.sliderH = height / 4;
		this.sliderW = sliderH / 2;

		this.sliderY = cY;
		// The knob sits at the centre until setValue() is first called.
		this.sliderX = cX;

		// Every SliderButton rescales the font so that the sample fits the button's width and a
		// quarter of its height.
		font = Assets.font1;
		BitmapFont.TextBounds txt = font.getBounds("012y456789");
		float w = width / txt.width;
		float h = (height / 4) / txt.height;
		font.setScale(w, h);
	}

	public void setValue(int value) {
		this.value = value;
		// With cX 200 and the example above, the track starts at 200 - 60 + 10 = 150, so value 25
		// puts sliderX at 175.
		this.sliderX = (int) (this.cX - this.width / 2 + this.widthPadding + value
				* this.factor);

		if (player != null) {
			// Any other statNumber only stores value.
			switch (statNumber) {
			case PlayerStats.SPEED:
				player.stats.speed = value;
				break;
			case PlayerStats.POWER:
				player.stats.power = value;
				break;
			case PlayerStats.TECHNIQUE:
				player.stats.technique = value;
				break;
			}
		}
	}

	@Override
	public Menu click(float x, float y, Menu m) {
		Assets.playSound(Assets.clickSound);
		// Clicks in the padding clamp to 0 or 100; otherwise the offset into the track is divided
		// by factor and truncated, so x = 175 gives (175 - 150) / 1.0 = 25.
		if (x <= this.cX - this.width / 2 + this.widthPadding) {
			setValue(0);
		} else if (x >= this.cX + this.width / 2 - this.widthPadding) {
			setValue(100);
		} else {
			setValue((int) ((x - (this.cX - this.width / 2 + this.widthPadding)) / this.factor));
		}

		return m;
	}

}
