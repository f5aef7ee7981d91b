/*
 * Holds one long-lived instance of each action a player can perform, created once per player.
 * PlayerMoves reconfigures the chosen instance with new targets or speeds and assigns it to
 * Player.currentAction, so decisions reuse these objects rather than creating new ones.
 */
package cloud.fm.model.player;

import cloud.fm.controller.action.JumpAction;
import cloud.fm.controller.action.KickAction;
import cloud.fm.controller.action.MoveAction;
import cloud.fm.controller.action.MoveThenLookAction;
import cloud.fm.controller.action.MoveWhileLookingAction;
import cloud.fm.controller.action.NudgeAction;
import cloud.fm.controller.action.PickPassStatsAction;
import cloud.fm.controller.action.PickShotStatsAction;
import cloud.fm.controller.action.PunchAction;
import cloud.fm.controller.action.SaveAction;
import cloud.fm.controller.action.SpinMoveAction;
import cloud.fm.controller.action.TackleAction;
import cloud.fm.controller.action.TurnAction;
import cloud.fm.controller.action.TurnWithBallAction;

public class PlayerActions {

    public final MoveAction move;
    public final MoveThenLookAction moveThenLook;
    public final SpinMoveAction spinMove;
    public final MoveWhileLookingAction moveWhileLooking;
    /**
     * Passes and shots both configure this one kick instance, so preparing one overwrites the
     * source and target of the other.
     */
    public final KickAction kick;
    public final TackleAction tackle;
    public final TurnAction turn;
    public final TurnWithBallAction turnWithBall;

    public final PickShotStatsAction pickShotStats;
    public final PickPassStatsAction pickPassStats;

    public final NudgeAction nudge;
    public final JumpAction jump;
    public final SaveAction save;
    public final PunchAction punch;

    /**
     * The player argument is not stored here. Actions receive their player later, through calls
     * such as execute(player).
     */
    public PlayerActions( Player player ) {
        move = new MoveAction();
        moveThenLook = new MoveThenLookAction();
        spinMove = new SpinMoveAction();
        moveWhileLooking = new MoveWhileLookingAction();

        kick = new KickAction();
        tackle = new TackleAction();

        turn = new TurnAction();
        turnWithBall = new TurnWithBallAction();

        pickShotStats = new PickShotStatsAction();
        pickPassStats = new PickPassStatsAction();

        nudge = new NudgeAction();
        jump = new JumpAction();

        // save and punch are created for every player, but the shown code uses them only from the
        // goalkeeper overload of antiCollisionAction.
        save = new SaveAction();
        punch = new PunchAction();
    }


}
