/*
 * Holds the kick parameters that other actions fill in: source, target, velocity, spin and miss
 * angles. When executed it launches the ball with them.
 */
package cloud.fm.controller.action;

import cloud.fm.model.GameMap;
import cloud.fm.model.ball.Spin;
import cloud.fm.model.player.Player;

import com.badlogic.gdx.math.Vector2;

public class KickAction extends Action {

	public float missAngleHoriz;
	public float missAngleVert;

	public final Vector2 velocity = new Vector2();
	public final Vector2 target = new Vector2();

	public final Vector2 source = new Vector2();

	public Spin sX = new Spin();
	public Spin sY = new Spin();

	public void zeroVelocity() {
		velocity.x = 0;
		velocity.y = 0;
	}

	public void zeroSpin() {
		sX.setVelocityAndAccelleration(0, 0);
		sY.setVelocityAndAccelleration(0, 0);
	}

	/**
	 * Kicks the ball, records the kicker and replaces the player's current action with a move
	 * along the kick direction. It returns false, but that move has already taken over.
	 */
	@Override
	public boolean execute(Player p) {
		GameMap.BALL.kick(velocity, sX, sY);
		GameMap.BALL.setLastControlledBy(p);
		p.currentAction = p.actions.move.carryOnMoving(p, velocity);
		return false;
	}

}
