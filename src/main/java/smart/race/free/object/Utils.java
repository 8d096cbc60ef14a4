/*
 * Formats a time in milliseconds as minutes:seconds:hundredths; for example, 75430 gives
 * "01:15:43".
 */
package smart.race.free.object;

public class Utils {

	public static String convertMsToTime(int T){
		
		long t = T / 1000;
		String msec ;
		String sec;
		String min;
		
	    
	    // These are hundredths, not milliseconds; minutes wrap at 60, so whole hours are dropped.
	    msec = Integer.toString( (T/10) % 100);
	    sec = Integer.toString((int) (t % 60));   
	    min = Integer.toString((int) ((t % 3600) / 60));
	   	    
	    for(int i=0; i< 2 ; i++) {
	        if(msec.length() < 2) {
	            msec = "0" + msec;
	        }
	        if(sec.length() < 2) {
	            sec = "0" + sec;
	        }
	        if(min.length() < 2) {
	            min = "0" + min;
	        }
	    }
	    String eta;

        eta = min + ":" + sec  + ":" +  msec;

    return eta;
}
}
