/*
 * Shows a ranked list of lap records passed in the launching intent under "recordList", reusing
 * the circuit-menu layout. The title comes from the first record's track code. Each record becomes
 * one row map whose "image", "name" and "des" keys a SimpleAdapter binds to the row item's image
 * and two text views.
 */
package smart.race.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import smart.race.free.object.Record;
import smart.race.free.object.Utils;
import smart.race.free.object.mappe.Pista;

public class ClassificaRecordActivity extends Activity {
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.menu_pista);
		
		ListView listaRecords = (ListView) findViewById(R.id.circuitListView);
		ArrayList<Record> recordsList = new ArrayList<Record>();
		
		//ottieni la lista dei records dall'intent
		Intent intent = getIntent();
		try{
			// The unchecked cast is wrapped so that an exception while reading or casting the
			// extra falls back to an empty list and the screen still opens.
			recordsList = (ArrayList<Record>) intent.getSerializableExtra("recordList");
		}catch(Exception e){
			recordsList = new ArrayList<Record>();
		}
		
		//titolo
		TextView nomePistaView = (TextView) findViewById(R.id.scegli_pista_title);
		if(recordsList.size() > 0){
			String nomePista = "Records";
			
			// The code is used as an index into Pista.piste only when it lies in range; otherwise
			// the title stays "Records". Only the first record decides the title.
			if(recordsList.get(0).getPistaCod() >= 0 && recordsList.get(0).getPistaCod() < Pista.piste.length )
				nomePista = Pista.piste[recordsList.get(0).getPistaCod()].getName();
			nomePistaView.setText(nomePista);
		}else
			nomePistaView.setText("records");
		
		
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		
		
		for (int i = 0; i < recordsList.size(); i++) {
			Record r = recordsList.get(i);
		
			HashMap<String, Object> rowMap = new HashMap<String, Object>();
			// Codes 0 to 3 pick one of four car images; any other code keeps the default set here.
			int immagineRecord = R.drawable.car_luca_lw;
			switch(r.getAutoCode()){
			case 0:
				immagineRecord = R.drawable.car_luca_lw;
				break;
			case 1:
				immagineRecord = R.drawable.car_luca_blu_lw;
				break;
			case 2:
				immagineRecord = R.drawable.car_mattia_lw;
				break;
			case 3:
				immagineRecord = R.drawable.car_truck_lw;
				break;
			}

			rowMap.put("image", immagineRecord);
			// Rank is the list position plus one, so the caller's order is the ranking; the third
			// record shows as "3. " followed by the player name.
			rowMap.put("name", (i+1) + ". " +r.getPlayer());
			rowMap.put("des", r.getnGiri() + " Lap: " +Utils.convertMsToTime(r.getTempoMs()));
 
			data.add(rowMap);
		}

		String[] from = { "image", "name", "des"};
		int[] to = { R.id.circuitImage, R.id.circuitName, R.id.circuitDes };
		
		SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), data, R.layout.pista_row_item, from, to);
		listaRecords.setAdapter(adapter);
	}

}
