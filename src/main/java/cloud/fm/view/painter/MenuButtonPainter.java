/*
 * Draws menu controls from one shared texture. A plain button is a border rectangle, an inner
 * rectangle two units smaller and a centred title. A slider adds a black track, a bar for the
 * current value, a white knob and a value label. Both sprites are static and set by loadTextures,
 * which must run before any draw; each draw resets colour, size and position before use.
 */
package cloud.fm.view.painter;

import cloud.fm.model.menu.MenuButton;
import cloud.fm.model.menu.SliderButton;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class MenuButtonPainter implements AbstractPainter {

	private static Sprite square;
	private static Sprite line;

	public static final MenuButtonPainter instance = new MenuButtonPainter();

	private MenuButtonPainter() {}

	@Override
	public void loadTextures(Texture texture) {
		square = new Sprite(texture, 0, 0, 2, 2);
		// line is the 1×1 texel at the origin, stretched to whatever bar size is needed.
		line = new Sprite(texture, 0, 0, 1, 1);
	}

	public void draw(SpriteBatch batch, MenuButton button){
		// paint it's borders
		square.setColor(button.colour_sec);
		square.setSize(button.width, button.height);
		square.setPosition(button.cX - button.width/2, button.cY - button.height/2); // draw from a center point
		square.draw(batch);

		// paint main box
		square.setColor(button.colour_main);
		// Two units smaller on the same centre, leaving a 1-unit rim of colour_sec on each side.
		square.setSize(button.width - 2, button.height - 2);
		square.setPosition(button.cX - (button.width - 2)/2, button.cY - (button.height - 2)/2); // draw from a center point
		square.draw(batch);

		// draw text on top
		BitmapFont.TextBounds textSize = MenuButton.font.getBounds(button.title);
		// BitmapFont draws from the top of the text, so adding half the height and subtracting
		// half the width centres the title on (cX, cY); MenuButton.font's colour is not set here.
		MenuButton.font.draw(batch, 
				button.title, 
				button.cX - textSize.width / 2,
				button.cY + textSize.height / 2);
	}
	
	public void draw(SpriteBatch batch, SliderButton slider){
		// paint it's borders
		square.setColor(slider.colour_sec);
		square.setSize(slider.width, slider.height);
		square.setPosition(slider.cX - slider.width/2, slider.cY - slider.height/2); // draw from a center point
		square.draw(batch);
		// paint main box
		square.setColor(slider.colour_main);
		square.setSize(slider.width - 2, slider.height - 2);
		square.setPosition(slider.cX - (slider.width - 2)/2, slider.cY - (slider.height - 2)/2); // draw from a center point
		square.draw(batch);
		
		// draw border of value
		line.setColor(Color.BLACK);
		// The track spans the width minus widthPadding on each side and is height/10 tall;
		// subtracting height/20 centres it vertically on cY.
		line.setSize(slider.width - slider.widthPadding * 2, slider.height / 10);
		line.setPosition(slider.cX - slider.width / 2 + slider.widthPadding, slider.cY - slider.height / 20);
		line.draw(batch);
		// draw current value
		line.setColor(slider.colour_sec);
		// The filled bar is value·factor long and centred on cX, so it grows both ways; value 5
		// with factor 10 draws 50 units from cX − 25.
		line.setSize(slider.value * slider.factor, slider.height / 10);
		line.setPosition(slider.cX - slider.value * slider.factor / 2f, slider.cY - slider.height / 20);
		line.draw(batch);
		
		// draw slider
		square.setColor(Color.WHITE);
		square.setSize(slider.sliderW, slider.sliderH);
		// The knob is centred on sliderX across and on cY up and down.
		square.setPosition(slider.sliderX - slider.sliderW/2, slider.cY - slider.sliderH/2);
		square.draw(batch);

		// draw title text on top
		BitmapFont.TextBounds textSize = slider.font.getBounds(slider.title);
		slider.font.setColor(slider.colour_sec);
		slider.font.draw(batch, 
				slider.title, 
				slider.cX - textSize.width / 2,
				slider.cY + textSize.height / 2);
		
		// draw value text on bottom
		slider.font.draw(batch, 
				""+slider.value, 
				slider.cX - textSize.width / 2,
				slider.cY - 3 * textSize.height / 2);
		
	}

}
