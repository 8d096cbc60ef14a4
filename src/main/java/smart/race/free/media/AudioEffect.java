package smart.race.free.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * One short sound effect, loaded from a raw resource into a SoundPool shared by all effects.
 */
public class AudioEffect {

	private static SoundPool _soundPool;

	private final int _soundId;

	public AudioEffect(Context ctx, int rawId) {
		if (_soundPool == null)
			_soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		_soundId = _soundPool.load(ctx, rawId, 1);
	}

	public void play() {
		_soundPool.play(_soundId, 1f, 1f, 1, 0, 1f);
	}
}
