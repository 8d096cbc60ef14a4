/*
 * Loads five sound effects from raw resources through AudioEffect and keeps the most recently
 * built instance in a static field. Istance() returns null until the constructor has run once.
 */
package smart.race.free.media;

import android.content.Context;

import smart.race.free.R;

public class GestoreAudio {
	
	private static GestoreAudio _istance;
	public static GestoreAudio Istance(){
		return _istance;
	}
	
	public AudioEffect effettoInserimentoChiavi;
	public AudioEffect effettoAccensione;
	public AudioEffect effettoDoorOpen;
	public AudioEffect effettoDoorClose;
	public AudioEffect effettoSbloccaggio;
	
	public GestoreAudio(Context ctx) {
		effettoInserimentoChiavi = new AudioEffect(ctx, R.raw.key_ignition_insert_1);
		effettoAccensione = new AudioEffect(ctx, R.raw.car_ignition_2);
		effettoDoorOpen = new AudioEffect(ctx, R.raw.car_door_open_1);
		effettoDoorClose = new AudioEffect(ctx, R.raw.car_door_close_1);
		effettoSbloccaggio = new AudioEffect(ctx, R.raw.car_stick_shift_1);
		// Each new construction replaces the shared instance.
		_istance = this;
	}

}
