package cloud.fm.model.team;

/**
 * Settings that Team exposes through its getters. No range is enforced here. Each value is stored
 * exactly as passed.
 */
public class TeamTactics {
	// if I hold possession - fast to slow, long to short
	public float fluidity;
	
	// if I hold possession, and it cannot go wide, or cannot find forward - keep or increase possession?
	public float style;
	
	// if I hold possession - fancy dribbles, short passes (fewer, more impressive)
	public float creativity;
	
	// If other team holds possession in my half - low press to high press
	public float closingDown;
	
	// If other team holds possession in my half - stand off to hard tackles
	public float tackling;
	
	// If other team holds possession - mark zonally or man to man
	public boolean markZone;
	
	// If I hold possession - lots of crossing, or try to find different ways
	public float crossing;
	
	// If I hold possession - very wide, or close to the centre
	public float width;
	
	public TeamTactics(float fluidity, float style, float creativity, 
			float closingDown, float tackling, boolean markZone, float crossing, float width) {
		this.fluidity = fluidity;
		this.style = style;
		this.creativity = creativity;
		this.closingDown = closingDown;
		this.tackling = tackling;
		this.markZone = markZone;
		this.crossing = crossing;
		this.width = width;
	}
}
