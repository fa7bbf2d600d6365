/*
 * Registers itself on the default accelerometer as soon as it is built, and compares each sample
 * that comes at least 70 ms after the last accepted one with the reading before it. When the
 * change per millisecond is large enough, it calls the one OnShakeListener. stop unregisters it
 * and start registers it again; on a device without an accelerometer nothing is ever reported.
 */
package com.bradara.sdk.errorlog;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells when the device is shaken, from the accelerometer.
 */
public class ShakeListener implements SensorEventListener {

    /** Samples closer than this are skipped (ms). */
    private static final int UPDATE_INTERVAL = 70;
    /** Change of acceleration per ms, times 10000, that counts as a shake. */
    private static final int SPEED_THRESHOLD = 3000;

    public interface OnShakeListener {
        void onShake();
    }

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private long lastUpdateTime;
    private float lastX;
    private float lastY;
    private float lastZ;

    public ShakeListener(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        start();
    }

    public void setOnShakeListener(OnShakeListener listener) {
        onShakeListener = listener;
    }

    public void start() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        // The first sample is measured from a lastUpdateTime of 0, so its very large interval
        // keeps the speed near zero.
        long interval = now - lastUpdateTime;
        // Skipped samples keep the old baseline and time, so the next accepted one is compared
        // across the whole gap.
        if (interval < UPDATE_INTERVAL) {
            return;
        }
        lastUpdateTime = now;
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float deltaX = x - lastX;
        float deltaY = y - lastY;
        float deltaZ = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;
        // Example: a change of 0.3 on each axis over 100 ms gives sqrt(0.27) ≈ 0.52, divided by
        // 100 and multiplied by 10000 ≈ 52, far below the threshold; a change of magnitude 21
        // within 70 ms gives exactly 3000.
        double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY + deltaZ * deltaZ) / interval * 10000;
        if (speed >= SPEED_THRESHOLD && onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
