package smart.race.free.media;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

import smart.race.free.view.RiproduciGaraPanel;

/**
 * Replays the race: moves the panel's cars with the time since the start and draws each frame on
 * the panel's surface, until the last car has arrived.
 */
public class ViewThread extends Thread {

	private final RiproduciGaraPanel _panel;
	private final SurfaceHolder _holder;
	private volatile boolean _running = false;

	public ViewThread(RiproduciGaraPanel panel) {
		_panel = panel;
		_holder = panel.getHolder();
	}

	public void setRunning(boolean running) {
		_running = running;
	}

	@Override
	public void run() {
		long start = System.currentTimeMillis();
		while (_running) {
			long elapsed = System.currentTimeMillis() - start;
			// animate says false once, when every car has arrived; the panel then sends
			// FINISH_RACE, so the loop must end here
			if (!_panel.animate(elapsed))
				_running = false;
			Canvas canvas = _holder.lockCanvas();
			if (canvas != null) {
				_panel.doDraw(elapsed, canvas);
				_holder.unlockCanvasAndPost(canvas);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				_running = false;
			}
		}
	}
}
