/*
 * Static helpers that turn a decision (run, mark, turn, tackle, pass or shoot) into the player's
 * next action. Movement helpers first settle speed, then reconfigure one of the player's reusable
 * PlayerActions objects with target and ball coordinates and store it in Player.currentAction. The
 * prepare helpers instead return the configured action for the caller to assign. Several helpers
 * return without touching currentAction when the target equals the player's position.
 */
package cloud.fm.model.player;

import cloud.fm.controller.action.Action;
import cloud.fm.controller.action.MoveAction;
import cloud.fm.model.GameMap;
import cloud.fm.model.pitch.Goal;
import cloud.fm.utils.VectorUtil;

import com.badlogic.gdx.math.Vector2;

public class PlayerMoves {

    public static Action prepareNudge( Player player, float targetX, float targetY ) {
        // Kicks and nudges always start from the ball's current position, not from the player's.
        player.actions.nudge.source.x = GameMap.BALL.cX;
        player.actions.nudge.source.y = GameMap.BALL.cY;
        player.actions.nudge.target.x = targetX;
        player.actions.nudge.target.y = targetY;
        return player.actions.nudge;
    }

    public static Action preparePass( Player player, float targetX, float targetY ) {
        player.actions.kick.source.x = GameMap.BALL.cX;
        player.actions.kick.source.y = GameMap.BALL.cY;
        player.actions.kick.target.x = targetX;
        player.actions.kick.target.y = targetY;
        // Pass statistics are picked at once, against the kick just configured. The kick is only
        // returned, so the caller must assign it.
        player.actions.pickPassStats.execute(player);
        return player.actions.kick;
    }

    public static Action prepareShot( Player player, float targetX, float targetY ) {
        player.actions.kick.source.x = GameMap.BALL.cX;
        player.actions.kick.source.y = GameMap.BALL.cY;
        player.actions.kick.target.x = targetX;
        player.actions.kick.target.y = targetY;
        player.actions.pickShotStats.execute(player);
        return player.actions.kick;
    }

    public static void runAndFinishByLookingAtTheBall( Player player, Vector2 target,
                                                       boolean aggressive ) {
        runAndFinishByLookingAtTheBall(player, target.x, target.y, aggressive);
    }

    public static void runAndFinishByLookingAtTheBall( Player player, float targetX, float targetY,
                                                       boolean aggressive ) {
        // When the player is already at the target, currentAction is left as it was.
        if( targetX == player.cX && targetY == player.cY ) {
            return;
        }

        if( aggressive ) {
            player.increaseSpeed();
        } else {
            decideOnSpeed(player, targetX, targetY);
        }

        // Speed is adjusted first, so the speed_coefficient that adjustSpeed has just written is
        // in place before setSpeed() runs. The heading is then set from the angle setTarget
        // returns.
        float angle = player.actions.moveThenLook.setSpeed().setTarget(targetX, targetY, player.cX, player.cY,
                GameMap.BALL.cX, GameMap.BALL.cY);
        player.setAngle(angle);
        player.currentAction = player.actions.moveThenLook;
    }

    public static void runWhileLookingAtTheBall( Player player, Vector2 target, boolean aggressive ) {
        runWhileLooking(player, target.x, target.y, GameMap.BALL.cX, GameMap.BALL.cY, aggressive);
    }

    public static void runWhileLookingAtTheBall( Player player, float targetX, float targetY, boolean aggressive ) {
        runWhileLooking(player, targetX, targetY, GameMap.BALL.cX, GameMap.BALL.cY, aggressive);
    }

    private static void runWhileLooking( Player player, float targetX, float targetY, float lookX, float lookY,
                                         boolean aggressive ) {
        // When already at the target, the player only turns towards the look point, with the
        // default move as the follow-up.
        if( targetX == player.cX && targetY == player.cY ) {
            turn(player, lookX, lookY, null);
            return;
        }

        if( aggressive ) {
            player.increaseSpeed();
        } else {
            decideOnSpeed(player, targetX, targetY);
        }

        player.currentAction = player.actions.moveWhileLooking.setSpeed().setTarget(targetX, targetY, player.cX,
                player.cY, lookX, lookY, player.getAngle());
    }

    public static void runTo( Player player, Vector2 target, boolean aggressive ) {
        runTo(player, target.x, target.y, aggressive);
    }

    public static void runTo( Player player, float targetX, float targetY, boolean aggressive ) {
        if( targetX == player.cX && targetY == player.cY ) {
            return;
        }

        if( aggressive ) {
            player.increaseSpeed();
        } else {
            decideOnSpeed(player, targetX, targetY);
        }

        // Under 45 degrees from the current heading the player moves straight and takes the move's
        // returned angle as the new heading. Otherwise a spin move handles the turn.
        if( VectorUtil.getAngle(targetX, targetY, player.cX, player.cY, player.getAngle()) < 45.0f ) {
            player.setAngle(player.actions.move.setSpeed().setTarget(targetX, targetY, player.cX, player.cY));
            player.currentAction = player.actions.move;
        } else {
            player.currentAction = player.actions.spinMove.setSpeed().setTarget(targetX, targetY, player.cX,
                    player.cY, player.getAngle());
        }

    }

    public static void decideOnSpeed( Player player, float targetX, float targetY ) {
        float dist = VectorUtil.getDistance(player.cX, player.cY, targetX, targetY);
        // trav is the distance covered in ten steps at the current real speed.
        float trav = player.getCurrentSpeed(true) * 10.0f;

        //slow down
        if( dist < trav ) {
            // The player slows only if the next lower speed would still cover dist in ten steps.
            // For example, dist 3 and speed 0.5 give trav 5, and 0.4 * 10 = 4 >= 3, so the player
            // slows. If dist equals trav, speed is unchanged.
            if( player.prevSpeed() * 10.0f >= dist ) {
                player.decreaseSpeed();
            }
        } else if( dist != trav ) {
            player.increaseSpeed();
        }
    }

    public static void mark( Player player, Player opp ) {
        Goal ourGoal = GameMap.PITCH.goals[player.getSide()];
        float d;
        if( GameMap.BALL.getLastControlledBy() == opp ) {
            // The player stands on the line from their own goal's centre to the opponent, at
            // fraction d. With the goal at (0,0), the opponent at (20,10) and d = 0.95, the target
            // is (19, 9.5). An opponent holding the ball is shadowed closer.
            d = 0.99f;
        } else {
            d = 0.95f;
        }

        runTo(player, ourGoal.cX + ( opp.cX - ourGoal.cX ) * d, ourGoal.cY +
                ( opp.cY - ourGoal.cY ) * d, false);
    }

    public static void tackle( Player player, Player opp ) {
        player.currentAction = player.actions.tackle.prepare(player, opp);
    }

    public static void turnWithBall( Player player, float lookX, float lookY ) {
        if( lookX == player.cX && lookY == player.cY ) {
            return;
        }
        player.currentAction = player.actions.turnWithBall.setTarget(lookX, lookY, player.cX, player.cY,
                player.getAngle());
    }

    public static void turn( Player player, float lookX, float lookY, Action followUp ) {
        if( followUp == null ) {
            // With no follow-up given, the player moves on after turning.
            followUp = player.actions.move.setSpeed();
        }
        // When the look point is the player's own position, the turn is skipped and the follow-up
        // starts at once.
        if( lookX == player.cX && lookY == player.cY ) {
            player.currentAction = followUp;
        } else {
            player.actions.turn.setTarget(lookX, lookY, player.cX, player.cY, player.getAngle()).
                                             setFollowUpAction( followUp );
            player.currentAction = player.actions.turn;
        }
    }

    public static boolean antiCollisionAction( Player player ) {
        boolean released = false;
        // Only a player who is moving or idle can deflect the ball.
        if( player.currentAction instanceof MoveAction || player.currentAction == null ) {
            float r = GameMap.rand.nextFloat();
            // Each getStatsThrow call rolls afresh, so the chance check and the two power factors
            // are independent.
            if( r <= player.getStatsThrow(player.stats.technique) ) {

                float power = ( 1.0f - player.getStatsThrow(player.stats.technique) ) *
                        ( 1.0f - player.getStatsThrow( player.stats.power ) );
                // Multiplying power by its negative gives -(power²), which aims the kick against
                // the ball's velocity. Technique throw 0.8 and power throw 0.5 give 0.2 * 0.5 =
                // 0.1, then -0.01, so a velocity of (2,0) becomes (-0.02, 0).
                power *= -power;
                Vector2 target = new Vector2(GameMap.BALL.velocity.x * power, 
                        GameMap.BALL.velocity.y * power);
                GameMap.BALL.kick(target, null, null);
                GameMap.BALL.setLastControlledBy(player);
                released = true;
            }
        }
        return released;
    }

    public static boolean antiCollisionAction( Goalkeeper player ) {
        boolean released = false;
        // When the save action reports true, the keeper falls back to the outfield deflection. The
        // cast selects the Player overload, which avoids calling this method again.
        if (player.actions.save.execute(player)) {
            return antiCollisionAction((Player) player);
        } else {
            //release a punch
            player.actions.punch.execute(player);
            // A punch always counts as releasing the ball.
            released = true;
        }
        return released;
    }

}
