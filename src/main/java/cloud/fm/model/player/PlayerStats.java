/*
 * Holds six integer player attributes in public mutable fields. SPEED, POWER and TECHNIQUE are the
 * constants 0, 1 and 2 for the first three of them.
 */
package cloud.fm.model.player;

public class PlayerStats
{
    public int speed;
    public int power;
    public int technique;
    public int vision;
    public int teamwork;
    public int accelleration;
    public static final int SPEED = 0;
    public static final int POWER = 1;
    public static final int TECHNIQUE = 2;
    
    public PlayerStats(int s, int p, int t, int v, int tw, int a)
    {
	speed = s;
        power = p;
        technique = t;
        vision = v;
        teamwork = tw;
        accelleration = a;
    }
    
    /**
     * Builds a new instance from the current six values, so later changes to the copy's fields
     * leave this object unchanged.
     */
    public PlayerStats duplicate()
    {
	return new PlayerStats(speed, power, technique, vision, teamwork, accelleration);
    }
}
