/*
 * Runs the Android start under Robolectric: it resolves the launcher intent the manifest declares,
 * builds FMAndroid through Robolectric's setup lifecycle, and checks that the activity installed
 * itself and the Android backends as the Gdx globals, with FMMain as its listener.
 */
package cloud.fm.android;

import android.content.Intent;

import cloud.fm.FMMain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidAudio;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidInput;
import com.badlogic.gdx.utils.GdxNativesLoader;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The Android start, as Android runs it: the activity is built and taken through setup.
 */
@RunWith(RobolectricTestRunner.class)
public class FMAndroidTest {

    @Test
    public void startHandsTheGameToLibgdx() {
        // The device would have the natives; this machine loads none.
        GdxNativesLoader.disableNativesLoading = true;
        // The launcher opens what the manifest names.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("cloud.fm.android");
        // If the manifest named no launcher activity, launch would be null and this line would
        // throw.
        Assert.assertEquals(FMAndroid.class.getName(), launch.getComponent().getClassName());
        FMAndroid activity = Robolectric.buildActivity(FMAndroid.class, launch).setup().get();

        // libGDX's AndroidApplication sets these Gdx globals when it initialises, so this shows
        // initialisation ran during setup.
        Assert.assertSame(activity, Gdx.app);
        Assert.assertTrue(Gdx.graphics instanceof AndroidGraphics);
        Assert.assertTrue(Gdx.input instanceof AndroidInput);
        Assert.assertTrue(Gdx.audio instanceof AndroidAudio);
        Assert.assertTrue(Gdx.files instanceof AndroidFiles);
        Assert.assertTrue(activity.getApplicationListener() instanceof FMMain);
    }
}
