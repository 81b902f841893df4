/*
 * Watches the device light sensor and switches the camera torch on in the dark and off in bright
 * light. start stores the camera manager and registers this listener only when the saved
 * front-light mode is AUTO and the device has a light sensor. stop unregisters the listener and
 * drops both references. Readings between the two thresholds leave the torch as it is.
 */
package com.cyrotec.app.mass.tools.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;

import com.google.zxing.camera.CameraManager;
import com.google.zxing.camera.FrontLightMode;

/**
 * Detects ambient light and switches on the front light when very dark, and off
 * again when sufficiently light.
 */
public final class AmbientLightManager implements SensorEventListener {

  /**
   * The gap between 45 and 450 lux keeps the torch from toggling back and forth around a single
   * level; a reading of 200 lux changes nothing.
   */
  private static final float TOO_DARK_LUX = 45.0f;
  private static final float BRIGHT_ENOUGH_LUX = 450.0f;

  private final Context context;
  private CameraManager cameraManager;
  private Sensor lightSensor;

  public AmbientLightManager(Context context) {
    this.context = context;
  }

  public void start(CameraManager cameraManager) {
    this.cameraManager = cameraManager;
    // In any mode other than AUTO the camera manager is still stored but no listener is
    // registered, so onSensorChanged never runs.
    if (FrontLightMode.readPref(PreferenceManager.getDefaultSharedPreferences(context)) == FrontLightMode.AUTO) {
      SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
      if (lightSensor != null) {
        sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
      }
    }
  }

  public void stop() {
    // stop does nothing unless a sensor was registered, so the camera manager from start stays
    // referenced in that case.
    if (lightSensor != null) {
      SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
      sensorManager.unregisterListener(this);
      cameraManager = null;
      lightSensor = null;
    }
  }

  @Override
  public void onSensorChanged(SensorEvent sensorEvent) {
    // For TYPE_LIGHT the first value is the illuminance in lux.
    float ambientLightLux = sensorEvent.values[0];
    if (cameraManager != null) {
      if (ambientLightLux <= TOO_DARK_LUX) {
        cameraManager.setTorch(true);
      } else if (ambientLightLux >= BRIGHT_ENOUGH_LUX) {
        cameraManager.setTorch(false);
      }
    }

  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    // do nothing
  }

}
