// Stand-in for cocos2d-android's CCLayer: passes the device's accelerometer readings to
// onSensorChanged. Nothing is drawn.
package org.cocos2d.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public
class CCLayer extends CCNode implements SensorEventListener {

    public
    void setIsAccelerometerEnabled(boolean enabled) {
        SensorManager sensorManager = (SensorManager) CCDirector.sharedDirector().getActivity()
                .getSystemService(Context.SENSOR_SERVICE);
        if (enabled) {
            sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_GAME);
        } else {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public
    void onSensorChanged(SensorEvent event) {
    }

    @Override
    public
    void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
