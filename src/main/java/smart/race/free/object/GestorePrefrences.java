/*
 * Holds two string constants for preference names, used across the app.
 */
package smart.race.free.object;

public class GestorePrefrences {
	public final static String PREFERENCE_SMART_RACE = "smart_race_preferences";
	public final static String PREFERENCE_CONDIVISA_FB_2012 = "fb_2012_shared";
}
