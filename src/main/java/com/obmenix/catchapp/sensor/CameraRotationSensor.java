/*
 * Turns rotation-vector readings into pitch and roll offsets, scaled and clamped, plus a level
 * flag, and passes them to a SensorCallback. The constructor attaches to the fragment's lifecycle
 * and starts a handler thread so readings arrive off the main thread. It also creates an
 * orientation listener that sets the roll sign from the device angle. Pause unregisters the sensor
 * and disables that listener, resume does the reverse, and destroy quits the thread and drops the
 * references. The caller sets the scale, ranges, thresholds and the active state; while inactive,
 * or with either range at zero, each reading reports 0, 0 and level.
 */
package com.obmenix.catchapp.sensor;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.OrientationEventListener;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.obmenix.catchapp.Logger;

import java.util.concurrent.atomic.AtomicBoolean;

public class CameraRotationSensor
        implements LifecycleEventObserver, SensorEventListener {

    private final String tag = getClass().getSimpleName();

    private Sensor sensor;
    private HandlerThread handlerThread;
    private Handler handler;

    private OrientationEventListener orientationListener;

    private int orientation;
    /**
     * Stays 0 until the orientation listener first reports a landscape angle, and portrait angles
     * keep the last value. While it is 0, roll works out to (displayRotation - 90) / scale
     * whatever the tilt.
     */
    private int rollSign;
    private final int displayRotation;
    private float scale;
    private int pitchRange;
    /**
     * Both thresholds are compared with pitch and roll after division by scale but before range
     * scaling.
     */
    private float pitchThreshold = 5;
    private float rollThreshold = 4;
    private int rollRange;

    /**
     * An AtomicBoolean because setActive writes it on the caller's thread while onSensorChanged
     * reads it on the sensor thread.
     */
    private final AtomicBoolean active = new AtomicBoolean(false);

    private SensorManager sensorManager;

    private SensorCallback callback;

    private Lifecycle lifecycle;

    // Receives the clamped pitch and roll offsets and whether the device is level
    public interface SensorCallback {

        void onRotationChanged(float pitch, float roll, boolean isLevel);
    }

    public CameraRotationSensor(Fragment fragment, int displayRotation) {
        Logger.logDebug(tag, "constructor()");
        this.displayRotation = displayRotation;
        Context context = fragment.getContext();
        // Without a context the constructor returns before observing the lifecycle, so no sensor,
        // thread or listener is ever set up.
        if (context == null) return;
        lifecycle = fragment.getLifecycle();
        lifecycle.addObserver(this);
        initSensors(context);
    }

    private void initSensors(Context context) {
        lifecycle.addObserver(this);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager == null) return;
        // Sensor events are delivered through this thread's looper, so SensorCallback runs on it
        // rather than on the main thread.
        handlerThread = new HandlerThread("sensorThread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());

        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI, handler);
        }

        // The listener is created disabled and starts reporting only when ON_RESUME calls enable.
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // map the device angle to a screen orientation; landscape sides also set the roll sign
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) return;
                // The buckets are 0-44 and 315-359 for portrait, 45-134 for landscape (roll sign
                // +1), 135-224 for reverse portrait, and the remaining 225-314 for reverse
                // landscape (roll sign -1). For example, 90 selects landscape.
                boolean isPortrait = (orientation >= 0 && orientation < 45) || (orientation >= 315 && orientation < 360);
                boolean isLandscape = (orientation >= 45 && orientation < 135);
                boolean isInvertPortrait = (orientation >= 135 && orientation < 225);
                if ( isPortrait ) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if ( isLandscape ) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setRollSign(1);
                } else if ( isInvertPortrait ) {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else {
                    setOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    setRollSign(-1);
                }
            }
        };
    }

    public void setCallback(SensorCallback callback) {
        this.callback = callback;
    }

    /**
     * When activating, it sends one neutral reading at once, on the calling thread, before any
     * sensor event arrives.
     */
    public synchronized void setActive(boolean active) {
        this.active.set(active);
        if (callback != null && active) {
            callback.onRotationChanged(0.0f, 0.0f, true);
        }
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setPitchRange(int pitchRange) {
        this.pitchRange = pitchRange;
    }

    public void setPitchThreshold(float pitchThreshold) {
        this.pitchThreshold = pitchThreshold;
    }

    public void setRollThreshold(float rollThreshold) {
        this.rollThreshold = rollThreshold;
    }

    public void setRollRange(int rollRange) {
        this.rollRange = rollRange;
    }




    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        Logger.logDebug(tag, "onAccuracyChanged() - sensor: " + sensor.getName() + " accuracy: " + accuracy);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // A zero range would make every scaled value 0, so the method reports neutral instead of
        // computing. Inactive mode reports neutral on every event as well.
        if (active.get() && (rollRange == 0 || pitchRange == 0)) {
            if (callback != null) {
                callback.onRotationChanged(0.0f, 0.0f, true);
            }
            return;
        } else if (!active.get()) {
            if (callback != null) {
                callback.onRotationChanged(0.0f, 0.0f, true);
            }
            return;
        }

        if (event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR) {
            return;
        }

        float[] rotationMatrix = new float[9];
        float[] orientationAngles = new float[3];

        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
        SensorManager.remapCoordinateSystem(
                rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Y, rotationMatrix);

        // getOrientation fills azimuth, pitch and roll in radians, and only indices 1 and 2 are
        // used.
        SensorManager.getOrientation(rotationMatrix, orientationAngles);

        // A scale of 0 yields 0 rather than dividing by zero. Example: a pitch of 10 degrees with
        // scale 2 gives 5.
        float pitch = scale == 0 ? 0 : (float) Math.toDegrees(orientationAngles[1]) / scale;
        // Example: in landscape with rollSign 1 and displayRotation 0, a physical roll of 90
        // degrees gives (90 - 90 + 0) / scale = 0.
        float roll = scale == 0 ? 0
                : (float)(Math.toDegrees(orientationAngles[2])*rollSign-90+displayRotation) / scale;

        // scale the angles to the ranges and clamp them to half the range on either side
        float sPitch = (pitchRange / 45.0f) * pitch;
        float sRoll = (rollRange / 45.0f) * roll;
        // Example: with pitchRange 90 and pitch 30, sPitch = 2 * 30 = 60, which exceeds 45 and is
        // clamped to 45.
        if (Math.abs(sPitch) > pitchRange/2.0f) {
            sPitch = sPitch >= 0 ? pitchRange/2.0f : -pitchRange/2.0f;
        }
        if (Math.abs(sRoll) > rollRange/2.0f) {
            sRoll = sRoll >= 0 ? rollRange/2.0f : -rollRange/2.0f;
        }

        // Uses the values before range scaling. With the default thresholds, pitch 5 and roll 4
        // still count as level because the comparison is <=.
        boolean isLevel = Math.abs(pitch) <= pitchThreshold && Math.abs(roll) <= rollThreshold;

        if (callback != null) {
            callback.onRotationChanged(sPitch, sRoll, isLevel);
        }
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (Lifecycle.Event.ON_DESTROY == event) {
            Logger.logDebug(tag, "onDestroy()");
            if (handlerThread != null) {
                // quitSafely lets already queued sensor messages finish before the looper stops.
                handlerThread.quitSafely();
            }
            lifecycle.removeObserver(this);
            sensorManager = null;
            orientationListener = null;
            callback = null;
        } else if (Lifecycle.Event.ON_PAUSE == event) {
            Logger.logDebug(tag, "onPause()");
            // Requires initSensors to have created both sensorManager and orientationListener.
            sensorManager.unregisterListener(this);
            sensorManager.unregisterListener(this);
            orientationListener.disable();
        } else if (Lifecycle.Event.ON_RESUME == event) {
            Logger.logDebug(tag, "onResume()");
            if (sensor != null) {
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI, handler);
            }
            orientationListener.enable();
        }
    }


    private void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * onSensorChanged multiplies the roll angle by this value, so the two landscape sides report
     * roll with opposite signs.
     */
    private void setRollSign(int rollSign) {
        this.rollSign = rollSign;
    }
}
