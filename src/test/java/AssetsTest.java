/*
 * Loads the assets again through the headless setup, checks every image file the textures came
 * from, then draws everything in a game world into a mocked SpriteBatch and compares one square
 * drawn with zoom on at 1 against it drawn without zoom.
 */
import cloud.fm.assets.Assets;
import cloud.fm.controller.SimulationWorld;
import cloud.fm.controller.Zoom;
import cloud.fm.model.GameMap;
import cloud.fm.model.menu.Menu;
import cloud.fm.model.menu.MenuButton;
import cloud.fm.model.player.Player;
import cloud.fm.view.painter.BallPainter;
import cloud.fm.view.painter.CommentaryBoxPainter;
import cloud.fm.view.painter.GoalPainter;
import cloud.fm.view.painter.HeuristicSquarePainter;
import cloud.fm.view.painter.MenuPainter;
import cloud.fm.view.painter.PitchPainter;
import cloud.fm.view.painter.PlayerPainter;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

/**
 * The start: Assets.load() against the project's own data files, then every painter drawing.
 */
public class AssetsTest {

    @Test
    public void loadGivesEveryPainterWhatItDrawsWith() throws IOException {
        Headless.load();
        // Headless.load may already have loaded once; clearing the list makes it record only the
        // files this Assets.load opens.
        Headless.textureFiles.clear();
        Assets.load();

        // Seven atlases and the font's page, each an image libGDX takes: 8 bits a channel with
        // alpha, power-of-two sides.
        Assert.assertEquals(8, Headless.textureFiles.size());
        for (FileHandle file : Headless.textureFiles) {
            BufferedImage image;
            try (InputStream in = file.read()) {
                image = ImageIO.read(in);
            }
            // n & (n - 1) is 0 only for a power of two n above zero: 512 & 511 is 0, while 640 &
            // 639 is 512.
            Assert.assertEquals(file.path(), 0, image.getWidth() & (image.getWidth() - 1));
            Assert.assertEquals(file.path(), 0, image.getHeight() & (image.getHeight() - 1));
            Assert.assertTrue(file.path(), image.getColorModel().hasAlpha());
            // The first colour band must be 8 bits wide.
            Assert.assertEquals(file.path(), 8, image.getColorModel().getComponentSize(0));
        }
        // A measurable width shows the font's glyphs loaded.
        Assert.assertTrue(Assets.font1.getBounds("Sim-Game").width > 0);
        Assert.assertNotNull(Assets.buttonPlayGame);
        Assert.assertNotNull(Assets.buttonSettings);
        Assert.assertNotNull(Assets.buttonSimulator);
        Assert.assertNotNull(Assets.clickSound);
        Assert.assertNotNull(Assets.whistleSound);

        // Sets GameMap up for game mode, giving the painters below their pitch, players, ball,
        // goals, boxes and squares.
        new SimulationWorld(80, 0, 400, 320, 130, 100, 35, 15).switchMode(SimulationWorld.SimulateMode.GAME);
        Menu menu = new Menu(40, 160, 80, 320);
        menu.addButton(new MenuButton(40, 140, 80, 40, "Sim-Game", SimulationWorld.SimulateMode.GAME, Color.BLUE, Color.WHITE));
        // A mock batch records each draw call without needing a GL context.
        SpriteBatch batch = Mockito.mock(SpriteBatch.class);
        PitchPainter.instance.draw(batch, GameMap.PITCH, false, false);
        for (int i = 0; i < GameMap.mapPlayersSize; i++) {
            Player p = GameMap.mapPlayers[i];
            PlayerPainter.instance.draw(batch, p, false, false);
        }
        BallPainter.instance.draw(batch, GameMap.BALL, false, false);
        GoalPainter.instance.draw(batch, GameMap.PITCH.goals[0], false, false);
        GoalPainter.instance.draw(batch, GameMap.PITCH.goals[1], false, false);
        CommentaryBoxPainter.instance.draw(batch, GameMap.SCORE_BOX);
        CommentaryBoxPainter.instance.draw(batch, GameMap.COMMENTARY_BOX);
        MenuPainter.instance.draw(batch, menu);
        HeuristicSquarePainter.instance.draw(batch, GameMap.hSquares[0][0], false, false);
        // Pitch, 22 players with their numbers, ball, goals, boxes, menu and square all reach the
        // batch.
        Assert.assertTrue(Mockito.mockingDetails(batch).getInvocations().size() > 60);

        // At zoom 1 a square lies where it does unzoomed.
        List<float[]> squares = new ArrayList<>();
        // Copies each vertex array handed to the batch, so later draws cannot change what was
        // captured.
        Mockito.doAnswer(i -> squares.add(((float[]) i.getArgument(1)).clone())).when(batch)
                .draw(Mockito.any(Texture.class), Mockito.any(float[].class), Mockito.anyInt(), Mockito.anyInt());
        Zoom.instance.zoom = 1;
        // The third argument switches zoom on here and off in the next call.
        HeuristicSquarePainter.instance.draw(batch, GameMap.hSquares[3][4], true, false);
        HeuristicSquarePainter.instance.draw(batch, GameMap.hSquares[3][4], false, false);
        Assert.assertArrayEquals(squares.get(1), squares.get(0), 0.0001f);
    }
}
