/*
 * Goalkeeper behaviour: a run target drawn toward the ball, and a penalty flag set once the
 * whistle blows while GameMap.SIDE differs from the keeper's side.
 */
package cloud.fm.model.player.ai;

import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;

import com.badlogic.gdx.math.Vector2;

public class GK extends AI
{
	public static final float MAX_GK_RATIO = 0.25f;

	public boolean defendingFK;
	public boolean defendingPenalty;
	public boolean defendingCorner;

	public void updateStatePenalty(Player p)
	{
		if (GameMap.SIDE != p.getSide()) {
			if (!defendingPenalty && GameMap.WHISTLE_BLOWN) {
				defendingPenalty = true;
			}
		}
	}

	@Override
	public void thinkPenalty(Player p)
	{
		if (defendingPenalty) {
			if (GameMap.WHISTLE_BLOWN) {

			}
		}
	}

	@Override
	protected Vector2 getRunPosition(Player p)
	{
		Vector2 pos = p.getFormationPosition();
		// Weights 0.75 and 0.25 sum to one, so formation (10,40) with the ball at (50,40) gives
		// (20,40).
		pos.mul(1f - MAX_GK_RATIO).add(GameMap.BALL.cX * MAX_GK_RATIO, GameMap.BALL.cY * MAX_GK_RATIO);
		return pos;
	}

}
