/*
 * Checks the AI searches over the heuristic squares of a 100 by 100 pitch: hill climbing moves
 * along x toward the goal the given side attacks, greedy search keeps a square at least as good as
 * the start and near the player, and beam search reports the value Evaluation gives its square.
 * Both of these searches return null for a player off the pitch.
 */
import cloud.fm.model.GameMap;
import cloud.fm.model.HeuristicSquare;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerStats;
import cloud.fm.model.player.ai.Evaluation;
import cloud.fm.model.player.ai.Search;
import cloud.fm.utils.VectorUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SearchTest {

    @Before
    public void setUp() {
        // Teams, pitch and squares are static in GameMap, so each test clears and rebuilds them
        // and no state carries over from another test.
        GameMap.clearTeams();
        GameMap.initPitchAndBall(100, 100, 0, 0);
        GameMap.initSquares(0, 0, 100, 100);
    }

    private static Player player(float x, float y, int team, float angle) {
        Player p = new Player(x, y, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, team);
        p.setAngle(angle);
        return p;
    }

    @Test
    public void hillClimbStepsTowardTheGoalItsSideAttacks() {
        HeuristicSquare start = GameMap.getSquareAt(50, 50);
        HeuristicSquare home = Search.HillClimb(start, GameMap.SIDE_HOME, 10);
        HeuristicSquare away = Search.HillClimb(start, GameMap.SIDE_AWAY, 10);
        // Home attacks the left goal and away the right one, a square a round.
        Assert.assertTrue(home.cX < start.cX);
        Assert.assertTrue(away.cX > start.cX);
        // goalVal is indexed by side, and the climb lowers the value for the side it was given.
        Assert.assertTrue(home.goalVal[GameMap.SIDE_HOME] < start.goalVal[GameMap.SIDE_HOME]);
        // The climb covers 4.5 units, nine steps of 0.5, within the ten rounds it was allowed.
        Assert.assertEquals(9 * 0.5f, start.cX - home.cX, 0.0001f);
    }

    @Test
    public void searchesKeepTheBestSquareInSightAndNeedAStartOnThePitch() {
        // Home, facing the left goal he attacks.
        Player p = player(50, 50, GameMap.SIDE_HOME, 270);
        List<Player> opps = new ArrayList<>();
        opps.add(player(40, 52, GameMap.SIDE_AWAY, 90));
        HeuristicSquare start = GameMap.getSquareAt(p.cX, p.cY);
        float startVal = Evaluation.evaluatePosition(start.cX, start.cY, GameMap.SIDE_HOME, opps, new ArrayList<Player>(), true);

        HeuristicSquare greedy = Search.GreedySearch(p, opps, new ArrayList<Player>(), 20);
        Assert.assertTrue(greedy.val >= startVal);
        // The greedy result must lie within 15 units, three quarters of the 20 passed in.
        Assert.assertTrue(VectorUtil.getDistance(p.cX, p.cY, greedy.cX, greedy.cY) < 20 * 0.75f);

        HeuristicSquare beam = Search.LocalBeamSearch(p, opps, 30);
        // The beam's val must equal, with no tolerance, the evaluation that takes no team-mate
        // list.
        Assert.assertEquals(Evaluation.evaluatePosition(beam.cX, beam.cY, GameMap.SIDE_HOME, opps, true), beam.val, 0);

        // An x of -5 is left of a pitch that starts at 0, so there is no start square and both
        // searches give null.
        p.moveTo(-5, 50);
        Assert.assertNull(Search.GreedySearch(p, opps, new ArrayList<Player>(), 20));
        Assert.assertNull(Search.LocalBeamSearch(p, opps, 30));
    }
}
