/*
 * Turns readings from the default light sensor into dark or bright signals for a listener, but
 * only when the settings enable the sensor. start looks up and registers the sensor,
 * onSensorChanged sorts each lux reading against two thresholds, and notifyListener posts the
 * result through a handler. stop unregisters, using lightSensor as the record of whether
 * registration happened.
 */
package device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;

import ambient.AmbientLightListener;
import ambient.AmbientLightSettings;

public final class LightSensorController implements SensorEventListener {

    // Illuminance in lux at or below which the environment counts as dark,
    // and at or above which it counts as bright.
    public static final float DARK_THRESHOLD = 45.0f;
    public static final float BRIGHT_THRESHOLD = 450.0f;

    public Context context;
    public Sensor lightSensor;
    public AmbientLightListener listener;
    public AmbientLightSettings settings;
    public Handler handler;

    public LightSensorController(Context context, AmbientLightListener listener, AmbientLightSettings settings) {
        this.context = context;
        this.listener = listener;
        this.settings = settings;
        handler = new Handler();
    }

    /**
     * The listener is called from the handler's queue, after the current sensor callback has
     * returned.
     */
    public final void notifyListener(final boolean isDarkEnvironment) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAmbientLightChanged(isDarkEnvironment);
            }
        });
    }

    public void start() {
        if (settings.isLightSensorEnabled()) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            // On a device with no light sensor this is null, so nothing registers and a later stop
            // does nothing.
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            if (lightSensor != null) {
                sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void stop() {
        // unregisterListener(this) removes this listener from every sensor it holds, and clearing
        // the field makes a repeated stop a no-op.
        if (!(lightSensor == null)) {
            ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE)).unregisterListener(this);
            lightSensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // For a light sensor, values[0] is the illuminance in lux.
        float lux = event.values[0];
        if (listener != null) {
            // Values between the two thresholds leave the current state unchanged.
            if (lux <= DARK_THRESHOLD) {
                notifyListener(true);
            } else if (lux >= BRIGHT_THRESHOLD) {
                notifyListener(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
