/*
 * Holds one aiming point in a goal with a difficulty weight and a distance that Goal.updateState
 * refreshes. compareTo orders spots nearest first by that distance.
 */
package cloud.fm.model.pitch;

import com.badlogic.gdx.math.Vector2;

public class GoalSpot implements Comparable<GoalSpot> {
    public static final int DIFFICULTY_EASY = 0;
    public static final int DIFFICULTY_MEDIUM = 1;
    public static final int DIFFICULTY_HARD = 2;

    public final Vector2 pos;
    public float distance = 0.0f;
    public float val = 0.0f;
    public final float dif_factor;

    public GoalSpot( Vector2 pos, int difficulty ) {
        // The position is copied, so later changes to the caller's vector do not move the spot.
        this.pos = new Vector2(pos);

        switch ( difficulty ) {
            case DIFFICULTY_EASY:
                dif_factor = 1.0f;
                break;
            case DIFFICULTY_MEDIUM:
                dif_factor = 0.9f;
                break;
            // Any code other than easy or medium, including hard, gets the 0.8 weight.
            default:
                dif_factor = 0.8f;
                break;
        }
    }

    @Override
    public int compareTo( GoalSpot g ) {
        return Float.compare( this.distance, g.distance );
    }
}
