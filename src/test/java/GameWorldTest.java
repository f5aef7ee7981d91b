/*
 * Checks GameWorld's pause: a new world is running, pause moves running to paused, and pause
 * leaves game over as it is.
 */
import cloud.fm.controller.GameWorld;
import cloud.fm.controller.World;

import org.junit.Assert;
import org.junit.Test;

public class GameWorldTest {

    @Test
    public void theWorldGameScreenRunsPausesOnlyWhileRunning() {
        Headless.load();
        // As GameScreen makes it.
        GameWorld world = new GameWorld(0, 0, 480, 320, 130, 100, 35, 15);
        Assert.assertEquals(World.WORLD_STATE_RUNNING, world.state);
        world.pause();
        Assert.assertEquals(World.WORLD_STATE_PAUSED, world.state);
        // start brings the paused world back before game over is forced.
        world.start();
        world.state = World.WORLD_STATE_GAME_OVER;
        world.pause();
        Assert.assertEquals(World.WORLD_STATE_GAME_OVER, world.state);
    }
}
