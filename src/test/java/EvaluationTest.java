/*
 * Checks Evaluation's scoring functions by setting up small scenes of players placed by hand and
 * comparing scores with one another rather than with fixed numbers. Every Player is built with the
 * same all-100 stats, so cases differ only in position, turn, the last constructor arguments and
 * which lists hold whom. The static GameMap pitch, ball and squares are set up once for the whole
 * class and shared by every test, so a test that moves the ball leaves it moved for any test that
 * runs later.
 */
import cloud.fm.model.GameMap;
import cloud.fm.model.pitch.GoalSpot;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerStats;
import cloud.fm.model.player.ai.Evaluation;
import cloud.fm.utils.MutPair;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.Test;

public class EvaluationTest {

    /**
     * Runs once before any test, so the GameMap pitch, ball and square grid built with these sizes
     * stay in place for every test in the class.
     */
    @BeforeClass
    public static void init() {
        GameMap.initPitchAndBall(100, 100, 0, 0);
        GameMap.initSquares(0, 0, 100, 100);
    }

    @Test
    public void testEvaluatePosition() {
        Vector2 pos1 = new Vector2(25f, 50f);
        Vector2 pos2 = new Vector2(50f, 50f);
        Vector2 pos3 = new Vector2(75f, 50f);
        // The only opponent stands at x 60 on the same line, between the second and third spots,
        // so only the spot at 75 lies beyond him.
        Player opp = new Player(60, 50, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);

        List<Player> list = new ArrayList<>();
        list.add(opp);

        // The team argument and opponent list are the same in all three calls, so the scores can
        // differ only through x, and they must rise from 25 to 50 to 75.
        float score1 = Evaluation.evaluatePosition(pos1.x, pos1.y, 1, list, true);
        float score2 = Evaluation.evaluatePosition(pos2.x, pos2.y, 1, list, true);
        float score3 = Evaluation.evaluatePosition(pos3.x, pos3.y, 1, list, true);

        Assert.assertTrue("Bad Score", score1 < score2);
        Assert.assertTrue("Bad Score", score2 < score3);

        // With the last flag off, the score at 50 must not change at all, while the score at 75,
        // past the opponent, must drop.
        float score2a = Evaluation.evaluatePosition(pos2.x, pos2.y, 1, list, false);
        float score3a = Evaluation.evaluatePosition(pos3.x, pos3.y, 1, list, false);

        Assert.assertTrue("Bad Score", score2 == score2a);
        Assert.assertTrue("Bad Score", score3 > score3a);
    }

    @Test
    public void testEvaluatePositionTeammates() {
        Vector2 pos1 = new Vector2(50f, 50.5f);
        Vector2 pos2 = new Vector2(50f, 51f);
        Vector2 pos3 = new Vector2(50f, 51.5f);
        // Spots are half a unit apart up the line x 50; the opponent stands at y 51 and the other
        // player at y 50.5, both 4 units to the right.
        Player opp = new Player(54, 51, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);

        List<Player> list = new ArrayList<>();
        list.add(opp);

        Player tmt = new Player(54, 50.5f, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 1);
        List<Player> tmts = new ArrayList<>();
        tmts.add(tmt);

        // This overload also takes the teammate list; scores must rise as the spot moves from y
        // 50.5 to 51.5.
        float score1 = Evaluation.evaluatePosition(pos1.x, pos1.y, 1, list, tmts, true);
        float score2 = Evaluation.evaluatePosition(pos2.x, pos2.y, 1, list, tmts, true);
        float score3 = Evaluation.evaluatePosition(pos3.x, pos3.y, 1, list, tmts, true);

        Assert.assertTrue("Bad Score", score1 < score2);
        Assert.assertTrue("Bad Score", score2 < score3);

        // Here the flag makes no difference at the 51.5 spot, unlike the case after the opponent
        // is swapped.
        float score3a = Evaluation.evaluatePosition(pos3.x, pos3.y, 1, list, tmts, false);

        Assert.assertTrue("Bad Score", score3 == score3a);

        // Added before the first opponent is removed, so the list ends up holding only this
        // opponent at (49, 51), just left of the line.
        Player opp2 = new Player(49, 51, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        list.add(opp2);
        list.remove(opp);

        score3 = Evaluation.evaluatePosition(pos3.x, pos3.y, 1, list, tmts, true);
        float score3b = Evaluation.evaluatePosition(pos3.x, pos3.y, 1, list, tmts, false);

        // With this opponent, turning the flag off must raise the score at 51.5.
        Assert.assertTrue("Bad Score", score3 < score3b);
    }

    @Test
    public void testEvaluateShotPosition() {
        // The shooter starts 20 units out on the keeper's line y 50; their turns differ by 180
        // degrees.
        Player p = new Player(20, 50, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        p.rotateBy(270f);
        Player opp = new Player(0, 50, Player.PlayerType.GK, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 1);
        opp.rotateBy(90f);
        Set<Player> list = new LinkedHashSet<>();
        list.add(opp);

        float g1 = Evaluation.evaluateShotPosition(p, list).val;

        // The same player is moved, so g2 and g3 are taken 25 units either side of the keeper's
        // line, at mirror spots.
        p.moveTo(20, 75);
        float g2 = Evaluation.evaluateShotPosition(p, list).val;

        p.moveTo(20, 25);
        float g3 = Evaluation.evaluateShotPosition(p, list).val;

        // Exact float equality: the spots mirror each other about y 50, so the shot value must
        // come out bit-for-bit the same for both, and both must be below the central g1.
        Assert.assertTrue("Should have same scores", g2 == g3);
        Assert.assertTrue("Should be different", g2 < g1);
        Assert.assertTrue("Should be different", g1 > g3);
    }

    @Test
    public void testEvaluateSpotScore() {
        Player p = new Player(10, 50, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        p.rotateBy(270f);
        Player opp = new Player(0, 50, Player.PlayerType.GK, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 1);
        opp.rotateBy(90f);
        // Shares the shooter's last constructor argument and stands on the line x 0 at y 55, in
        // the set with the keeper at y 50.
        Player tmt = new Player(0, 55, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        Set<Player> list = new LinkedHashSet<>();
        list.add(opp);
        list.add(tmt);

        // The three spots at y 45 differ only in the second GoalSpot argument, 1, 2 or 0; g2 and
        // g3 sit where the keeper and the other player stand.
        GoalSpot g1 = new GoalSpot(new Vector2(0, 45), 1);
        GoalSpot g1a = new GoalSpot(new Vector2(0, 45), 2);
        GoalSpot g1b = new GoalSpot(new Vector2(0, 45), 0);
        GoalSpot g2 = new GoalSpot(new Vector2(0, 50), 1);
        GoalSpot g3 = new GoalSpot(new Vector2(0, 55), 1);

        float score1 = Evaluation.evaluateSpotScore(p, g1, list);
        float score1a = Evaluation.evaluateSpotScore(p, g1a, list);
        float score1b = Evaluation.evaluateSpotScore(p, g1b, list);
        float score2 = Evaluation.evaluateSpotScore(p, g2, list);
        float score3 = Evaluation.evaluateSpotScore(p, g3, list);

        // Expected order: the free spot at 45 beats the one at 55, which beats the one at 50 in
        // front of the keeper; for the same spot the score falls as the second argument goes 0, 1,
        // 2.
        Assert.assertTrue("Wrong Score", score1 > score3);
        Assert.assertTrue("Wrong Score", score3 > score2);
        Assert.assertTrue("Wrong Score", score1 > score1a);
        Assert.assertTrue("Wrong Score", score1 < score1b);
    }

    @Test
    public void testGetBestPassTeammate() {
        // All other players lie between the passer and x 0; tmt3 and opp2 are held back so they
        // can be added between calls.
        Player p = new Player(50, 50, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        Player opp = new Player(0, 50, Player.PlayerType.GK, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 1);
        Player opp1 = new Player(15, 60, Player.PlayerType.DEF, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 1);
        Player opp2 = new Player(15, 35, Player.PlayerType.DEF, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 1);
        Player tmt1 = new Player(25, 75, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        Player tmt2 = new Player(25, 25, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        Player tmt3 = new Player(20, 35, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        List<Player> opps = new ArrayList<>();
        opps.add(opp);
        opps.add(opp1);
        List<Player> tmts = new ArrayList<>();
        tmts.add(tmt1);
        tmts.add(tmt2);

        // The returned pair holds a target spot and its score; only the scores are compared here.
        MutPair<Vector2, Float> spot1 = Evaluation.getBestPassTeammate(p, opps, tmts);
        // Adding tmt3 at (20, 35), with no opponent near him yet, must give a strictly higher best
        // score.
        tmts.add(tmt3);
        MutPair<Vector2, Float> spot2 = Evaluation.getBestPassTeammate(p, opps, tmts);
        Assert.assertTrue("Wrong scores", spot2.second > spot1.second);

        // opp2 at (15, 35) stands 5 units from tmt3, and with him in place, removing tmt1 must
        // strictly lower the best score.
        opps.add(opp2);
        spot1 = Evaluation.getBestPassTeammate(p, opps, tmts);
        tmts.remove(tmt1);
        spot2 = Evaluation.getBestPassTeammate(p, opps, tmts);
        Assert.assertTrue("Wrong scores", spot1.second > spot2.second);
    }

    @Test
    public void testGetBestPassTeammateSearchesWiderAroundHimWhenTheFirstRoundFindsNothing() {
        Player p = new Player(50, 50, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        p.rotateBy(270f);
        Player tmt = new Player(30, 50, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        tmt.rotateBy(90f);
        // Marked from just behind: every spot of the first, tight round is his.
        Player opp = new Player(29, 50, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 1);
        // Puts the ball on the passer; the ball is static GameMap state, so it stays at (50, 50)
        // for later tests.
        GameMap.BALL.moveTo(50, 50);
        List<Player> opps = new ArrayList<>();
        opps.add(opp);
        List<Player> tmts = new ArrayList<>();
        tmts.add(tmt);
        MutPair<Vector2, Float> spot = Evaluation.getBestPassTeammate(p, opps, tmts);
        // The spot found must score above zero and lie within 3 units of the teammate at (30, 50).
        Assert.assertTrue(spot.second > 0);
        Assert.assertTrue(spot.first.dst(30, 50) < 3);
    }

    @Test
    public void testSafenessScoresCompareHisTimeWithTheQuickestOpponent() {
        Player p = new Player(50, 50, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        p.rotateBy(90f);
        // At first only this opponent is in the list, about 60 units from the nudge's end at (55,
        // 50).
        Player far = new Player(95, 95, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 1);
        // Stands about 2.2 units from the nudge's end at (55, 50).
        Player waiting = new Player(56, 52, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 1);
        List<Player> opps = new ArrayList<>();
        opps.add(far);

        // A nudge ahead of himself: he gets there first unless someone waits at the end.
        Assert.assertTrue(Evaluation.evaluateSafenessScoreForNudge(p, 51.2f, 50, 55, 50, opps) <= 1);
        opps.add(waiting);
        // With the waiting opponent added the score must go above 1, so the assertions treat 1 as
        // the line between his arrival and the quickest opponent's.
        Assert.assertTrue(Evaluation.evaluateSafenessScoreForNudge(p, 51.2f, 50, 55, 50, opps) > 1);

        // A pass is safer to a receiver who faces the ball than to one who has his back to it.
        opps.remove(waiting);
        Player toP = new Player(70, 50, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        toP.rotateBy(270f);
        float facing = Evaluation.evaluateSafenessScoreForPass(p, toP, 51.2f, 50, 68, 50, opps);
        // The turn adds 180 degrees to the earlier 270, so the same receiver now faces the other
        // way; the lower score is read as the safer pass.
        toP.rotateBy(180f);
        float away = Evaluation.evaluateSafenessScoreForPass(p, toP, 51.2f, 50, 68, 50, opps);
        Assert.assertTrue(facing + " against " + away, facing < away);
    }

}
