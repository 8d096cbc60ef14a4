/*
 * Shows every achievement from GestoreAchievement in a ListView. Each achievement becomes a map
 * row holding a done or undone icon, its name and its description, and a SimpleAdapter binds those
 * values to the row layout. Clicking a row only writes its id to the log.
 */
package smart.race.free;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import smart.race.free.object.Achievement;
import smart.race.free.object.GestoreAchievement;

public class MenuAchievementActivity extends Activity {
	private GestoreAchievement _gestoreAchievement;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menu_achievement);

		// The manager is built once per screen from the application context, and its list is read
		// only here in onCreate.
		_gestoreAchievement = new GestoreAchievement(getApplicationContext());

		ListView listaAchievement = (ListView) findViewById(R.id.achievementListView);

		// creo la lista delle achievement con immagine, nome e descrizione
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();

		ArrayList<Achievement> achievements = _gestoreAchievement
				.getAllAchievement();

		for (int i = 0; i < achievements.size(); i++) {
			Achievement a = achievements.get(i);
			HashMap<String, Object> rowMap = new HashMap<String, Object>();

			// The undone icon is the default; only achievements whose is_superato() is true switch
			// to the done icon.
			int immagine = R.drawable.achievement_undone;
			if (a.is_superato()) {
				immagine = R.drawable.achievement_done;
			}
			rowMap.put("image", immagine);
			rowMap.put("name", a.get_name());
			rowMap.put("des", a.get_description());
			data.add(rowMap);
		}

		// creo l'adapter con le achievement
		String[] from = { "image", "name", "des" };
		// Keys in from and the view ids are matched by position: image goes to achievementImage,
		// name to achievementName and des to achievementDes. Each key must be spelled exactly as
		// it was put into rowMap.
		SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(),
				data, R.layout.achievement_row_item, from, new int[] {
						R.id.achievementImage, R.id.achievementName,
						R.id.achievementDes });
		// setto l'adapter alla lista dell'interfaccia
		listaAchievement.setAdapter(adapter);

		// aggiungo l'listener alla lista delle achievement
		listaAchievement.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// No screen is opened on click; the row id only ends up in the log text.
				String message = "scelta pista: " + id;
				Log.i("MenuAchievementActivity", message);
			}
		});

	}
}
