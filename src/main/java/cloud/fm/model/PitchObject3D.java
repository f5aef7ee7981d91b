/*
 * Adds a third coordinate cZ and a depth to the 2D pitch object. Hit tests then check a box that
 * includes z, and the 3D moves reuse the 2D moveBy for x and y before adding the z change.
 */
package cloud.fm.model;

import com.badlogic.gdx.math.Vector3;

// abstract pitch object - object which also contains the z dimension
public abstract class PitchObject3D extends PitchObject2D {
    // position
    public float cZ;
    public float depth;
    public float pxD;

    public PitchObject3D(float cX, float cY, float cZ, float width,
            float height, float depth) {
        super(cX, cY, width, height);
        this.cZ = cZ;
        this.depth = depth;
        // Like pxW and pxH, this is fixed from MULT at construction.
        this.pxD = MULT * this.depth;
    }

    public boolean isHit(int x, int y, int z) {
        // All six faces are inclusive, so with cZ 1 and depth 2, points at z 0 and z 2 both hit.
        return (x >= this.cX - this.width / 2
                && x <= this.cX + this.width / 2
                && y >= this.cY - this.height / 2
                && y <= this.cY + this.height / 2
                && z >= this.cZ - this.depth / 2 && z <= this.cZ + this.depth
                    / 2);
    }

    public boolean isHit(float x, float y, float z) {
        return (x >= this.cX - this.width / 2
                && x <= this.cX + this.width / 2
                && y >= this.cY - this.height / 2
                && y <= this.cY + this.height / 2
                && z >= this.cZ - this.depth / 2 && z <= this.cZ + this.depth
                    / 2);
    }

    public void moveTo(final Vector3 v) {
        moveBy(v.x - this.cX, v.y - this.cY, v.z - this.cZ);
    }

    public void moveBy(final Vector3 v) {
        moveBy(v.x, v.y, v.z);
    }

    public void moveTo(final float x, final float y, final float z) {
        moveBy(x - this.cX, y - this.cY, z - this.cZ);
    }

    public void moveBy(final float x, final float y, final float z) {
        // Going through the 2D moveBy keeps any override of it in effect for the x and y part.
        moveBy(x, y);
        this.cZ += z;
    }
}
