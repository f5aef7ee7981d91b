import cloud.fm.controller.action.TurnAction;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerStats;

import com.badlogic.gdx.math.Vector2;

import org.junit.Assert;
import org.junit.Test;

public class ActionsTest {

    private static Player player(float x, float y) {
        return new Player(x, y, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
    }

    @Test
    public void turnGoesTheShortWayInStepsOf45AndHandsOn() {
        Player p = player(0, 0);
        // 16.7 degrees clockwise of his facing: one step, and he faces the target.
        Vector2 t = new Vector2(0, 10).rotate(-16.7f);
        TurnAction turn = new TurnAction().setTarget(t.x, t.y, p.cX, p.cY, p.getAngle());
        Assert.assertTrue(turn.execute(p));
        Assert.assertEquals(16.7f, p.getAngle(), 0.001f);

        // 100 degrees anticlockwise: 45, 45, then 10, and the follow-up takes over.
        t.set(0, 10).rotate(100 - 16.7f);
        p.currentAction = turn.setTarget(t.x, t.y, p.cX, p.cY, p.getAngle()).setFollowUpAction(p.actions.jump);
        Assert.assertFalse(turn.execute(p));
        Assert.assertEquals(331.7f, p.getAngle(), 0.001f);
        Assert.assertFalse(turn.execute(p));
        Assert.assertSame(turn, p.currentAction);
        Assert.assertFalse(turn.execute(p));
        Assert.assertEquals(276.7f, p.getAngle(), 0.01f);
        Assert.assertSame(p.actions.jump, p.currentAction);
    }
}
