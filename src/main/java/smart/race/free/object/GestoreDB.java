/*
 * Wraps one SQLite database that holds the achievement table. An inner SQLiteOpenHelper creates
 * the table on first use. open() must run before any query or update, and close() after. Every
 * column except _id is declared as text, yet values are written as numbers and booleans and read
 * back with getInt.
 */
package smart.race.free.object;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class GestoreDB {

	private static final String DB_NAME = "smartracedb";
	/**
	 * onUpgrade does nothing, so raising this version leaves the existing table unchanged.
	 */
	private static final int DB_VERSION = 1;
	private static final String ACHIEVEMENT_TABLE_CREATE =
			"CREATE TABLE IF NOT EXISTS achievement (_id integer primary key, name text not null, des text not null," +
			" pista text not null, ngiri text not null, nplayer text not null, laptime text not null, superato text not null, maxfuoripista text not null);";

	/**
	 * Set by open(). Every other method uses it, and each throws a NullPointerException if open()
	 * has not run.
	 */
	SQLiteDatabase mDb;
	Context mContext;
	DbHelper mDbHelper;

	public GestoreDB(Context ctx) {
		mContext = ctx;
		mDbHelper = new DbHelper(ctx, DB_NAME, null, DB_VERSION);
	}

	public void open() {
		mDb = mDbHelper.getWritableDatabase();
	}

	public void close() {
		mDb.close();
	}


	/**
	 * Writes only the pista column of the row with the given id, and a missing id updates no rows.
	 * The long parameter lets -1L be stored for achievements with no track.
	 */
	public void updatePisteId(int achievementID, long circuitoID){
		ContentValues cv = new ContentValues();
		cv.put("pista", circuitoID);
		mDb.update("achievement", cv, "_id="+achievementID, null);
		Log.i("GestoreDB", "Update pista achievement");
	}

	/**
	 * Every column, including _id, comes from the achievement. Inserting an id that already exists
	 * therefore fails inside SQLite, and insert returns -1 instead of throwing.
	 */
	public void insertAchievement(Achievement achievement) {
		ContentValues cv = new ContentValues();
		cv.put(AchievementMetaData.ID, achievement.get_idAchievement());
		cv.put(AchievementMetaData.ACHIEVEMENT_NAME_KEY, achievement.get_name());
		cv.put(AchievementMetaData.ACHIEVEMENT_DESCRIZIONE_KEY, achievement.get_description());
		cv.put(AchievementMetaData.ACHIEVEMENT_PISTA_KEY, achievement.get_pista());
		cv.put(AchievementMetaData.ACHIEVEMENT_NGIRI_KEY, achievement.get_nGiri());
		cv.put(AchievementMetaData.ACHIEVEMENT_NPLAYER_KEY, achievement.get_nPlayer());
		cv.put(AchievementMetaData.ACHIEVEMENT_LAPTIME_KEY, achievement.get_lapTime());
		cv.put(AchievementMetaData.ACHIEVEMENT_MAXFUORIPISTA_KEY, achievement.get_maxFuoriPista());
		cv.put(AchievementMetaData.ACHIEVEMENT_SUPERATO_KEY, achievement.is_superato());
		mDb.insert(AchievementMetaData.ACHIEVEMENT_TABLE, null, cv);
		Log.i("GestoreDB", "Inserito achievement");
	}

	/**
	 * Rewrites every column except _id in the row matching the achievement's id. The logged count
	 * is 0 when no row matches.
	 */
	public void updateAchievement(Achievement achievement){
		ContentValues cv = new ContentValues();
		cv.put(AchievementMetaData.ACHIEVEMENT_NAME_KEY, achievement.get_name());
		cv.put(AchievementMetaData.ACHIEVEMENT_DESCRIZIONE_KEY, achievement.get_description());
		cv.put(AchievementMetaData.ACHIEVEMENT_PISTA_KEY, achievement.get_pista());
		cv.put(AchievementMetaData.ACHIEVEMENT_NGIRI_KEY, achievement.get_nGiri());
		cv.put(AchievementMetaData.ACHIEVEMENT_NPLAYER_KEY, achievement.get_nPlayer());
		cv.put(AchievementMetaData.ACHIEVEMENT_LAPTIME_KEY, achievement.get_lapTime());
		cv.put(AchievementMetaData.ACHIEVEMENT_MAXFUORIPISTA_KEY, achievement.get_maxFuoriPista());
		cv.put(AchievementMetaData.ACHIEVEMENT_SUPERATO_KEY, achievement.is_superato());
		int righe = mDb.update(AchievementMetaData.ACHIEVEMENT_TABLE, cv, AchievementMetaData.ID+"="+achievement.get_idAchievement(), null);
		Log.i("GestoreDB", "Righe aggiornate: "+righe);
	}

	/**
	 * Returns every row and column, or null if the query throws. Callers check for null.
	 */
	public Cursor getAllAchievement() {
		Cursor ret = null;
		try {
			ret = mDb.query(AchievementMetaData.ACHIEVEMENT_TABLE, null, null, null,
					null, null, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * Counts the rows whose superato column equals 1, and returns 0 when none match.
	 */
	public int getAchievementDone(){
		int achiSuperati = 0;
		Cursor cAchiSuperati = mDb.query(AchievementMetaData.ACHIEVEMENT_TABLE, null, "superato = 1", null,
				null, null, null);
		if(cAchiSuperati.moveToFirst()){
			achiSuperati = cAchiSuperati.getCount();
		}
		cAchiSuperati.close();
		return achiSuperati;
	}

	/**
	 * Table and column names shared by the insert, update and read code here and in
	 * GestoreAchievement.
	 */
	static class AchievementMetaData {
		static final String ACHIEVEMENT_TABLE = "achievement";

		// Columns names
		static final String ID = "_id";
		static final String ACHIEVEMENT_NAME_KEY = "name";
		static final String ACHIEVEMENT_DESCRIZIONE_KEY = "des";
		static final String ACHIEVEMENT_PISTA_KEY = "pista";
		static final String ACHIEVEMENT_NGIRI_KEY = "ngiri";
		static final String ACHIEVEMENT_NPLAYER_KEY = "nplayer";
		static final String ACHIEVEMENT_LAPTIME_KEY = "laptime";
		static final String ACHIEVEMENT_MAXFUORIPISTA_KEY = "maxfuoripista";
		static final String ACHIEVEMENT_SUPERATO_KEY = "superato";
	}

	private class DbHelper extends SQLiteOpenHelper {

		public DbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
				int version) {
			super(context, name, factory, version);
		}

		@Override
		public void onCreate(SQLiteDatabase _db) {
			_db.execSQL(ACHIEVEMENT_TABLE_CREATE);
		}
		@Override
		public void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) {
			return;
		}
	}
}
