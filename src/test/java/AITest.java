/*
 * Checks one home outfield player's off-ball choice in a simulator game, with his sight lists and
 * the dist values set by hand.
 */
import cloud.fm.controller.SimulationWorld;
import cloud.fm.model.GameMap;
import cloud.fm.model.player.Player;

import com.badlogic.gdx.math.Vector2;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class AITest {

    @Before
    public void setUp() {
        Headless.load();
        new SimulationWorld(80, 0, 400, 320, 130, 100, 35, 15).switchMode(SimulationWorld.SimulateMode.GAME);
    }

    @Test
    public void offTheBallHeHoldsWhileAnOpponentIsNearerTheFreeBallThanAnyTeammate() {
        Player p = GameMap.teams[GameMap.SIDE_HOME].players[5];
        Player t = GameMap.teams[GameMap.SIDE_HOME].players[6];
        Player o = GameMap.teams[GameMap.SIDE_AWAY].players[6];
        // Facing up, with the free ball 5 away and 85 degrees to his right: in sight, but not as
        // space to run into, so he does not go for it.
        p.moveTo(100, 65);
        p.setAngle(0);
        // (0, 5) turned 85 degrees clockwise and moved to his centre puts the ball 5 away, nearly
        // square to his right.
        Vector2 b = new Vector2(0, 5).rotate(-85).add(p.cX, p.cY);
        GameMap.BALL.moveTo(b.x, b.y);
        // Only t and o are seen, so the outcome rests on their two dist values.
        p.ai.visibleTeammates.clear();
        p.ai.visibleTeammates.add(t);
        p.ai.visibleOpponents.clear();
        p.ai.visibleOpponents.add(o);

        t.dist = 20;
        o.dist = 1;
        // jump serves as a marker: if it is still current after thinking, he made no new choice.
        p.currentAction = p.actions.jump;
        p.ai.thinkGameOffBall(p);
        Assert.assertSame("Keeps his action", p.actions.jump, p.currentAction);

        // With the teammate nearer, he takes up his position.
        o.dist = 30;
        p.ai.thinkGameOffBall(p);
        Assert.assertNotSame(p.actions.jump, p.currentAction);
    }
}
