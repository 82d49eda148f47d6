/*
 * Watches the accelerometer and opens the environment switch screen when the device is shaken.
 * start creates the single shared instance and registers it, onResume and onPause register and
 * unregister it around the host's lifecycle, and onDestory unregisters it and drops the instance.
 * Every static entry point first checks isDebug, and since that returns true each of them returns
 * before doing anything, so no listener is ever registered.
 */
package com.cynolor.app.sdks;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.zenbetec.environmentswitcher.EnvironmentSwitchActivity;

/*
 * 摇一摇打开环境切换页面
 */
public class MySensorManger implements SensorEventListener {
    /**
     * Time of the last reading that was examined, used to throttle checks to one per 300 ms.
     */
    private long lastUpdate = 0;
    private Context context;

    public static void start(Context context) {
        if (isDebug()) {
            return;
        }
        manger = new MySensorManger();
        if (manger != null) {
            manger.init(context);
        }
    }

    public void init(Context context) {
        this.context = context;
        // 获取传感器管理
        senSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // getDefaultSensor returns null on a device without an accelerometer.
        senAccelerometer = senSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // 注册事件
        senSensorManager.registerListener(this, senAccelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private SensorManager senSensorManager;
    private Sensor senAccelerometer;

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            long curTime = System.currentTimeMillis();
            // Readings within 300 ms of the last examined one are dropped, and the timestamp moves
            // on even when no shake is found.
            if ((curTime - lastUpdate) > 300) {
                lastUpdate = curTime;
                // Accelerometer values are in m/s², so gravity alone (about 9.8) stays under 14; a
                // reading such as x = 15 opens the switch screen.
                if (Math.abs(x) > 14 || Math.abs(y) > 14 || Math.abs(z) > 14) {
                    EnvironmentSwitchActivity.launch(context);
                }
            }
        }
    }

    static MySensorManger manger;

    public static void onResume() {
        if (isDebug()) {
            return;
        }
        if (manger != null && manger.senSensorManager != null) {
            manger.senSensorManager.registerListener(manger, manger.senAccelerometer,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public static void onPause() {
        if (isDebug()) {
            return;
        }
        if (manger != null && manger.senSensorManager != null) {
            manger.senSensorManager.unregisterListener(manger);
        }
    }

    public static void onDestory() {
        if (isDebug()) {
            return;
        }
        // Unregistering through onPause before dropping the instance keeps the sensor service from
        // holding the listener.
        onPause();
        manger = null;
    }

    // 始终返回true，摇一摇功能当前不启用
    public static boolean isDebug() {
        return true;
    }
}
