/*
 * Android activity that starts FMMain through the libGDX Android backend once the base activity
 * has been created.
 */
package cloud.fm.android;

import android.os.Bundle;

import cloud.fm.FMMain;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class FMAndroid extends AndroidApplication
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initialize(new FMMain(), true);
	}

}
