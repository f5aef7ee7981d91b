package cloud.fm.android;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
