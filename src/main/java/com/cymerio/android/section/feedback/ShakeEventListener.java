package com.cymerio.android.section.feedback;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeEventListener implements SensorEventListener {

	public interface OnShakeListener {
		boolean onShake(int count);
	}

	private OnShakeListener listener;
	private int shakeCount = 0;

	private double peakForce;
	private long lastShakeTime;

	/**
	 * The magnitude is in g. Readings of (0, 0, 29.4) give about 3.0, which counts as a shake.
	 */
	private static final float SHAKE_FORCE_THRESHOLD = 2.7f;
	/**
	 * Readings within 500 ms of the last counted shake are ignored, so one motion is not counted
	 * twice.
	 */
	private static final int SHAKE_TIME_DEBOUNCE = 500;
	/**
	 * Together with the debounce, shakes must come 500 to 1000 ms apart to keep adding to the
	 * count.
	 */
	private static final int SHAKE_TIME_RESET = 1000;

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (listener == null) {
			return;
		}

		float ax = event.values[0];
		float ay = event.values[1];
		float az = event.values[2];

		// 1 - calculate single-axis force
		float axisForceX = ax / SensorManager.GRAVITY_EARTH;
		float axisForceY = ay / SensorManager.GRAVITY_EARTH;
		float axisForceZ = az / SensorManager.GRAVITY_EARTH;

		// 2 - calculate the peak force
		double peakForce = Math.sqrt(
				( axisForceX * axisForceX ) + ( axisForceY * axisForceY ) + ( axisForceZ * axisForceZ ));

		// 3 - filter on the force and the timeframe
		if (peakForce > SHAKE_FORCE_THRESHOLD) {
			long now = System.currentTimeMillis();
			// Make sure we do not detect a shake too fast.
			if ((lastShakeTime + SHAKE_TIME_DEBOUNCE) > now) {
				return;
			}

			// Reset the count if too much time has passed since the last shake.
			if ((lastShakeTime + SHAKE_TIME_RESET) < now) {
				shakeCount = 0;
			}

			// Remember the time.
			lastShakeTime = now;

			// Increment the shake count and notify the listener.
			shakeCount++;
			// Returning true ends the series, and the next shake starts again at 1.
			if (listener.onShake(shakeCount)) {
				// Clear the value before the next round
				shakeCount = 0;
				this.peakForce = 0;
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public ShakeEventListener setOnShakeListener(ShakeEventListener.OnShakeListener listener) {
		this.listener = listener;
		return this;
	}
}
