/*
 * Drives a SimulationWorld in GAME mode through the static GameMap state it fills: the two teams
 * it lines up, starting and pausing a match with the pause button, a goal and the restart after
 * it, and drag, pinch and shift-drag input. setUp builds a fresh world before each test, and
 * update steps it a fixed 1/60 s per tick, so each outcome depends only on the number of ticks
 * run.
 */
import cloud.fm.controller.SimulationWorld;
import cloud.fm.controller.Zoom;
import cloud.fm.model.GameMap;
import cloud.fm.model.menu.Menu;
import cloud.fm.model.menu.PauseResumeGameButton;
import cloud.fm.model.pitch.Goal;
import cloud.fm.model.player.Player;
import cloud.fm.model.team.Team;
import cloud.fm.utils.VectorUtil;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

/**
 * The world SimulatorScreen builds, switched to GAME as its Sim-Game button does.
 */
public class SimulationWorldTest {
    private SimulationWorld world;

    @Before
    public void setUp() {
        Headless.load();
        // Starting paused keeps the match still until a test unpauses it, either through the start
        // button or directly, as the goal test does.
        GameMap.PAUSED = true;
        world = new SimulationWorld(80, 0, 400, 320, 130, 100, 35, 15);
        world.switchMode(SimulationWorld.SimulateMode.GAME);
    }

    private void update(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // 300 ticks at this step are five seconds of play.
            world.update(1 / 60f);
        }
    }

    @Test
    public void simGameLinesUpTwoElevensAndStartGamePlaysTheMatch() {
        Assert.assertEquals(22, GameMap.mapPlayersSize);
        for (int side = 0; side < 2; side++) {
            Team team = GameMap.teams[side];
            int[] types = new int[4];
            for (Player p : team.players) {
                // Types are counted by PlayerType ordinal, so the expected array follows the
                // enum's order.
                types[p.type.ordinal()]++;
                // Home defends goals[0] on the right, away goals[1] on the left.
                Assert.assertEquals(side == GameMap.SIDE_HOME, p.cX > GameMap.PITCH.cX);
            }
            Assert.assertArrayEquals(new int[] {1, 4, 4, 2}, types);
        }

        PauseResumeGameButton start = new PauseResumeGameButton(120, 20, 80, 40, Color.RED, Color.WHITE);
        Menu menu = new Menu(120, 160, 80, 320);
        // click hands back the menu it was given; starting the match puts the ball on the home
        // keeper and unpauses.
        Assert.assertSame(menu, start.click(120, 20, menu));
        Player keeper = GameMap.teams[GameMap.SIDE_HOME].players[0];
        Assert.assertEquals(keeper.cX, GameMap.BALL.cX, 0);
        Assert.assertEquals(keeper.cY, GameMap.BALL.cY, 0);
        Assert.assertFalse(GameMap.PAUSED);
        Assert.assertEquals("Pause", start.title);

        Vector2 ball = new Vector2(GameMap.BALL.cX, GameMap.BALL.cY);
        Vector2 striker = new Vector2(GameMap.teams[1].players[10].cX, GameMap.teams[1].players[10].cY);
        update(300);
        Assert.assertNotEquals(ball, new Vector2(GameMap.BALL.cX, GameMap.BALL.cY));
        Assert.assertNotEquals(striker, new Vector2(GameMap.teams[1].players[10].cX, GameMap.teams[1].players[10].cY));
        // The text is also the failure message, so a mismatch shows the actual score line.
        Assert.assertTrue(GameMap.SCORE_BOX.text, GameMap.SCORE_BOX.text.matches("Sunny \\d+-\\d+ Cloudy"));

        // A second click on the same button pauses; ten ticks after it must leave the ball exactly
        // where it was.
        start.click(120, 20, menu);
        Assert.assertTrue(GameMap.PAUSED);
        Assert.assertEquals("Resume", start.title);
        ball.set(GameMap.BALL.cX, GameMap.BALL.cY);
        update(10);
        Assert.assertEquals(ball, new Vector2(GameMap.BALL.cX, GameMap.BALL.cY));
    }

    @Test
    public void aGoalIsCountedAndPlayRestartsFromFormation() {
        GameMap.PAUSED = false;
        // Behind the home keeper, heading into goals[0], the home side's goal.
        Goal goal = GameMap.PITCH.goals[GameMap.SIDE_HOME];
        GameMap.BALL.moveTo(goal.cX - 1, goal.cY);
        // The ball starts one unit short of the goal's centre with speed 0.3 along x, and one tick
        // must carry it in; the away striker is set as the last to touch it.
        GameMap.BALL.kick(new Vector2(0.3f, 0), null, null);
        GameMap.BALL.setLastControlledBy(GameMap.teams[GameMap.SIDE_AWAY].players[10]);
        update(1);
        Assert.assertTrue(GameMap.BALL.scored);
        Assert.assertEquals("GOAL!", GameMap.COMMENTARY_BOX.text);
        Assert.assertEquals(1, GameMap.teams[GameMap.SIDE_AWAY].score);
        Assert.assertEquals(0, GameMap.teams[GameMap.SIDE_HOME].score);

        // The ball stops in the net; then everyone goes back to formation.
        for (int i = 0; i < 100 && GameMap.BALL.scored; i++) {
            update(1);
        }
        Assert.assertFalse(GameMap.BALL.scored);
        for (int i = 0; i < GameMap.mapPlayersSize; i++) {
            Player p = GameMap.mapPlayers[i];
            // The player's name is the failure message, naming whoever is out of position.
            Assert.assertEquals(p.name, p.getFormationPosition().x, p.cX, 0.0001f);
            Assert.assertEquals(p.name, p.getFormationPosition().y, p.cY, 0.0001f);
        }
        // The conceding side's first player has the ball just in front of him.
        Player kickOff = GameMap.teams[GameMap.SIDE_HOME].players[0];
        // The player's radius is added because the distance is measured between centres.
        Assert.assertEquals(0.12732396f + kickOff.radius,
                VectorUtil.getDistance(kickOff.cX, kickOff.cY, GameMap.BALL.cX, GameMap.BALL.cY), 0.0001f);
        Assert.assertEquals("...", GameMap.COMMENTARY_BOX.text);
        Assert.assertTrue(GameMap.WHISTLE_BLOWN);
    }

    @Test
    public void dragAndPinchZoomBetweenOneAndFour() {
        // Ctrl-drag: the distance dragged over a fixed 10.
        world.controlClickStart(100, 100);
        // Dragging from x 100 to 125 is 25, and 25 over 10 gives 2.5; to 200 gives 10, held at
        // MAX_ZOOM, and to 101 gives 0.1, held at MIN_ZOOM.
        world.controlClick(125, 100);
        Assert.assertEquals(2.5f, Zoom.instance.zoom, 0.0001f);
        Assert.assertTrue(Zoom.instance.justZoomed);
        world.controlClick(200, 100);
        Assert.assertEquals(Zoom.MAX_ZOOM, Zoom.instance.zoom, 0);
        world.controlClick(101, 100);
        Assert.assertEquals(Zoom.MIN_ZOOM, Zoom.instance.zoom, 0);

        // Pinch: the fingers' distance over their distance at the start.
        world.multiClickStart(100, 100, 200, 100);
        // The fingers start 100 apart; 50 to 250 is 200 apart, a zoom of 2; 0 to 1000 gives 10,
        // held at MAX_ZOOM; 140 to 160 gives 0.2, held at MIN_ZOOM.
        world.multiClick(50, 100, 250, 100);
        Assert.assertEquals(2f, Zoom.instance.zoom, 0.0001f);
        world.multiClick(0, 100, 1000, 100);
        Assert.assertEquals(Zoom.MAX_ZOOM, Zoom.instance.zoom, 0);
        world.multiClick(140, 100, 160, 100);
        Assert.assertEquals(Zoom.MIN_ZOOM, Zoom.instance.zoom, 0);
        // Releasing clears the justZoomed flag that each zoom step set.
        world.unclick();
        Assert.assertFalse(Zoom.instance.justZoomed);
    }

    @Test
    public void shiftDragMovesTheBallToThePitchPointUnderThePointer() {
        // The map starts at x 80 and each pitch unit is 2 pixels here.
        world.shiftClick(200, 150);
        // With the pointer at (200, 150): (200 - 80) / 2 gives x 60 and (150 - 0) / 2 gives y 75.
        Assert.assertEquals(60, GameMap.BALL.cX, 0.0001f);
        Assert.assertEquals(75, GameMap.BALL.cY, 0.0001f);
    }
}
