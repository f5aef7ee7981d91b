/*
 * Picks a midfielder's run target through the inherited getPosition, with x bounds 40% of the
 * pitch width either side of centre.
 */
package cloud.fm.model.player.ai;

import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerPercepts;

import com.badlogic.gdx.math.Vector2;

public class M extends AI
{
	@Override
	protected Vector2 getRunPosition(Player p)
	{
		Vector2 pos;
		if (p.getSide() == GameMap.SIDE_HOME) {
			float zoneReach = PlayerPercepts.getZoneReach(p);
			// Home lists the bound past centre first and away the other, so width 100 at centre 50
			// gives 90 then 10 versus 10 then 90.
			pos = getPosition(
					true,
					zoneReach,
					(GameMap.PITCH.cX+(GameMap.PITCH.width*0.4f)),
					(GameMap.PITCH.cX-(GameMap.PITCH.width*0.4f)),
					p.getFormationPosition()
			);
		} else {
			float zoneReach = PlayerPercepts.getZoneReach(p);
			pos = getPosition(
					false,
					zoneReach,
					(GameMap.PITCH.cX-(GameMap.PITCH.width*0.4f)),
					(GameMap.PITCH.cX+(GameMap.PITCH.width*0.4f)),
					p.getFormationPosition()
			);
		}
		return pos;
	}
}
