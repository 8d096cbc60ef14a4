/*
 * Seeds and reads the achievement table through GestoreDB, and checks a finished race against
 * every stored achievement. The constructor registers itself as the shared instance. On first run
 * it fills the table with fourteen fixed achievements; otherwise it rewrites their track ids. Each
 * later method opens and closes the database around its own work, and checkAchievements writes
 * back the achievements that Achievement reports as reached.
 */
package smart.race.free.object;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import java.util.ArrayList;

import smart.race.free.R;

public class GestoreAchievement{
	
	private final GestoreDB db;
	
	private static GestoreAchievement _istance;
	public static GestoreAchievement Istance(){
		return _istance;
	}
	
	public GestoreAchievement(Context ctx) {
		// Assigned before any database work, so Istance() returns this object even if the seeding
		// below throws.
		_istance = this;
		db = new GestoreDB(ctx);
		Cursor cursorAchievement;
		try{
			db.open();
			cursorAchievement = db.getAllAchievement();
			if(cursorAchievement!=null){
				// An empty table means first run, so the fixed list is inserted with ids 1 to 14,
				// all unreached.
				if(cursorAchievement.getCount()==0){
					cursorAchievement.close();

					// Track requirements are drawable resource ids, and -1 in any requirement
					// leaves it unchecked. A maxFuoripista of 0 accepts only an off-track value of
					// 0 or less. Time limits use the description's digits without separators, so
					// 00:06:70 becomes 6700.
					db.insertAchievement(new Achievement(1, false, "Be a Pilot", 			"Do a race",					-1, 									-1, -1, -1, -1));
					db.insertAchievement(new Achievement(2, false, "4 vs 4", 				"Do a race in 4",				-1, 									-1, 4, -1, -1));
					db.insertAchievement(new Achievement(3, false, "First Record", 			"1 Player, 1 Lap on Basic Circuit in 00:06:00", R.drawable.pista_basic, 				1, 	1, 6000, -1));
					db.insertAchievement(new Achievement(4, false, "Fly on Sand", 			"1 Player, 1 Lap on Desert Circuit in 00:06:70",R.drawable.pista_deserto, 1, 	1, 6700, -1));
					db.insertAchievement(new Achievement(5, false, "Perfect Circle", 			"Do a perfect Lap on Basic Circuit in 00:06:00",R.drawable.pista_basic, 1, 	1, 6000, 0));
					db.insertAchievement(new Achievement(6, false, "Desert Endurance", 		"4 Player, 5 Lap on Desert Circuit  in 00:32:00",R.drawable.pista_deserto, 5, 	4, 32000, -1));
					db.insertAchievement(new Achievement(7, false, "Perfect Endurance", 			"1 Player, 5 Perfect Lap on Basic Circuit 00:18:00",R.drawable.pista_basic, 5, 	1, 18000, 0));
					db.insertAchievement(new Achievement(8, false, "Dirt Race", 			"1 Player, 1 Lap on Dirt Circuit in 00:06:50",R.drawable.pista_dirt,  				1, 	1, 6500, -1));
					db.insertAchievement(new Achievement(9, false, "Dirt Race Clean", 			"1 Player, 1 Perfect Lap on Dirt Circuit in 00:10:00",R.drawable.pista_dirt,	1, 	1, 10000, 0));
					db.insertAchievement(new Achievement(10,false, "Perfect Desert", 			"1 Player, 3 Perfect Lap on Desert Circuit 00:27:00",R.drawable.pista_deserto, 3, 	1, 27000,0));
					db.insertAchievement(new Achievement(11,false, "Speedway", 				"1 Player, 1 Lap on Speedway 00:03:30",R.drawable.pista_speedway, 					1, 	1, 3300, -1));
					db.insertAchievement(new Achievement(12,false, "Perfect Speedway", 		"1 Player, 3 Perfect Lap on Speedway in 00:20:00",R.drawable.pista_speedway, 3,	1, 20000, 0));
					db.insertAchievement(new Achievement(13,false, "Endurance & Speed", 			"1 Player, 5 Perfect Lap on Speedway 00:33:00",R.drawable.pista_speedway, 5, 	1, 33000, 0));
					db.insertAchievement(new Achievement(14,false, "Perfect Dirt", 			"1 Player, 3 Perfect Lap on Dirt Circuit 00:30:00",R.drawable.pista_dirt, 3, 	1, 30000,0));
				}else{
					// Existing rows keep their reached flag and only the pista column is
					// rewritten, because resource ids are generated at build time and can differ
					// between builds.
					cursorAchievement.close();
					// aggiorna gli id delle piste degli achievement gia' presenti
					db.updatePisteId(1, -1L);
					db.updatePisteId(2, -1L);
					db.updatePisteId(3, R.drawable.pista_basic);
					db.updatePisteId(4, R.drawable.pista_deserto);
					db.updatePisteId(5, R.drawable.pista_basic);
					db.updatePisteId(6, R.drawable.pista_deserto);
					db.updatePisteId(7, R.drawable.pista_basic);
					db.updatePisteId(8, R.drawable.pista_dirt);
					db.updatePisteId(9, R.drawable.pista_dirt);
					db.updatePisteId(10, R.drawable.pista_deserto);
					db.updatePisteId(11, R.drawable.pista_speedway);
					db.updatePisteId(12, R.drawable.pista_speedway);
					db.updatePisteId(13, R.drawable.pista_speedway);
					db.updatePisteId(14, R.drawable.pista_dirt);
				}
			}
			// When getAllAchievement returns null, nothing is seeded or updated, but the database
			// is still closed.
			db.close();
		}catch(Exception e){
			Log.e("GestoreAchievement", "errore su db ");
			e.printStackTrace();
		}
		
	}

	/**
	 * Opens the database, turns every row into an Achievement and closes the database again. An
	 * empty table, or a query that fails, yields an empty list.
	 */
	public ArrayList<Achievement> getAllAchievement(){
		ArrayList<Achievement> ret = new ArrayList<Achievement>();
		db.open();
		Cursor c = db.getAllAchievement();
		
		
		if (c != null && c.moveToFirst()) {
			int idCol = c.getColumnIndex(GestoreDB.AchievementMetaData.ID);
			int desCol = c.getColumnIndex(GestoreDB.AchievementMetaData.ACHIEVEMENT_DESCRIZIONE_KEY);
			int lapTimeCol = c.getColumnIndex(GestoreDB.AchievementMetaData.ACHIEVEMENT_LAPTIME_KEY);
			int maxFuoriCol = c.getColumnIndex(GestoreDB.AchievementMetaData.ACHIEVEMENT_MAXFUORIPISTA_KEY);
			int nameCol = c.getColumnIndex(GestoreDB.AchievementMetaData.ACHIEVEMENT_NAME_KEY);
			int ngiriCol = c.getColumnIndex(GestoreDB.AchievementMetaData.ACHIEVEMENT_NGIRI_KEY);
			int nplayerCol = c.getColumnIndex(GestoreDB.AchievementMetaData.ACHIEVEMENT_NPLAYER_KEY);
			int pistaCol = c.getColumnIndex(GestoreDB.AchievementMetaData.ACHIEVEMENT_PISTA_KEY);
			int superatoCol = c.getColumnIndex(GestoreDB.AchievementMetaData.ACHIEVEMENT_SUPERATO_KEY);
			do {
				// The superato column is read as an integer and only 1 counts as reached.
				// insertAchievement stores the boolean as 1 or 0.
				ret.add(new Achievement(c.getInt(idCol), c.getInt(superatoCol)==1, c.getString(nameCol), c.getString(desCol), c.getInt(pistaCol),
						c.getInt(ngiriCol), c.getInt(nplayerCol), c.getInt(lapTimeCol), c.getInt(maxFuoriCol)));
			} while (c.moveToNext());
			c.close();
		}else if(c!=null){
			c.close();
		}
		db.close();
		return ret;
	}
	
	/**
	 * Returns true if at least one achievement counts as reached after this race. This includes
	 * achievements reached earlier, because checkAchivement returns true for those.
	 */
	public boolean checkAchievements(int pista, int nGiri, int nPlayer, int lapTime, int maxFuoripista){
		ArrayList<Achievement> achiList = getAllAchievement();
		Log.i("GestoreAchievement","Controllato achievement");
		boolean sbloccatoAchievements = false;
		boolean sbloccoOra = false;
		for(int i=0; i<achiList.size(); i++){
			sbloccoOra = achiList.get(i).checkAchivement(pista, nGiri, nPlayer, lapTime, maxFuoripista);
			Log.i("GestoreAchievement","Controllato achievement: "+achiList.get(i).get_idAchievement()+" superato:"+sbloccoOra);
			// Every reached achievement is written back, including earlier ones, and each write
			// opens and closes the database.
			if(sbloccoOra){
				db.open();
				db.updateAchievement(achiList.get(i));
				db.close();
			}
			if(sbloccoOra) sbloccatoAchievements = true;
		}
		return sbloccatoAchievements;
	}

}
