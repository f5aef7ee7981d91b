/*
 * A Player whose type is always ATT; every other constructor argument is passed through as given.
 */
package cloud.fm.model.player;

public class Striker extends Player
{
    public Striker(int x, int y, PlayerStats stats, int position, int team)
    {
	super(x, y, Player.PlayerType.ATT, stats, position, team);
    }
}
