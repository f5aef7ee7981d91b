/*
 * Supplies the run target for this AI from the shared getPosition mapping. x moves between the
 * team's first position and the pitch centre, and the y shift is bounded by p's zone reach around
 * its formation spot.
 */
package cloud.fm.model.player.ai;

import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerPercepts;

import com.badlogic.gdx.math.Vector2;

public class D extends AI
{
    @Override
    protected Vector2 getRunPosition(final Player p)
    {
        return getPosition(p.getSide() == GameMap.SIDE_HOME, PlayerPercepts.getZoneReach(p), p.getTeam().getPosition(0).x, GameMap.PITCH.cX, p.getFormationPosition());
    }
}
