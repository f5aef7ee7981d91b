/*
 * Base for every object on the pitch: a centre and size in yards, pixel sizes, shared physical
 * constants, a box hit test and movement. Every moveTo turns the target into a delta and goes
 * through moveBy(float, float), so that one method applies every position change. Pixel sizes are
 * fixed from MULT at construction, so MULT must be set first.
 */
package cloud.fm.model;

import com.badlogic.gdx.math.Vector2;

// abstract pitch object - any projected object onto the pitch
public abstract class PitchObject2D {
    // convert from metre to yard
    public static final float METRE_TO_YARD = 1.09361329833f;
    // 60 FPS
    public static final float FRAME = 1f / 60f;
    // gravity effect per frame
    public static final float GRAVITY = 0.0029770583f;
    // speeds
    public static float MULT;
    /**
     * Per-frame limits are the per-second limits times FRAME, for example 7.5 * (1/60) = 0.125 per
     * frame.
     */
    public static final float MAX_FRAME_SPEED = 7.5f * FRAME;
    public static final float MAX_SHOT_FRAME_SPEED = 50f * FRAME;
    public static final float MAX_SHOT_SPEED = 50f;
    public static final float MAX_SPEED = 7.5f;
    // position - centre
    public float cX, cY;
    // width and height in yards
    public float width, height;
    // pixel width and height
    public float pxW, pxH;

    public PitchObject2D(float cX, float cY, float width, float height) {
        this.cX = cX;
        this.cY = cY;
        this.width = width;
        this.height = height;

        // Computed only here; later changes to MULT, width or height do not update them.
        this.pxW = width * MULT;
        this.pxH = height * MULT;
    }

    public boolean isHit(int x, int y) {
        // Points on the edges count as hits, and the int overload tests the same box.
        return (x >= this.cX - this.width / 2
                && x <= this.cX + this.width / 2
                && y >= this.cY - this.height / 2 && y <= this.cY + this.height
                    / 2);
    }

    public boolean isHit(float x, float y) {
        return (x >= this.cX - this.width / 2
                && x <= this.cX + this.width / 2
                && y >= this.cY - this.height / 2 && y <= this.cY + this.height
                    / 2);
    }

    public abstract void updateState();

    public void moveTo(final Vector2 v) {
        moveBy(v.x - this.cX, v.y - this.cY);
    }

    public void moveBy(final Vector2 v) {
        moveBy(v.x, v.y);
    }
    
    public void moveTo(final float x, final float y) {
        moveBy(x - this.cX, y - this.cY);
    }

    public void moveBy(final float x, final float y) {
        this.cX += x;
        this.cY += y;
    }
}
