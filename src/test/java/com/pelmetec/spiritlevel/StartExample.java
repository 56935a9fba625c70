/*
 * Registers an accelerometer, starts MainActivity and sends the single reading parsed from the
 * reading property. It then lets two seconds of scheduled updates run and prints both degree
 * labels with their colour and the three button captions. It walks the same node path as
 * MainActivityTest, so both break together if the scene's child order changes.
 */
package com.pelmetec.spiritlevel;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.Button;

import com.pelmetec.spritlevel.R;

import java.util.concurrent.TimeUnit;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the app under Robolectric with the accelerometer reading given as -Dreading=x,y,z and
 * prints what the screen shows. Not part of the test run: see the README.
 */
@RunWith(RobolectricTestRunner.class)
public
class StartExample {

    @Test
    public
    void start() {
        SensorManager sensorManager = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // Must come before the activity starts so the layer finds a default accelerometer when it
        // registers.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Defaults to a flat device. The property needs at least three comma-separated floats, or
        // the loop throws ArrayIndexOutOfBoundsException or NumberFormatException; parts after the
        // third are ignored.
        String[] reading = System.getProperty("reading", "0,0,9.8").split(",");
        float[] values = new float[3];
        for (int i = 0; i < 3; i++) {
            values[i] = Float.parseFloat(reading[i]);
        }
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(values).build());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        CCNode units = CCDirector.sharedDirector().getRunningScene().getChildren().get(0).getChildren().get(3);
        for (int i = 3; i < 5; i++) {
            CCLabel label = (CCLabel) units.getChildren().get(i);
            // Only black and red are told apart: a red component of 0 prints as black and anything
            // else as red, so ccRED (255) prints red.
            System.out.println(label.getString() + (label.getColor().r == 0 ? " (black)" : " (red)"));
        }
        for (int id : new int[]{R.id.buttonCalibration, R.id.buttonOptions, R.id.buttonHold}) {
            System.out.println("[" + ((Button) activity.findViewById(id)).getText() + "]");
        }
    }
}
