/*
 * Circular pitch object: its inherited box is a square with sides twice the radius, but its hit
 * tests use the circle itself, so a point counts as inside when its distance from the centre is at
 * most the radius.
 */
package cloud.fm.model;

import cloud.fm.utils.VectorUtil;

// geometric circle
public abstract class CircleObject2D extends PitchObject2D {
    public float radius;

    public CircleObject2D(float cX, float cY, float radius) {
        // The width and height are the diameter, so the inherited size and pixel size enclose the
        // circle.
        super(cX, cY, 2 * radius, 2 * radius);
        this.radius = radius;
    }

    @Override
    public boolean isHit(int x, int y) {
        return VectorUtil.getDistance(x, y, this.cX, this.cY) <= this.radius;
    }

    @Override
    public boolean isHit(float x, float y) {
        return VectorUtil.getDistance(x, y, this.cX, this.cY) <= this.radius;
    }
}
