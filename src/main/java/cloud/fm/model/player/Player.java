/*
 * Represents one footballer as a circle with identity, set-piece flags, a heading in degrees, a
 * stepped speed value and a reusable set of actions. Per-tick decisions go to the AI chosen from
 * the player type through updateState, think, execute and finish. The current Action runs through
 * executeAction and is closed by finishAction. The internal speed value stays between 0 and 0.01,
 * rises or falls by stat-based rolls and is pushed into the movement actions as a coefficient.
 * Real speeds also multiply it by the speed stat and MAX_FRAME_SPEED.
 */
package cloud.fm.model.player;

import cloud.fm.controller.action.Action;
import cloud.fm.controller.action.MoveAction;
import cloud.fm.controller.action.MoveThenLookAction;
import cloud.fm.controller.action.MoveWhileLookingAction;
import cloud.fm.controller.action.SpinMoveAction;
import cloud.fm.model.CircleObject2D;
import cloud.fm.model.GameMap;
import cloud.fm.model.player.ai.AI;
import cloud.fm.model.player.ai.D;
import cloud.fm.model.player.ai.F;
import cloud.fm.model.player.ai.GK;
import cloud.fm.model.player.ai.M;
import cloud.fm.model.team.Team;

import com.badlogic.gdx.math.Vector2;

import java.util.Comparator;

/**
 * abstraction of a footballer
 */
public class Player extends CircleObject2D {

    /**
     * Nulls sort after every player. Other players sort ascending by shirt number.
     */
    public static final Comparator<Player> PLAYER_COMP = new Comparator<Player>() {
        @Override
        public int compare( Player o1, Player o2 ) {
            if( o1 == null ) {
                return o2 == null ? 0 : 1;
            }
            if( o2 == null ) {
                return -1;
            }
            return o1.number - o2.number;
        }
    };

    public String name;
    public int number;
    public boolean isFinished = false;

    public boolean penaltyTaker = false;
    public boolean freeKickTaker = false;
    public boolean offField = false;
    public boolean offside = false;

    /**
     * set when this player gets tackled.
     */
    public int tackled = 0;

    /**
     * closest known player
     */
    public Player closestPlayer = null;
    public float closestDistance = 0.0f;

    public PlayerType type;
    public int position;

    /**
     * Index into GameMap.teams. The opposite side is (team + 1) % 2, so 0 and 1 map to each other.
     */
    protected int team;

    private final PlayerAttribute speed;
    public PlayerMovement movement;
    public int manMark;
    /**
     * Heading in degrees. It is written only through setAngle, which normalises it.
     */
    private float angle;
    public float dist;

    //moves of the player
    public final PlayerActions actions;
    public final AI ai;
    public final PlayerStats stats;

    public Player( float cX, float cY, PlayerType type, PlayerStats stats, int position, int team ) {
        super(cX, cY, 1);
        this.position = position;
        this.type = type;
        this.team = team;
        speed = new PlayerAttribute();
        movement = PlayerMovement.positioning;
        manMark = -1;
        angle = 0;
        this.stats = stats;
        actions = new PlayerActions(this);
        // MID and any other type fall through to the M AI.
        switch( type ) {
            case GK: ai = new GK(); break;
            case DEF: ai = new D(); break;
            case ATT: ai = new F(); break;
            default: ai = new M(); break;
        }
    }

    public float getAngle() { return angle; }

    public void setAngle( float angle ) {
        // A non-negative angle wraps with %, so 370 becomes 10. A negative angle gets 360 added
        // once, so -30 becomes 330.
        if( angle >= 0 ) {
            this.angle = ( angle % 360.0f );
        } else {
            this.angle = angle + 360.0f;
        }
    }

    /**
     * rotates the player by r degrees
     */
    public void rotateBy( float r ) { setAngle(this.angle + r); }

    public void clearAction() {
        currentAction = null;
    }

    public boolean hasAction() {
        return currentAction != null;
    }

    /**
     * currentAction must be non-null here. Once execute reports completion, further calls do
     * nothing until finishAction resets the flag.
     */
    public void executeAction() {
        if( !isFinished ) {
            if( currentAction.execute(this) ) {
                isFinished = true;
            }
        }
    }

    /**
     * finish runs every tick. The action is dropped only if it completed; otherwise it stays to be
     * executed again.
     */
    public void finishAction() {
        currentAction.finish(this);
        if( isFinished ) {
            clearAction();
        }
        isFinished = false;
    }

    @Override
    public void updateState() { ai.updateState(this); }

    public void think() { ai.think(this); }
    public void execute() { ai.execute(this); }
    public void finish() { ai.finish(this); }

    /**
     * PlayerMoves assigns this directly. A null value means no action, as hasAction reports.
     */
    public Action currentAction;

    //getter methods and other utilitary

    public Team getTeam() { return GameMap.teams[team]; }
    public Team getOppositeTeam() { return GameMap.teams[( team + 1 ) % 2]; }

    public int getSide() { return team; }
    public int getOppositeSide() { return ( team + 1 ) % 2; }

    public Vector2 getFormationPosition() { return getTeam().getPosition(position); }
    public float getPositionScore() { return getTeam().getScore(position); }

    public enum PlayerType {
        GK, DEF, MID, ATT
    }

    public enum PlayerMovement {
        positioning, offensive, defensive
    }

    /**
     * An exact comparison works because PlayerAttribute clamps the value to exactly MAX or MIN.
     */
    public final boolean hasReachedTopSpeed() { return speed.value == PlayerAttribute.MAX; }
    public final boolean hasStopped() { return speed.value == PlayerAttribute.MIN; }

    private final float getRealSpeed( float val ) {
        // Turns an internal speed value into distance: for example stats.speed 5 at value 0.01
        // gives 0.05 * MAX_FRAME_SPEED.
        return stats.speed * val * MAX_FRAME_SPEED;
    }

    public final float getMaxSpeed( boolean real ) {
        if (real) {
            return getRealSpeed(PlayerAttribute.MAX);
        }
        return stats.speed * PlayerAttribute.MAX;
    }

    public final float getCurrentSpeed( boolean real ) {
        if (real) {
            // The real current speed is read from the move action, not recomputed from
            // speed.value.
            return actions.move.speed;
        }
        return stats.speed * speed.value;
    }

    /**
     * Must run after every change to speed.value so that all four movement actions see stats.speed
     * * value. stopSpeed, increaseSpeed and decreaseSpeed each call it.
     */
    private final void adjustSpeed() {
        SpinMoveAction spinMove = actions.spinMove;
        MoveAction move = actions.move;
        MoveWhileLookingAction moveWhileLooking = actions.moveWhileLooking;
        MoveThenLookAction moveThenLook = actions.moveThenLook;

        float factor = stats.speed * speed.value;
        moveThenLook.speed_coefficient = factor;
        moveWhileLooking.speed_coefficient = factor;
        move.speed_coefficient = factor;
        spinMove.speed_coefficient = factor;
    }

    public float nextSpeed( int power ) {
        // For example, a value of 0.005 with power 3 gives min(0.01, 0.008), so 0.008 is scaled. A
        // negative power falls back to one step.
        return power >= 0 ? getRealSpeed(Math.min(PlayerAttribute.MAX, speed.value +
                PlayerAttribute.STEP * power)) : nextSpeed();
    }

    public float nextSpeed() {
        return nextSpeed(1);
    }

    public float prevSpeed() {
        return getRealSpeed(Math.max(PlayerAttribute.MIN, speed.value - PlayerAttribute.STEP));
    }

    public void stopSpeed() {
        speed.value = PlayerAttribute.MIN;
        adjustSpeed();
    }

    public void increaseSpeed() {
        // The step is scaled by a roll on acceleration. With acceleration 80 and a successful
        // roll, the value rises by 0.001 * 0.8 = 0.0008.
        speed.increase(getStatsThrow(stats.accelleration));
        adjustSpeed();
    }

    public void decreaseSpeed() {
        speed.decrease(getStatsThrow(stats.accelleration));
        adjustSpeed();
    }

    public final float getMaxAccelleration() {
        return stats.accelleration * PlayerAttribute.MAX;
    }

    public final float getMaxPower() {
        return stats.power * PlayerAttribute.MAX;
    }

    public final float nextPower( float currPower ) {
        return Math.min(getMaxPower(), currPower + PlayerAttribute.STEP);
    }

    public final float prevPower( float currPower ) {
        return Math.max(PlayerAttribute.MIN, currPower - PlayerAttribute.STEP);
    }

    /**
     * rolls a random factor based on the given stat.
     * @param stat the player stat in question (0-100)
     * @return stat / 100, or a reduced value of it on a failed roll
     */
    public final float getStatsThrow( int stat ) {
        // The roll succeeds when r < stat, giving stat / 100. On a failed roll the factor reduces
        // to stat / 100 * r / 100, so stat 80 with r 90 gives 0.72.
        int r = GameMap.rand.nextInt(100);
        return r < stat ? stat * PlayerAttribute.MAX :
                stat * PlayerAttribute.MAX * ( 1.0f - ( 100 - r ) * PlayerAttribute.MAX );
    }

    public void tackled() {
        // Being tackled also drops whatever action was in progress.
        tackled = 2;
        clearAction();
    }


    /**
     * a value that is increased or decreased in steps and kept
     * between MIN and MAX.
     */
    public class PlayerAttribute {
        /**
         * MAX also serves as the 1/100 scale in getStatsThrow.
         */
        public static final float MAX = 0.01f;
        public static final float MIN = 0.0f;
        public static final float STEP = 0.001f;

        public float value = 0.0f;

        /**
         * An input of at most 1 adds at most STEP, so reaching MAX from 0 takes at least ten
         * calls.
         */
        public void increase( float input ) {
            value += STEP * input;
            if( value >= MAX ) { value = MAX; }
        }

        public void decrease( float input ) {
            value -= STEP * input;
            if( value <= MIN ) { value = MIN; }
        }
    }
}
