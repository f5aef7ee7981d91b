/*
 * Holds one side's eleven players together with the formation and tactics they play by, plus kit
 * colours and score. makePlayer and makeGK put each player at its formation slot. They store it
 * both in players, by slot, and in playersByDist, and register it with GameMap. updateState sorts
 * playersByDist by each player's dist. getClosestPlayer relies on that order to return the nearest
 * visible teammate. The tactics and formation getters read straight from the TeamTactics and
 * TeamFormation given to the constructor.
 */
package cloud.fm.model.team;

import cloud.fm.model.GameMap;
import cloud.fm.model.player.Goalkeeper;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerStats;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Team {
	public static final int TYPE_HOME = 0;
	public static final int TYPE_HOME_ALT = 1;
	public static final int TYPE_AWAY = 2;
	public static final int TYPE_AWAY_ALT = 3;
	/**
	 * Orders by ascending dist, but the difference is scaled by 1000 and truncated to int, so
	 * distances closer than 0.001 compare equal: 2.0 against 1.9995 gives (int)0.5 = 0.
	 */
	private static final Comparator<Player> PLAYER_DIST = new Comparator<Player>() {
		@Override
		public int compare(Player o1, Player o2) {
			return (int)(1000 * (o1.dist - o2.dist));
		}
	};
	
	private final TeamTactics tactics;
	private final TeamFormation formation;
	/**
	 * Indexed by formation slot; slot 0 is the goalkeeper, which getGoalie assumes.
	 */
	public final Player[] players = new Player[11];
	/**
	 * Same players as the array, but in nearest-first order only after updateState has run.
	 */
	public final List<Player> playersByDist = new ArrayList<Player>(11);
	
	public String name;
	public int side;
	public int type;
	public Color colour_main;
	public Color colour_sec;
	public Color colour_goalie_main;
	public Color colour_goalie_sec;
	
	public int score = 0;
	
	public Team(String name, int side, int type,
			Color main, Color sec, Color gk, Color gk_sec,
			TeamTactics tactics, TeamFormation formation) {
		this.name = name;
		this.side = side;
		this.type = type;
		this.colour_main = main;
		this.colour_sec = sec;
		this.colour_goalie_main = gk;
		this.colour_goalie_sec = gk_sec;
		this.tactics = tactics;
		this.formation = formation;
	}
	
	public Player makePlayer(String name, int number, int pos, Player.PlayerType type, 
			PlayerStats stats) {
		// The start point is this slot's formation position, so pos must lie in 0..10.
		Vector2 v = this.formation.positions[pos];
		Player p = new Player(v.x,v.y,type,stats,pos,side);
		p.name = name;
		p.number = number;
		this.players[pos] = p;
		this.playersByDist.add(p);
		GameMap.addPlayer(p);
		return p;
	}
	
	public Goalkeeper makeGK(String name, int number, PlayerStats stats) {
		Vector2 v = this.formation.positions[0];
		Goalkeeper gk = new Goalkeeper(v.x,v.y,stats,side);
		gk.name = name;
		gk.number = number;
		this.players[0] = gk;
		this.playersByDist.add(gk);
		GameMap.addPlayer(gk);
		return gk;
	}
	
	public Player getGoalie() {
		return players[0];
	}
	
	/**
	 * Returns a copy, so callers can move it without shifting the goal's own spot; side indexes
	 * the pitch's goals.
	 */
	public Vector2 getGKSpot() {
		return new Vector2(GameMap.PITCH.goals[side].gkSpot);
	}
	
	public float getScore(int p) {
		return formation.scores[p];
	}
	
	public Vector2 getPosition(int p) {
		return new Vector2(formation.positions[p]);
	}
	
	public boolean getMarkZone() {
		return tactics.markZone;
	}
	
	public float getFluidity() {
		return tactics.fluidity;
	}
	
	public float getCrossing() {
		return tactics.crossing;
	}
	
	public float getWidth() {
		return tactics.width;
	}
	
	public float getCreativity() {
		return tactics.creativity;
	}
	
	public float getClosingDown() {
		return tactics.closingDown;
	}
	
	public float getTackling() {
		return tactics.tackling;
	}
	
	public float getStyle() {
		return tactics.style;
	}

	public void updateState() {
		Collections.sort(playersByDist, PLAYER_DIST);
	}

	/**
	 * Walks the list nearest-first and returns the first player also in visibleTeammates, or null
	 * if none is; the order is only current after updateState.
	 */
	public Player getClosestPlayer(List<Player> visibleTeammates) {
		for(int i = 0; i < playersByDist.size(); i++) {
			Player p = playersByDist.get(i);
			if (visibleTeammates.contains(p)) {
				return p;
			}
		}
		return null;
	}
}
