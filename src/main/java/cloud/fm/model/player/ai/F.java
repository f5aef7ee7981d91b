/*
 * Picks a forward's run target by passing the side flag, the player's zone reach, two x bounds and
 * the formation position to the inherited getPosition.
 */
package cloud.fm.model.player.ai;

import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerPercepts;

import com.badlogic.gdx.math.Vector2;

public class F extends AI {
	@Override
	protected Vector2 getRunPosition(Player p)
	{
		Vector2 pos;
		if (p.getSide() == GameMap.SIDE_HOME) {
			float zoneReach = PlayerPercepts.getZoneReach(p);
			// Bounds mirror about the pitch centre: with width 100 at centre 50, home passes 60
			// then 5, and away passes 40 then 95.
			pos = getPosition(
					true,
					zoneReach,
					(GameMap.PITCH.cX+(GameMap.PITCH.width*0.1f)),
					(GameMap.PITCH.cX-(GameMap.PITCH.width*0.45f)),
					p.getFormationPosition()
			);
		} else {
			float zoneReach = PlayerPercepts.getZoneReach(p);
			pos = getPosition(
					false,
					zoneReach,
					(GameMap.PITCH.cX-(GameMap.PITCH.width*0.1f)),
					(GameMap.PITCH.cX+(GameMap.PITCH.width*0.45f)),
					p.getFormationPosition()
			);
		}
		return pos;
	}
}
