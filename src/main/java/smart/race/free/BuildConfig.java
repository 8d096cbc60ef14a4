package smart.race.free;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
