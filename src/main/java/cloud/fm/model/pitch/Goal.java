/*
 * Models one goal as a box built with width 4 and height 8 and answers geometric questions about
 * it. The constructor uses the side the mouth faces to fix the mouth-line aiming points, a keeper
 * spot, a penalty offset and five graded target spots along the mouth. The check methods compare
 * the ball's centre and radius with the box edges, the nets and the post circles. updateState
 * refreshes each spot's distance to the defending goalie, so callers can rank spots with
 * GoalSpot.compareTo.
 */
package cloud.fm.model.pitch;

import cloud.fm.model.GameMap;
import cloud.fm.model.PitchObject2D;
import cloud.fm.model.ball.Ball;
import cloud.fm.model.player.Player;
import cloud.fm.utils.GeoUtil;
import cloud.fm.utils.VectorUtil;

import com.badlogic.gdx.math.Vector2;

public class Goal extends PitchObject2D {

    /**
     * Besides the array size, this sets the spacing below: five spots leave SPOTS_NO - 1 = 4 gaps
     * along the mouth.
     */
    public static final int SPOTS_NO = 5;
    /**
     * Radius of the circle that stands for each post in the hit test and the hit-angle
     * calculation.
     */
    public static final float POST_RADIUS = 0.06944444f;
    public static final int HEURISTIC_TOP = 0;
    public static final int HEURISTIC_MID = 1;
    public static final int HEURISTIC_BOT = 2;

    /**
     * True when the mouth lies on the cX + width / 2 edge, facing +x. Every edge choice below
     * branches on it.
     */
    public boolean pointingRight;
    /**
     * Index into GameMap.teams that updateState uses to find the goalie measured against the
     * spots.
     */
    public int side;
    /**
     * An offset from cX, not an absolute x. With width 4 it is 2 + 12 = 14 when pointing right and
     * -14 otherwise.
     */
    public float penaltyX;
    /**
     * Largest spot-to-goalie distance from the last updateState. It stays 0 until updateState
     * first runs.
     */
    public float max_distance_from_gk = 0;
    public final GoalSpot[] spots = new GoalSpot[SPOTS_NO];
    public final Vector2 gkSpot = new Vector2();
    /**
     * Indexed by the HEURISTIC_* constants: the top corner, the middle and the bottom corner of
     * the mouth line.
     */
    public final Vector2[] heuristicSpots = new Vector2[3];

    public Goal( float x, float y, boolean pointingRight, int side ) {
        super(x, y, 4, 8);
        this.pointingRight = pointingRight;
        this.side = side;

        if (pointingRight) {
            heuristicSpots[HEURISTIC_TOP] = new Vector2(cX + width / 2, cY + height / 2);
            heuristicSpots[HEURISTIC_MID] = new Vector2(cX + width / 2, cY);
            heuristicSpots[HEURISTIC_BOT] = new Vector2(cX + width / 2, cY - height / 2);
            penaltyX = width / 2 + Pitch.PENALTY_SPOT_DIST;
            // The tiny offset puts the keeper spot just outside the mouth line, on the side the
            // goal faces, rather than exactly on it.
            gkSpot.x = cX + width / 2 + 0.00001f;
            gkSpot.y = cY;
        } else {
            heuristicSpots[HEURISTIC_TOP] = new Vector2(cX - width / 2, cY + height / 2);
            heuristicSpots[HEURISTIC_MID] = new Vector2(cX - width / 2, cY);
            heuristicSpots[HEURISTIC_BOT] = new Vector2(cX - width / 2, cY - height / 2);
            penaltyX = -width / 2 - Pitch.PENALTY_SPOT_DIST;
            gkSpot.x = cX - width / 2 - 0.00001f;
            gkSpot.y = cY;
        }

        // Trimming 0.5 keeps the end spots 0.25 inside each corner. With height 8 the spots sit at
        // cY - 3.75, -1.875, 0, +1.875 and +3.75.
        float usedHeight = height - 0.5f;

        for ( int i = 0; i < SPOTS_NO; i++ ) {
            Vector2 v;
            if (pointingRight) {
                v = new Vector2(cX + width / 2, cY - usedHeight / 2 + i * usedHeight / ( SPOTS_NO - 1 ));
            } else {
                v = new Vector2(cX - width / 2, cY - usedHeight / 2 + i * usedHeight / ( SPOTS_NO - 1 ));
            }

            int dif;
            // The two outermost spots are hard, the centre one (SPOTS_NO / 2 = 2) is easy, and the
            // spots between them are medium.
            if (i == 0 || i == SPOTS_NO - 1) {
                dif = GoalSpot.DIFFICULTY_HARD;
            } else if (i == SPOTS_NO / 2) {
                dif = GoalSpot.DIFFICULTY_EASY;
            } else {
                dif = GoalSpot.DIFFICULTY_MEDIUM;
            }

            spots[i] = new GoalSpot(v, dif);
        }

    }

    /**
     * Scores only when the whole ball lies within all four edges.
     */
    public boolean checkGoalScored( Ball b ) {
        // The comparisons are inclusive, so a ball whose edge exactly touches an edge of the box
        // still counts.
        return b.cY + Ball.RADIUS <= cY + height / 2 &&
                b.cY - Ball.RADIUS >= cY - height / 2 &&
                b.cX - Ball.RADIUS >= cX - width / 2 &&
                b.cX + Ball.RADIUS <= cX + width / 2;
    }

    //FIXME: what if top-equivalent post in on the other half?
    public float getPostHitAngle( Ball b, boolean top ) {
        float angle;

        // The post centres are the top and bottom corners of the mouth line. The ball's previous
        // spot is passed along with its current centre.
        if (pointingRight) {
            if (top) {
                angle = GeoUtil.getCircleHitAngle(cX + width / 2, cY + height / 2, POST_RADIUS, b.cX,
                        b.cY, Ball.RADIUS, b.lastBallSpot);
            } else {
                angle = GeoUtil.getCircleHitAngle(cX + width / 2, cY - height / 2, POST_RADIUS, b.cX,
                        b.cY, Ball.RADIUS, b.lastBallSpot);
            }
        } else {
            if (top) {
                angle = GeoUtil.getCircleHitAngle(cX - width / 2, cY + height / 2, POST_RADIUS, b.cX,
                        b.cY, Ball.RADIUS, b.lastBallSpot);
            } else {
                angle = GeoUtil.getCircleHitAngle(cX - width / 2, cY - height / 2, POST_RADIUS, b.cX,
                        b.cY, Ball.RADIUS, b.lastBallSpot);
            }
        }

        return angle;
    }

    public boolean checkBallHitPost( Ball b, boolean top ) {
        double dist;

        if (pointingRight) {
            if (top) {
                dist = Math.sqrt(Math.pow(b.cX - (cX + width / 2), 2) + Math.pow(b.cY - (cY + height / 2), 2));
            } else {
                dist = Math.sqrt(Math.pow(b.cX - (cX + width / 2), 2) + Math.pow(b.cY - (cY - height / 2), 2));
            }
        } else {
            if (top) {
                dist = Math.sqrt(Math.pow(b.cX - (cX - width / 2), 2) + Math.pow(b.cY - (cY + height / 2), 2));
            } else {
                dist = Math.sqrt(Math.pow(b.cX - (cX - width / 2), 2) + Math.pow(b.cY - (cY - height / 2), 2));
            }
        }

        // This is the same as the centre distance being at most Ball.RADIUS + POST_RADIUS, so a
        // touch counts as a hit.
        return dist - Ball.RADIUS <= POST_RADIUS;
    }

    public boolean checkBallHitBottomNet( Ball b, boolean inside ) {
        // The inside flag picks the side of the bottom edge that counts. The test uses only the
        // ball's centre, not its radius, and reaching the line already counts.
        if (inside) {
            return b.cY <= cY - height / 2;
        } else {
            return b.cY >= cY - height / 2;
        }
    }

    public boolean checkBallHitTopNet( Ball b, boolean inside ) {
        if (inside) {
            // Mirrors the bottom-net check: from inside, the centre reaching the top edge or
            // beyond counts; from outside, it must be at or below that edge.
            return b.cY >= cY + height / 2;
        } else {
            return b.cY <= cY + height / 2;
        }
    }

    public boolean checkBallHitBackNet( Ball b, boolean inside ) {
        if (inside) {
            // The back net is the edge opposite the mouth, so when pointing right it is cX - width
            // / 2.
            if (pointingRight) {
                return b.cX <= cX - width / 2;
            } else {
                return b.cX >= cX + width / 2;
            }
        } else {
            if (pointingRight) {
                return b.cX >= cX - width / 2;
            } else {
                return b.cX <= cX + width / 2;
            }
        }
    }


    @Override
    public void updateState() {
        // GameMap.teams must already hold this side's team with a goalie before updateState is
        // first called.
        Player p = GameMap.teams[side].getGoalie();
        float max = 0;
        // Every spot's distance is overwritten on each call, so a sort by compareTo reflects only
        // the latest goalie position.
        for (GoalSpot g:spots) {
            g.distance = VectorUtil.getDistance(g.pos.x, g.pos.y, p.cX, p.cY);
            if( g.distance > max ) {
                max = g.distance;
            }
        }
        max_distance_from_gk = max;
    }
}
