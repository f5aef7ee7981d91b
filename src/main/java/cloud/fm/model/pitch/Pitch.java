/*
 * Defines the playing area and its box dimensions, and places the two goals just beyond each end
 * line. updateState passes the refresh on to both goals.
 */
package cloud.fm.model.pitch;

import cloud.fm.model.GameMap;
import cloud.fm.model.PitchObject2D;

public class Pitch extends PitchObject2D {

    public static final int GOALKEEPER_BOX_HEIGHT = 20;
    public static final int GOALKEEPER_BOX_WIDTH = 6;
    public static final int PENALTY_BOX_HEIGHT = 44;
    public static final int PENALTY_BOX_WIDTH = 18;
    public static final int PENALTY_SPOT_DIST = 12;

    public final Goal[] goals = new Goal[2];

    public float botX;
    public float botY;
    public float wPadding;
    public float hPadding;


    public Pitch( float x, float y, float w, float h, float wPadding,
                  float hPadding ) {
        super(x, y, w, h);

        // botX and botY are the bottom-left corner, derived from the centre and the full width and
        // height.
        botX = x - w / 2;
        botY = y - h / 2;

        this.wPadding = wPadding;
        this.hPadding = hPadding;

        // The centre sits 2 beyond the end line and the goal is 4 wide, so the mouth edge lies
        // exactly on the line. The right-hand goal faces left and belongs to SIDE_HOME.
        goals[0] = new Goal(cX + width / 2 + 2, y, false, GameMap.SIDE_HOME);
        goals[1] = new Goal(cX - width / 2 - 2, y, true, GameMap.SIDE_AWAY);
    }

    @Override
    public void updateState() {
        goals[0].updateState();
        goals[1].updateState();
    }
}
