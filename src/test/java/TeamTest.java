/*
 * Checks that TeamFormation places the home 4-4-2 in lines out from the home keeper and mirrors it
 * through the pitch centre for the away side, and that 4-3-3 spaces its lines the same way. Then
 * checks that Team orders its players by dist and picks the closest from a given list by that
 * order.
 */
import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerStats;
import cloud.fm.model.team.Team;
import cloud.fm.model.team.TeamFormation;
import cloud.fm.model.team.TeamTactics;

import com.badlogic.gdx.graphics.Color;

import java.util.Arrays;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TeamTest {

    @Before
    public void setUp() {
        // GameMap holds the teams statically, so they are cleared before the pitch is rebuilt.
        GameMap.clearTeams();
        // A 120 x 80 pitch from (0, 0): centre (60, 40), home goal on the right.
        GameMap.initPitchAndBall(120, 80, 0, 0);
    }

    @Test
    public void fourFourTwoLinesUpFromItsGoalAndMirrorsForTheAwaySide() {
        TeamFormation home = TeamFormation.get442(true);
        TeamFormation away = TeamFormation.get442(false);
        // The keeper stands half a unit from the home goal's keeper spot, toward the pitch centre.
        float keeperX = GameMap.PITCH.goals[GameMap.SIDE_HOME].gkSpot.x - 0.5f;
        Assert.assertEquals(keeperX, home.positions[0].x, 0.0001f);
        Assert.assertEquals(40, home.positions[0].y, 0.0001f);
        // Lines a third, two thirds and 2.75 thirds of half the pitch out: 20, 40 and 55.
        float[] lineX = {0, 20, 20, 20, 20, 40, 40, 40, 40, 55, 55};
        float[] laneY = {40, 10, 30, 50, 70, 10, 30, 50, 70, 30, 50};
        for (int i = 0; i < 11; i++) {
            Assert.assertEquals("x of " + i, keeperX - lineX[i], home.positions[i].x, 0.0001f);
            Assert.assertEquals("y of " + i, laneY[i], home.positions[i].y, 0.0001f);
            // Each score is the line's distance from the keeper over 60, half the pitch: 20/60,
            // 40/60 and 55/60.
            Assert.assertEquals(lineX[i] / 60, home.scores[i], 0.0001f);
            // Away positions reflect home through the centre (60, 40): x becomes 120 - x and y
            // becomes 80 - y.
            Assert.assertEquals(120 - home.positions[i].x, away.positions[i].x, 0.001f);
            Assert.assertEquals(80 - home.positions[i].y, away.positions[i].y, 0.001f);
        }

        // 4-3-3 lines up the same way, out to the halfway line.
        TeamFormation f433 = TeamFormation.get433(true);
        for (int i = 1; i < 11; i++) {
            // Players 1 to 4 stand 20 in front of the keeper, 5 to 7 at 40 and 8 to 10 at 60.
            Assert.assertEquals("x of " + i, f433.positions[0].x - 20 * (i < 5 ? 1 : i < 8 ? 2 : 3), f433.positions[i].x, 0.0001f);
        }
    }

    @Test
    public void theClosestVisiblePlayerFollowsTheLastSortByDistance() {
        Team team = new Team("Cloudy", GameMap.SIDE_HOME, Team.TYPE_HOME, Color.RED, Color.WHITE, Color.BLACK, Color.WHITE,
                new TeamTactics(0.5f, 0.5f, 0.5f, 0.5f, 0.5f, false, 0.5f, 0.5f), TeamFormation.get442(true));
        GameMap.teams[GameMap.SIDE_HOME] = team;
        PlayerStats stats = new PlayerStats(100, 100, 100, 100, 100, 100);
        Player a = team.makePlayer("A", 1, 1, Player.PlayerType.DEF, stats);
        Player b = team.makePlayer("B", 2, 2, Player.PlayerType.DEF, stats);
        Player c = team.makePlayer("C", 3, 3, Player.PlayerType.DEF, stats);
        // dist is set by hand rather than from position; updateState sorts by it ascending: 10,
        // 20, 30.
        a.dist = 30;
        b.dist = 10;
        c.dist = 20;
        team.updateState();
        Assert.assertEquals(Arrays.asList(b, c, a), team.playersByDist);
        // The pick follows playersByDist, not list order, so c at 20 beats a at 30 although a is
        // listed first.
        Assert.assertSame(c, team.getClosestPlayer(Arrays.asList(a, c)));
        // An empty list gives null.
        Assert.assertNull(team.getClosestPlayer(Arrays.<Player>asList()));
    }
}
