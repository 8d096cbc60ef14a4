/*
 * Lists every track from Pista.piste in a ListView through a SimpleAdapter that shows an icon, the
 * name and a "length - difficulty" line. Selecting a row starts an AsyncTask that fetches that
 * track's online records through AppengineConnector off the UI thread, with a progress dialog that
 * cannot be cancelled shown meanwhile. A non-empty result is passed as an extra to
 * ClassificaRecordActivity, and a null or empty result produces an error toast instead.
 */
package smart.race.free;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import smart.race.free.object.Record;
import smart.race.free.object.mappe.Pista;
import smart.race.free.online.AppengineConnector;

public class MenuPistaRecordActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     requestWindowFeature(Window.FEATURE_NO_TITLE);
	     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	                               WindowManager.LayoutParams.FLAG_FULLSCREEN);
	     setContentView(R.layout.menu_pista);
	     

	     TextView titoloCircuiti = (TextView)findViewById(R.id.scegli_pista_title);
	     titoloCircuiti.setText("ONLINE RECORDS");
	     
	     ListView listaCircuiti = (ListView) findViewById(R.id.circuitListView);

	     // Rows are added in the same order as Pista.piste, so the list position equals the track
	     // index.
	     ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
	     for(int i = 0 ; i<Pista.piste.length ; i++)
	     {
	    	 Pista p = Pista.piste[i];
	    	 HashMap<String, Object> rowMap = new HashMap<String, Object>();
	    	 rowMap.put("image", p.getIdIconaPista());
	    	 rowMap.put("name", p.getName());
	    	 rowMap.put("des", p.getLunghezzaPista()+" - "+p.getDifficolta());
	    	 data.add(rowMap);
	     }

	     // Keys pair up with the view ids by position: "image" to circuitImage, "name" to
	     // circuitName, "des" to circuitDes; the integer under "image" is bound to the image view
	     // as a drawable resource id.
	     String[] from = { "image",  "name", "des" };
	     
	     int[] to = { R.id.circuitImage, R.id.circuitName, R.id.circuitDes };

	     SimpleAdapter adapter = new SimpleAdapter(getApplicationContext(), data, R.layout.pista_row_item, from, to);
	     listaCircuiti.setAdapter(adapter);
	     listaCircuiti.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Log.i("MenuPistaActivity", "scelta pista: "+id);
				// SimpleAdapter reports the row position as the item id, so id is the index into
				// Pista.piste; it is made a final int so the local task class can capture it.
				final int idPista = (int)id;
				// Ids past the end of the track array start no download.
				if(id<Pista.piste.length)
				{
					try {
						// A local class, so it captures idPista and the enclosing activity.
						class DownloadRecordsTask extends AsyncTask<URL, Integer, Long> {
							ProgressDialog mDialog;
							/**
							 * Filled on the background thread and read in onPostExecute on the UI
							 * thread; AsyncTask runs the two in that order.
							 */
							ArrayList<Record> recordsList;
							@Override
							protected Long doInBackground(URL... urls) {
								recordsList = AppengineConnector.GetRecords(idPista);
								// The Long result is unused; the downloaded list reaches
								// onPostExecute through the field.
								return null;
							}

							@Override
							protected void onPreExecute() {
			                    mDialog = new ProgressDialog(MenuPistaRecordActivity.this);
			                    mDialog.setMessage("Download recors...");
			                    mDialog.setCancelable(false);
			                    // If showing the dialog throws, the error is only logged and the
			                    // download still goes ahead.
			                    try{
			                    	mDialog.show();
			                    }catch (Exception e) {
			                    	Log.d("MenuPistaRecord", "Impossibile mostare il processDialog");
			                    }
							}
							
							@Override
							protected void onPostExecute(Long result) {
								
								mDialog.dismiss();
								if(recordsList!=null&&recordsList.size()>0)
								{
									Intent intent = new Intent(getBaseContext(),ClassificaRecordActivity.class);
									// The whole list travels to the ranking screen as one extra
									// under the key "recordList".
									intent.putExtra("recordList", recordsList);
									startActivity(intent);
								}else
								{
									Toast.makeText(getApplicationContext(), getString(R.string.erroreDownoloadClassifica)+"!!", Toast.LENGTH_SHORT).show();
								}
							}
							    }
						DownloadRecordsTask task = new DownloadRecordsTask();
						// An empty URL array is enough because doInBackground ignores its
						// arguments.
						task.execute(new URL[0]);
						
					} catch (Exception e) {
					}
				}
			}
		});
	}

	 
}
