package com.project.movement.util;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

/**
 * Bound service that counts today's steps from the device's step sensor. With a step counter
 * (steps since boot) the first reading of the day is the baseline; with only a step detector each
 * event is one step. Today's count is kept in SharedPrefsUtils with its date, so it survives the
 * service and starts again from 0 on a new day.
 */
public class StepService extends Service implements SensorEventListener {

    private static final String KEY_DATE = "StepDate";
    private static final String KEY_COUNT = "StepCount";
    private static final String KEY_BASELINE = "StepBaseline";

    private final StepBinder mBinder = new StepBinder();
    private SensorManager mSensorManager;
    private int mSensorType = -1;
    private OnStepCountListener mListener;

    @Override
    public void onCreate() {
        super.onCreate();
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (mSensorManager == null) {
            LogUtils.logd("计步：没有传感器服务");
            return;
        }
        Sensor counter = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor detector = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if (counter != null) {
            mSensorType = Sensor.TYPE_STEP_COUNTER;
            mSensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        } else if (detector != null) {
            mSensorType = Sensor.TYPE_STEP_DETECTOR;
            mSensorManager.registerListener(this, detector, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            LogUtils.logd("计步：设备没有计步传感器");
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
        mListener = null;
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event == null || event.sensor == null || event.values == null || event.values.length == 0) {
            return;
        }
        int type = event.sensor.getType();
        if (type != mSensorType) {
            return;
        }
        String today = AppUtils.getDayForm();
        boolean sameDay = TextUtils.equals(today, SharedPrefsUtils.getValue(KEY_DATE));
        int count = sameDay ? parseInt(SharedPrefsUtils.getValue(KEY_COUNT)) : 0;
        if (type == Sensor.TYPE_STEP_COUNTER) {
            int total = (int) event.values[0];
            String baselineVal = SharedPrefsUtils.getValue(KEY_BASELINE);
            int baseline;
            if (!sameDay || TextUtils.isEmpty(baselineVal)) {
                // First reading of the day: steps counted so far today (0 on a new day) end here.
                baseline = total - count;
            } else {
                baseline = parseInt(baselineVal);
                if (total < baseline) {
                    // The counter restarted (reboot): continue from today's count.
                    baseline = total - count;
                }
            }
            SharedPrefsUtils.putValue(KEY_BASELINE, String.valueOf(baseline));
            count = total - baseline;
        } else {
            count += 1;
        }
        SharedPrefsUtils.putValue(KEY_DATE, today);
        SharedPrefsUtils.putValue(KEY_COUNT, String.valueOf(count));
        if (mListener != null) {
            mListener.onStepCount(count);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Today's steps; 0 when the stored count is from another day.
     */
    public int getStepCount() {
        return todaySteps();
    }

    /**
     * Today's stored steps, readable before the service is bound; 0 when they are from another day.
     */
    public static int todaySteps() {
        if (!TextUtils.equals(AppUtils.getDayForm(), SharedPrefsUtils.getValue(KEY_DATE))) {
            return 0;
        }
        return parseInt(SharedPrefsUtils.getValue(KEY_COUNT));
    }

    private static int parseInt(String val) {
        if (TextUtils.isEmpty(val)) {
            return 0;
        }
        try {
            return Integer.parseInt(val.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public class StepBinder extends Binder {

        public int getStepCount() {
            return StepService.this.getStepCount();
        }

        /**
         * Called on the main thread with today's count after each step update; null stops it.
         */
        public void setOnStepCountListener(OnStepCountListener listener) {
            mListener = listener;
        }
    }

    public interface OnStepCountListener {
        void onStepCount(int stepCount);
    }
}
