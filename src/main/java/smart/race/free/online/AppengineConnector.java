/*
 * Talks to the records server over HTTP GET. GetRecords downloads the leaderboard for one track
 * and turns each JSON entry into a Record. SaveRecord sends one result as query parameters and
 * reports the server's ok flag. Both build a fresh DefaultHttpClient per call with a 3 s connect
 * timeout and a 10 s read timeout, block the calling thread, and catch every exception after
 * printing it.
 */
package smart.race.free.online;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

import smart.race.free.object.Record;

public class AppengineConnector {
	
	 /**
	  * RECORD_ARRAY names the array in the download response, and the other keys are the field
	  * names inside each entry.
	  */
	 public static final String RECORD_ARRAY = "data";
	 public static final String RECORD_PLAYER = "player";
	 public static final String RECORD_TEMPO_MS = "tempoMs";
	 public static final String RECORD_PISTA_COD = "pistaCod";
	 public static final String RECORD_DATE = "date";
	 public static final String RECORD_AUTO_CODE = "autoCod";
	 public static final String RECORD_N_GIRI = "nGiri";

	 /**
	  * Address of the records server: the setting smartrace.records.url, or the game's server.
	  */
	 public static String getServerUrl(){
		  return System.getProperty("smartrace.records.url", "http://records.example");
	 }
	 
	 public static ArrayList<Record> GetRecords(int pistaCodAppengine){
		  String url = getServerUrl() + "/getRecordServlet";
		  
		  url = url + "?pistaCod="+ pistaCodAppengine;
		  // The lap count in the request is always 1.
		  url = url + "&nGiri="+ 1;

		  Log.d("AppengineConnector", "url richiesta: " + url);
		  
		  HttpGet httpget = new HttpGet(url);
	        
          final HttpParams httpParameters = new BasicHttpParams();
          HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
          HttpConnectionParams.setSoTimeout(httpParameters, 10000);
		    
	      //instantiate client
	      HttpClient client = new DefaultHttpClient(httpParameters);
	      
	      //create response handler
	      ResponseHandler<String> responseHandler = new BasicResponseHandler();
	      
	      
	      ArrayList<Record> records = new ArrayList<Record>();
	      
	      
  		  //execute call and handle response
  		  String response;
  		  try {
  			  
  			  // BasicResponseHandler returns the body as a string and throws on a status of 300 or
  			  // more; that lands in the outer catch and yields an empty list.
  			  response = client.execute(httpget, responseHandler);
  			  Log.d("AppengineConnector: GetRecords response: \n" ,response);

  			  JSONObject jso = new JSONObject (response);
  			  
  			  
  			  JSONArray ja = jso.getJSONArray(RECORD_ARRAY);
  			  
  			  
  			  // Each entry is parsed on its own, so an entry with a missing or mistyped field is
  			  // skipped and the rest are kept.
  			  for (int i=0; i< ja.length(); i++){
  				  try {
  					  JSONObject jsonObject = ja.getJSONObject(i);
  					  
  					  String player 	= jsonObject.getString(RECORD_PLAYER);
  					  int tempoMs 		= jsonObject.getInt(RECORD_TEMPO_MS);
  					  int pistaCod 		= jsonObject.getInt(RECORD_PISTA_COD);
  					  int nGiri 		= jsonObject.getInt(RECORD_N_GIRI);
  					  int autoCode 		= jsonObject.getInt(RECORD_AUTO_CODE);
  					  // The date is only read, so an entry without it is dropped, and every Record
  					  // gets a null date.
  					  jsonObject.getString(RECORD_DATE);
     
  					  
                      Record rec = new Record(player, pistaCod, tempoMs, null, nGiri, autoCode);
                      records.add(rec);

  				  
  				  }catch(Exception e){
  					  e.printStackTrace();
  				  }
  			  }       
  		  }
  		  
  		  catch (Exception e)
  		  {
  			  e.printStackTrace();
  		  }
  	      // Never null: on any failure the caller gets the records parsed so far, possibly none.
  	      return records;

	 }
	 
	 public static boolean SaveRecord(String player, int pistaCode, int tempoMs, int nGiri, int autoCode){
		  String url = getServerUrl() + "/saveRecordServlet?";
		    
		  try {
			// URL-encoding the name keeps spaces and & from breaking the query; the other values
			// are ints and need no encoding.
			url = url + "player="+URLEncoder.encode(player, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			  url = url + "player=unknow";
			e.printStackTrace();
		}
		  url = url + "&nGiri="+nGiri;
		  url = url + "&pistaCod="+pistaCode;
		  url = url + "&tempoMs="+tempoMs;
		  url = url + "&autoCod="+autoCode;
		  
		  Log.d("AppengineConnector: SaveRecord request: \n" ,url);
		  
		  HttpGet httpget = new HttpGet(url);
	        
          final HttpParams httpParameters = new BasicHttpParams();
          HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
          HttpConnectionParams.setSoTimeout(httpParameters, 10000);
		    
	      //instantiate client
	      HttpClient client = new DefaultHttpClient(httpParameters);
	      
	      //create response handler
	      ResponseHandler<String> responseHandler = new BasicResponseHandler();
	      
  		  //execute call and handle response
  		  String response;
  		  boolean ok = false;
  		  try {
  			  
  			  response = client.execute(httpget, responseHandler);
  			  Log.d("AppengineConnector: GetRecords response: \n" ,response);

  			  JSONObject jso = new JSONObject (response);

  			  // A missing ok key throws and counts as a failure.
  			  ok = jso.getBoolean("ok");
  		  }
  		  
  		  catch (Exception e)
  		  {
  			  ok = false;
  			  e.printStackTrace();
  		  }
  	      // True only when the server answered with ok set to true.
  	      return ok;

	 }

}
