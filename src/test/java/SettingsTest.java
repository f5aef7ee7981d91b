/*
 * Checks that Settings.save writes the sound flag to its local file as the text true or false, and
 * that Assets.playSound plays at volume 1 only while sound is on.
 */
import cloud.fm.assets.Assets;
import cloud.fm.assets.Settings;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;

import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;

public class SettingsTest {

    @Test
    public void saveWritesWhetherSoundIsOn() {
        Headless.load();
        Settings.soundEnabled = false;
        Settings.save();
        Assert.assertEquals("false", Gdx.files.local(Settings.file).readString());
        Settings.soundEnabled = true;
        Settings.save();
        Assert.assertEquals("true", Gdx.files.local(Settings.file).readString());
    }

    @Test
    public void playSoundPlaysNothingWhenSoundIsOff() {
        Sound sound = Mockito.mock(Sound.class);
        Settings.soundEnabled = false;
        Assets.playSound(sound);
        // The Sound is a mock, so nothing is heard and verify only checks which calls were made.
        Mockito.verify(sound, Mockito.never()).play(Mockito.anyFloat());
        Settings.soundEnabled = true;
        Assets.playSound(sound);
        Mockito.verify(sound).play(1.0f);
    }
}
