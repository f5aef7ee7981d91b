package cloud.fm.view;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Renderer {

	static final float FRUSTUM_WIDTH = 480;
	static final float FRUSTUM_HEIGHT = 320;

	OrthographicCamera cam;
	SpriteBatch batch;

	public Renderer(SpriteBatch batch) {
		/*
		 * Create an orthographic camera, shows us 480x320 game units at a time.
		 * This has nothing to do with PIXELS!
		 */
		cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		// Puts world (0, 0) at the bottom-left corner of the view.
		cam.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
		this.batch = batch;
	}

	/**
	 * Call before batch.begin so the batch uses the current camera matrix.
	 */
	public void render() {
		cam.update();
		batch.setProjectionMatrix(cam.combined);
	}

}
