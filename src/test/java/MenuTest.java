/*
 * Checks the simulator's sliding menus, where a button opens its submenu and a back button
 * returns, and a slider that maps a click on its track to a player's stat and knob position.
 */
import cloud.fm.controller.SimulationWorld;
import cloud.fm.model.menu.Menu;
import cloud.fm.model.menu.MenuButton;
import cloud.fm.model.menu.PauseResumeGameButton;
import cloud.fm.model.menu.SliderButton;
import cloud.fm.model.player.Player;
import cloud.fm.model.player.PlayerStats;

import com.badlogic.gdx.graphics.Color;

import org.junit.Assert;
import org.junit.Test;

public class MenuTest {

    @Test
    public void simGameOpensItsSubmenuAndBackReturns() {
        Headless.load();
        // animations is static, so entries left by other tests are cleared first.
        Menu.animations.clear();
        // The simulator's menu, as SimulatorScreen builds it.
        Menu menu = new Menu(40, 160, 80, 320);
        MenuButton simGameButton = new MenuButton(40, 140, 80, 40, "Sim-Game",
                SimulationWorld.SimulateMode.GAME, Color.BLUE, Color.WHITE);
        simGameButton.nextMenu = new Menu(120, 160, 80, 320);
        simGameButton.nextMenu.addButton(new PauseResumeGameButton(120, 20, 80, 40, Color.RED, Color.WHITE));
        MenuButton back = new MenuButton(120, 300, 80, 20, "<--", SimulationWorld.SimulateMode.NOTHING, Color.RED, Color.WHITE);
        back.backButton = true;
        simGameButton.nextMenu.addButton(back);
        menu.addButton(simGameButton);

        Assert.assertTrue(menu.isHit(40, 140));
        Menu sub = menu.click(40, 140);
        Assert.assertSame(simGameButton.nextMenu, sub);
        Assert.assertEquals(SimulationWorld.SimulateMode.GAME, sub.mode);
        // Both slide one menu width left, a pixel an update.
        for (int i = 0; i < 80; i++) {
            sub.update();
        }
        Assert.assertTrue(Menu.animations.isEmpty());
        // 80 one-pixel steps move the menu from 40 to -40 and the submenu, back button included,
        // from 120 to 40.
        Assert.assertEquals(-40, menu.cX);
        Assert.assertEquals(40, sub.cX);
        Assert.assertEquals(40, back.cX);

        // The back button now sits at (40, 300); clicking it returns the parent menu.
        Assert.assertSame(menu, sub.click(40, 300));
        for (int i = 0; i < 80; i++) {
            menu.update();
        }
        Assert.assertEquals(40, menu.cX);
        Assert.assertEquals(120, sub.cX);
        // Each menu reached takes the clicked button's mode, here the back button's NOTHING.
        Assert.assertEquals(SimulationWorld.SimulateMode.NOTHING, menu.mode);
    }

    @Test
    public void aSliderClickSetsItsStatAndMovesItsKnobAlongTheTrack() {
        Headless.load();
        // 120 wide at x 100: a 10 pixel pad each side, a pixel a point.
        SliderButton slider = new SliderButton(100, 140, 120, 40, "Speed", SimulationWorld.SimulateMode.NOTHING, Color.BLUE, Color.WHITE);
        slider.player = new Player(50, 50, Player.PlayerType.MID, new PlayerStats(100, 100, 100, 100, 100, 100), 0, 0);
        slider.statNumber = 0;
        slider.click(75, 140, null);
        // Centre 100 and width 120 give 40 to 160; the 10 pad leaves a track from 50 to 150, so x
        // 75 is 25.
        Assert.assertEquals(25, slider.player.stats.speed);
        Assert.assertEquals(75, slider.sliderX);
        // The knob follows the click in x and keeps the button's y.
        Assert.assertEquals(140, slider.sliderY);
    }
}
