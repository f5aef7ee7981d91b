/*
 * Runs the match simulator. switchMode builds the players for a chosen scenario in the shared
 * GameMap, and update then drives them in fixed ticks. Each tick moves the ball, steps the players
 * through a think/execute/finish cycle, checks the referee rules and restarts play after a goal.
 * Shift input moves the ball or the view, and control-drag or a two-finger pinch sets the Zoom
 * singleton.
 */
package cloud.fm.controller;

import cloud.fm.assets.Assets;
import cloud.fm.model.GameMap;
import cloud.fm.model.GameMap.Mode;
import cloud.fm.model.Referee;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.Player.PlayerType;
import cloud.fm.model.player.PlayerStats;
import cloud.fm.model.team.Team;
import cloud.fm.model.team.TeamFormation;
import cloud.fm.model.team.TeamTactics;
import cloud.fm.utils.VectorUtil;
import cloud.fm.view.painter.PlayerPainter;

import com.badlogic.gdx.graphics.Color;

public class SimulationWorld extends World
{
	public enum SimulateMode
	{
		PENALTY, FREE_KICK, CORNER, THROW_IN, GAME, NOTHING
	};

	/**
	 * Counts ticks within the think/execute cycle and runs from 0 to 10; see logic().
	 */
	public int step = 0;
	/**
	 * Time accumulated since the commentary box colours last swapped during a goal.
	 */
	public float flash = 0.0f;
	public SimulateMode mode = SimulateMode.NOTHING;

	public SimulationWorld(int x, int y, int width, int height, int pitchWidth, int pitchHeight, int widthPadding, int heightPadding)
	{
		super(x, y, width, height, pitchWidth, pitchHeight, widthPadding, heightPadding);

		speed = 1;
		GameMap.SIDE = GameMap.SIDE_AWAY;
	}
	
	/**
	 * Replaces both team slots with fresh teams, the home team using get442(true) and the away
	 * team get442(false), then has the player painter refresh its team setup.
	 */
	private void makeTeams()
	{
		GameMap.teams[0] = new Team("Cloudy", GameMap.SIDE_HOME, 0, new Color(0.9f, 0.1f, 0.0f, 1), new Color(
				0.0f, 0.9f, 0.3f, 1), new Color(0.0f, 0.6f, 0.6f, 1), new Color(0.8f, 0.8f, 0.0f, 1), new TeamTactics(0.5f, 0.5f, 0.5f,
				0.5f, 0.5f, false, 0.5f, 0.5f), TeamFormation.get442(true));

		GameMap.teams[1] = new Team("Sunny", GameMap.SIDE_AWAY, 2, new Color(0.2f, 0.3f, 0.5f, 1), new Color(
				0.5f, 0.4f, 0.9f, 1), new Color(0.9f, 1.0f, 0.0f, 1), new Color(0.1f, 0.1f, 0.9f, 1), new TeamTactics(0.5f, 0.5f, 0.5f,
				0.5f, 0.5f, false, 0.5f, 0.5f), TeamFormation.get442(false));
		
		PlayerPainter.instance.teamsSet();
	}

	public void switchMode(SimulateMode mode)
	{
		// A scenario is rebuilt only when it differs from the current mode, so choosing it again
		// keeps the players where they are; NOTHING always clears the teams. this.mode is assigned
		// after the switch, so each case compares against the previous mode.
		switch (mode)
		{
		case PENALTY:
			if (this.mode != SimulateMode.PENALTY)
			{
				GameMap.clearTeams();
				simPenalty();
			}
			break;
		case FREE_KICK:
			if (this.mode != SimulateMode.FREE_KICK)
			{
				GameMap.clearTeams();
				simFreeKick();
			}
			break;
		case CORNER:
			if (this.mode != SimulateMode.CORNER)
			{
				GameMap.clearTeams();
				simCorner();
			}
			break;
		case THROW_IN:
			if (this.mode != SimulateMode.THROW_IN)
			{
				GameMap.clearTeams();
				simThrowIn();
			}
			break;
		case GAME:
			if (this.mode != SimulateMode.GAME)
			{
				GameMap.clearTeams();
				simGame();
			}
			break;
		default:
			GameMap.clearTeams();
			break;
		}

		this.mode = mode;
	}

	private void simPenalty()
	{
		makeTeams();
		// The goalkeeper takes the original stats object and the attacker a duplicate.
		PlayerStats stats = new PlayerStats(100, 100, 100, 100, 100, 100);
		GameMap.teams[GameMap.SIDE_HOME].makePlayer("Cloud Jubei", 9, 10, PlayerType.ATT, stats.duplicate());
		GameMap.teams[GameMap.SIDE_AWAY].makeGK("Jerzy Dudek", 0, stats);
		GameMap.MODE = Mode.PENALTY;
	}
	
	private void simFreeKick()
	{
		// If a goalkeeper is already among the map players, returns without building anything and
		// leaves MODE as it was. Otherwise it reuses the penalty setup and only changes the mode.
		for (Player p : GameMap.mapPlayers) if (p.type == PlayerType.GK) return;
		simPenalty();
		GameMap.MODE = Mode.FREE_KICK;
	}

	private void simCorner()
	{

	}

	private void simThrowIn()
	{

	}

	private void simGame()
	{
		GameMap.clearTeams();
		makeTeams();
		// Every player gets a duplicate of stats except the away goalkeeper, which takes the
		// original object.
		PlayerStats stats = new PlayerStats(100, 100, 100, 100, 100, 100);

		Team t1 = GameMap.teams[GameMap.SIDE_HOME];

		t1.makePlayer("Cloudy ATT 1", 1, 10, PlayerType.ATT, stats.duplicate());
		t1.makePlayer("Cloudy ATT 2", 2, 9, PlayerType.ATT, stats.duplicate());
		t1.makePlayer("Cloudy MID 1", 3, 8, PlayerType.MID, stats.duplicate());
		t1.makePlayer("Cloudy MID 2", 4, 7, PlayerType.MID, stats.duplicate());
		t1.makePlayer("Cloudy MID 3", 5, 6, PlayerType.MID, stats.duplicate());
		t1.makePlayer("Cloudy MID 4", 6, 5, PlayerType.MID, stats.duplicate());
		t1.makePlayer("Cloudy DEF 1", 7, 4, PlayerType.DEF, stats.duplicate());
		t1.makePlayer("Cloudy DEF 2", 8, 3, PlayerType.DEF, stats.duplicate());
		t1.makePlayer("Cloudy DEF 3", 9, 2, PlayerType.DEF, stats.duplicate());
		t1.makePlayer("Cloudy DEF 4", 10, 1, PlayerType.DEF, stats.duplicate());
		t1.makeGK("Cloudy GK", 99, stats.duplicate());

		Team t2 = GameMap.teams[GameMap.SIDE_AWAY];

		t2.makePlayer("Sunny ATT 1", 1, 10, PlayerType.ATT, stats.duplicate());
		t2.makePlayer("Sunny ATT 2", 2, 9, PlayerType.ATT, stats.duplicate());
		t2.makePlayer("Sunny MID 1", 3, 8, PlayerType.MID, stats.duplicate());
		t2.makePlayer("Sunny MID 2", 4, 7, PlayerType.MID, stats.duplicate());
		t2.makePlayer("Sunny MID 3", 5, 6, PlayerType.MID, stats.duplicate());
		t2.makePlayer("Sunny MID 4", 6, 5, PlayerType.MID, stats.duplicate());
		t2.makePlayer("Sunny DEF 1", 7, 4, PlayerType.DEF, stats.duplicate());
		t2.makePlayer("Sunny DEF 2", 8, 3, PlayerType.DEF, stats.duplicate());
		t2.makePlayer("Sunny DEF 3", 9, 2, PlayerType.DEF, stats.duplicate());
		t2.makePlayer("Sunny DEF 4", 10, 1, PlayerType.DEF, stats.duplicate());
		t2.makeGK("Sunny GK", 99, stats);
		
		GameMap.MODE = Mode.NORMAL;
	}

	public void update(float delta)
	{
		// Nothing advances while the world is not running, GameMap is paused or no scenario has
		// been chosen.
		if (state == WORLD_STATE_RUNNING && !GameMap.PAUSED)
		{
			if (mode != SimulateMode.NOTHING)
			{
				logic(delta);
				animations(delta);
			}
		}
	}

	private void animations(float delta)
	{
		// While a goal stands, delta builds up in flash, and the colours swap on the first frame
		// where flash already exceeds 1.0. With delta 0.3, flash goes 0.3, 0.6, 0.9, 1.2 and the
		// swap comes on the fifth frame.
		if(GameMap.BALL.scored)
		{
			if(flash > 1.0f)
			{
				GameMap.COMMENTARY_BOX.swapColours();
				flash = 0.0f;
			}
			else flash += delta;
		}
	}

	private void logic(float delta)
	{
		for (int i = 0; i < speed; i++)
		{
			GameMap.updateClosestPlayers();
			GameMap.BALL.move();
			
			int j;
			// The cycle is eleven ticks long. At step 0 the state is updated and every player
			// thinks. Steps 0 to 9 execute and then increment step. Step 10 executes, finishes and
			// resets to 0, so think and finish each run once per eleven ticks.
			if (step == 0)
			{
				GameMap.updateState();
				for (j = GameMap.mapPlayersSize - 1; j >= 0; j--)
				{
					GameMap.mapPlayers[j].think();
				}
				// Cleared after the think pass, so a whistle raised by reset() stays set until the
				// next thinking tick has run.
				GameMap.WHISTLE_BLOWN = false;
			}
			if (step < 10)
			{
				step++;

				for (j = GameMap.mapPlayersSize - 1; j >= 0; j--)
				{
					GameMap.mapPlayers[j].execute();
				}

			}
			else
			{
				step = 0;

				Player p;
				for (j = GameMap.mapPlayersSize - 1; j >= 0; j--)
				{
					p = GameMap.mapPlayers[j];
					p.execute();
					p.finish();
				}
			}
			
			Referee.checkRules();
			Referee.checkOffside();
			
			// Play restarts only once the ball has been scored and has also come to rest.
			if(GameMap.BALL.scored && GameMap.BALL.stopped) reset();
		}
	}
	
	/**
	 * Sends every player back to its formation position and the ball to the pitch centre, then in
	 * front of the first player of the team that conceded: teamScored 0 gives (0+1)%2 = 1.
	 * teamScored is reset to -1 only after that index has been used.
	 */
	private void reset()
	{
		for(Player p: GameMap.mapPlayers) p.moveTo(p.getFormationPosition());
		
		GameMap.BALL.moveTo(GameMap.PITCH.cX, GameMap.PITCH.cY);
		GameMap.BALL.moveInFrontOf(GameMap.teams[(GameMap.BALL.teamScored + 1) % 2].players[0]);
		GameMap.BALL.teamScored = -1;
		GameMap.BALL.scored = false;
		
		GameMap.COMMENTARY_BOX.text = "...";
		Assets.playSound(Assets.whistleSound);
		GameMap.WHISTLE_BLOWN = true;
	}

	@Override
	public void unclick()
	{
		// Releasing input ends the current zoom gesture.
		Zoom.instance.justZoomed = false;
	}

	public boolean shiftClickStart(float x, float y)
	{
		return true;
	}
	
	/**
	 * In penalty mode the view centre moves to the raw click. In free-kick and game modes the ball
	 * moves to the click converted to pitch coordinates, and in free-kick mode its out flag is
	 * also cleared.
	 */
	public boolean shiftClick(float x, float y)
	{
		if (mode == SimulateMode.PENALTY)
		{
			Zoom.instance.centreOfView.x = x;
			Zoom.instance.centreOfView.y = y;
		}
		else if (mode == SimulateMode.FREE_KICK)
		{
			GameMap.BALL.moveBallTo(GameMap.transXToPitchCoords(x), GameMap.transYToPitchCoords(y));
			GameMap.BALL.out = false;
		}
		else if (mode == SimulateMode.GAME)
		{
			GameMap.BALL.moveBallTo(GameMap.transXToPitchCoords(x), GameMap.transYToPitchCoords(y));
		}

		return true;
	}

	public boolean controlClickStart(float x, float y)
	{
		Zoom.instance.justZoomed = true;
		Zoom.instance.centreOfZoom.x = x;
		Zoom.instance.centreOfZoom.y = y;
		// A fixed start distance of 10 makes the zoom in controlClick the drag distance divided by
		// 10, so a 25-unit drag gives 2.5.
		Zoom.instance.startDistance = 10;

		Zoom.instance.centreOfView.x = -1;
		Zoom.instance.centreOfView.y = -1;

		return true;
	}

	public boolean controlClick(float x, float y)
	{
		float d = VectorUtil.getDistance(x, y, Zoom.instance.centreOfZoom.x, Zoom.instance.centreOfZoom.y);
		d /= Zoom.instance.startDistance;

		// Zoom is clamped to MIN_ZOOM..MAX_ZOOM, and justZoomed stays true only while the value
		// lies inside that range.
		if (d < Zoom.MIN_ZOOM)
		{
			Zoom.instance.zoom = Zoom.MIN_ZOOM;
			Zoom.instance.justZoomed = false;
		}
		else if (d > Zoom.MAX_ZOOM)
		{
			Zoom.instance.zoom = Zoom.MAX_ZOOM;
			Zoom.instance.justZoomed = false;
		}
		else
		{
			Zoom.instance.zoom = d;
			Zoom.instance.justZoomed = true;
		}

		return true;
	}

	@Override
	public boolean multiClickStart(float x, float y, float x2, float y2)
	{
		Zoom.instance.justZoomed = true;
		// The pinch centres on the midpoint of the two touches, and later spreads are measured
		// against their starting gap.
		Zoom.instance.centreOfZoom.x = (x + x2) / 2;
		Zoom.instance.centreOfZoom.y = (y + y2) / 2;
		Zoom.instance.startDistance = VectorUtil.getDistance(x, y, x2, y2);

		Zoom.instance.centreOfView.x = -1;
		Zoom.instance.centreOfView.y = -1;

		return true;
	}

	@Override
	public boolean multiClick(float x, float y, float x2, float y2)
	{
		float d = VectorUtil.getDistance(x, y, x2, y2);
		// Zoom is the ratio of the current finger gap to the starting gap, clamped to 1..4. A
		// start of 100 apart and a current 250 gives 2.5, while 500 gives 5, which is clamped to
		// 4.
		d /= Zoom.instance.startDistance;

		if (d < Zoom.MIN_ZOOM)
			Zoom.instance.zoom = Zoom.MIN_ZOOM;
		else if (d > Zoom.MAX_ZOOM)
			Zoom.instance.zoom = Zoom.MAX_ZOOM;
		else
			Zoom.instance.zoom = d;
		
		return true;
	}

	@Override
	public boolean clickStart(float x, float y, boolean multiclick)
	{
		return true;
	}

	@Override
	public boolean click(float x, float y, boolean multiclick)
	{
		return false;
	}

}
