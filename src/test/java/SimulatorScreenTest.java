/*
 * Builds a SimulatorScreen whose SpriteBatch and OrthographicCamera are Mockito mocks and whose
 * input is a mocked Gdx.input, so a single update sees a first touch with a second finger already
 * down. The test reads the Zoom that touch starts, then checks that dispose disposes the batch the
 * screen constructed.
 */
import cloud.fm.controller.Zoom;
import cloud.fm.screens.SimulatorScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;

import java.lang.reflect.Field;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.MockedConstruction;
import org.mockito.Mockito;

/**
 * SimulatorScreen's own input handling. Its camera is a mock that leaves touch points as given.
 */
public class SimulatorScreenTest {

    @Test
    public void aPinchThatStartsOnTheFirstTouchMeasuresBothFingersAndDisposeFreesTheBatch() {
        Headless.load();
        try (MockedConstruction<SpriteBatch> batches = Mockito.mockConstruction(SpriteBatch.class);
                MockedConstruction<OrthographicCamera> cameras = Mockito.mockConstruction(OrthographicCamera.class,
                        (camera, context) -> {
                            // The mock skips Camera's field initialisers; the screen sets position.
                            Field position = Camera.class.getField("position");
                            position.setAccessible(true);
                            position.set(camera, new Vector3());
                        })) {
            SimulatorScreen screen = new SimulatorScreen(null);
            // Set only after the screen is built, and put back to null in finally so later tests
            // never see this mock.
            Gdx.input = Mockito.mock(Input.class);
            Mockito.when(Gdx.input.justTouched()).thenReturn(true);
            Mockito.when(Gdx.input.isTouched(1)).thenReturn(true);
            Mockito.when(Gdx.input.getX()).thenReturn(200);
            Mockito.when(Gdx.input.getY()).thenReturn(100);
            Mockito.when(Gdx.input.getX(1)).thenReturn(300);
            Mockito.when(Gdx.input.getY(1)).thenReturn(100);
            screen.update(1 / 60f);
            // Fingers at x 200 and 300 on the same y are 100 apart, with their midpoint at x 250.
            Assert.assertEquals(100, Zoom.instance.startDistance, 0.0001f);
            Assert.assertEquals(250, Zoom.instance.centreOfZoom.x, 0.0001f);

            screen.dispose();
            // constructed() lists the batches made inside the try block, and the screen's is the
            // first.
            Mockito.verify(batches.constructed().get(0)).dispose();
        } finally {
            Gdx.input = null;
        }
    }
}
