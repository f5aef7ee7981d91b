/*
 * Holds a text box's position, size, two colours, text and font. The constructor scales the font
 * so a fixed sample string fits the box and works out where drawing starts. swapColours exchanges
 * the two colours.
 */
package cloud.fm.model;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class CommentaryBox {
    public int centreX;
    public int centreY;
    public int width;
    public int height;
    public Color colour1;
    public Color colour2;
    public String text;
    public BitmapFont font;
    // for drawing
    public int leftX;
    public int topY;

    public CommentaryBox(int centreX, int centreY, int width, int height,
            Color colour1, Color colour2) {
        this.centreX = centreX;
        this.centreY = centreY;
        this.width = width;
        this.height = height;
        this.colour1 = colour1;
        this.colour2 = colour2;
        this.text = "Commentary Box";
        // finds the correct font size based on the height/width of the box
        this.font = new BitmapFont();

        BitmapFont.TextBounds txt = font
                .getBounds("1234567890y1234567890y1234567890yyy12-40");

        // The text may use 95% of the width (integer division, so a width of 800 leaves 760
        // pixels) and half the height. Taking the smaller of the two factors keeps the sample text
        // inside both limits.
        float wT = (this.width - this.width / 20) / txt.width;
        float hT = (this.height / 2) / txt.height;

        font.setScale(Math.min(wT, hT));
        // The text is measured again at the new scale so that topY uses the scaled text height.
        txt = font.getBounds("1234567890y1234567890y1234567890yyy12-40");

        this.leftX = this.centreX - this.width / 2;
        this.topY = (int) (this.centreY + txt.height / 2);
    }

    public void swapColours() {
        Color t = this.colour1;
        this.colour1 = this.colour2;
        this.colour2 = t;
    }
}
