/*
 * Checks GameMap on a small padded pitch: the sorted, capped player list, the half-unit square
 * grid with its edges and neighbour counts, and each player's nearest other player.
 */
import cloud.fm.model.GameMap;
import cloud.fm.model.HeuristicSquare;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerStats;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class GameMapTest {

    @Before
    public void setUp() {
        GameMap.clearTeams();
        // A 10 x 6 pitch inside padding of 2 and 1: it runs from (2, 1) to (12, 7).
        GameMap.initPitchAndBall(10, 6, 2, 1);
        GameMap.initSquares(GameMap.PITCH.botX, GameMap.PITCH.botY, 10, 6);
    }

    private static Player player(int number, float x, float y) {
        Player p = new Player(x, y, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        p.number = number;
        return p;
    }

    @Test
    public void thePlayerListStaysSortedByNumberAndHoldsTwentyTwo() {
        Player seven = player(7, 3, 3);
        GameMap.addPlayer(seven);
        GameMap.addPlayer(player(3, 4, 4));
        GameMap.addPlayer(player(9, 5, 5));
        // Added as 7, 3, 9, the list holds them by number.
        Assert.assertEquals(3, GameMap.mapPlayers[0].number);
        Assert.assertEquals(7, GameMap.mapPlayers[1].number);
        Assert.assertEquals(9, GameMap.mapPlayers[2].number);
        GameMap.removePlayer(seven);
        Assert.assertEquals(2, GameMap.mapPlayersSize);
        // Removing 7 shifts 9 down and empties the freed slot.
        Assert.assertEquals(9, GameMap.mapPlayers[1].number);
        Assert.assertNull(GameMap.mapPlayers[2]);
        // 2 present plus 25 more tries, yet the size stops at 22.
        for (int i = 0; i < 25; i++) {
            GameMap.addPlayer(player(20 + i, 6, 6));
        }
        Assert.assertEquals(22, GameMap.mapPlayersSize);
        Assert.assertEquals(0f, GameMap.getPlayerDistanceToBall(GameMap.mapPlayers[21]), 0);
    }

    @Test
    public void theGridCoversThePitchInHalfUnitSquares() {
        // 10 / 0.5 = 20 columns and 6 / 0.5 = 12 rows.
        Assert.assertEquals(20, GameMap.hSQUARES_MAX_X);
        Assert.assertEquals(12, GameMap.hSQUARES_MAX_Y);
        // Lower edges are in, upper edges out.
        Assert.assertSame(GameMap.hSquares[0][0], GameMap.getSquareAt(2, 1));
        Assert.assertSame(GameMap.hSquares[19][11], GameMap.getSquareAt(11.99f, 6.99f));
        // (3.6 - 2) / 0.5 = 3.2 and (2.4 - 1) / 0.5 = 2.8 round down to column 3, row 2.
        Assert.assertSame(GameMap.hSquares[3][2], GameMap.getSquareAt(3.6f, 2.4f));
        // x 12 is the pitch's upper edge, and y 0.99 lies below its lower edge at 1.
        Assert.assertNull(GameMap.getSquareAt(12, 4));
        Assert.assertNull(GameMap.getSquareAt(5, 0.99f));
        HeuristicSquare corner = GameMap.hSquares[0][0];
        // A corner has 3 neighbours, a square on an edge 5, an inner one 8.
        Assert.assertEquals(3, corner.neighbours.size());
        Assert.assertEquals(5, GameMap.hSquares[0][5].neighbours.size());
        Assert.assertEquals(8, GameMap.hSquares[7][5].neighbours.size());
        // Each side's value falls toward the goal it attacks: home attacks goals[1] on the left.
        Assert.assertTrue(GameMap.getSquareAt(3, 4).goalVal[GameMap.SIDE_HOME] < GameMap.getSquareAt(11, 4).goalVal[GameMap.SIDE_HOME]);
        Assert.assertTrue(GameMap.getSquareAt(3, 4).goalVal[GameMap.SIDE_AWAY] > GameMap.getSquareAt(11, 4).goalVal[GameMap.SIDE_AWAY]);
    }

    @Test
    public void everyPlayerKnowsHisNearestPlayer() {
        Player a = player(1, 3, 3);
        Player b = player(2, 4, 3);
        Player c = player(3, 10, 3);
        Player d = player(4, 10, 5);
        GameMap.addPlayer(a);
        GameMap.addPlayer(b);
        GameMap.addPlayer(c);
        GameMap.addPlayer(d);
        // Fills closestPlayer and closestDistance for every listed player.
        GameMap.updateClosestPlayers();
        Assert.assertSame(b, a.closestPlayer);
        Assert.assertSame(a, b.closestPlayer);
        Assert.assertSame(d, c.closestPlayer);
        Assert.assertSame(c, d.closestPlayer);
        // c and d are 2 apart in y, a and b 1 apart in x, and each pair is nearer than any other
        // player.
        Assert.assertEquals(2, c.closestDistance, 0.0001f);
        Assert.assertEquals(1, a.closestDistance, 0.0001f);
    }
}
