/*
 * Holds the single shared zoom state, which the input handlers change, and maps coordinates and
 * lengths around the zoom centre.
 */
package cloud.fm.controller;

import com.badlogic.gdx.math.Vector2;

public class Zoom
{
	public static final Zoom instance = new Zoom();

	public float zoom = 1.0f;
	public float startDistance;
	public Vector2 centreOfZoom = new Vector2();
	public Vector2 centreOfView = new Vector2();
	
	public boolean justZoomed = false;
	
	public final static float MIN_ZOOM = 1.0f;
	public final static float MAX_ZOOM = 4.0f;

	private Zoom()
	{
	}

	/**
	 * Scales the offset from the zoom centre: with centre 100, x 150 and zoom 2, the result is 100
	 * + 50*2 = 200.
	 */
	public static float getXUnderZoom(float x)
	{
		return instance.centreOfZoom.x + (x - instance.centreOfZoom.x) * instance.zoom;
	}

	public static float getYUnderZoom(float y)
	{
		return instance.centreOfZoom.y + (y - instance.centreOfZoom.y) * instance.zoom;
	}

	public static float getLengthUnderZoom(float l)
	{
		return instance.zoom * l;
	}

}
