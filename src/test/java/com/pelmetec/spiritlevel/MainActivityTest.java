/*
 * Drives the spirit level app under Robolectric. Each test starts MainActivity, feeds
 * accelerometer events through the shadow sensor manager and advances the main looper so the
 * layer's scheduled updates and click sounds run. Results are read back from the node tree kept by
 * the director, from button captions, from the preferences file and from the sound pool's recorded
 * playbacks. Some tests skip the looper and call the units layer's averaging, axis and sound
 * methods directly, setting its static option field by hand. The director, the sound engine and
 * the LayerUnits statics are shared between tests, so setUp clears what earlier tests left behind.
 */
package com.pelmetec.spiritlevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.android.gms.ads.AdView;
import com.pelmetec.spiritlevel.lib.LayerUnits;
import com.pelmetec.spiritlevel.lib.SceneSpiritLevel;
import com.pelmetec.spritlevel.R;

import java.util.concurrent.TimeUnit;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.ccColor3B;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public
class MainActivityTest {
    private SensorManager sensorManager;
    private SharedPreferences preferences;
    private ShadowSoundPool soundPool;
    private MainActivity activity;

    @Before
    public
    void setUp() {
        // The LayerUnits statics and the engine outlive each test's activity.
        LayerUnits.paused = false;
        // Playbacks recorded by the shared pool persist from test to test, so they are cleared
        // here and clicks() counts only this test's sounds.
        soundPool = shadowOf(SoundEngine.sharedEngine().getSoundPool());
        soundPool.clearPlayed();
        Context context = RuntimeEnvironment.getApplication();
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Added before start() so the layer finds a default accelerometer when it registers for
        // events; without it, the tilt events would reach no listener.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Tests seed this file before start() and expect the app to load from it, and they read it
        // back to check what a button or dialog saved.
        preferences = context.getSharedPreferences("com.pelmetec.toolslib.spiritlevel", Context.MODE_PRIVATE);
    }

    private
    void start() {
        // setup() creates, starts, resumes and shows the activity, so its views and the running
        // scene exist when this returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private
    void tilt(int sensorType, float x, float y) {
        // z is fixed at 9.8 for every event; the sensor type lets a test send non-accelerometer
        // events that must be ignored.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(sensorType)).setValues(new float[]{x, y, 9.8f}).build());
    }

    private
    void runFor(long millis) {
        // Moves the paused main looper's clock forward and runs every task due in that span,
        // including the repeating selectors that the CCNode stub posts.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    private
    LayerUnits units() {
        // The running scene's first child is the SceneSpiritLevel and that node's fourth child is
        // the LayerUnits, so changing the order of children in the scene breaks every test.
        return (LayerUnits) CCDirector.sharedDirector().getRunningScene().getChildren().get(0).getChildren().get(3);
    }

    private
    CCNode child(int index) {
        return units().getChildren().get(index);
    }

    private
    CCLabel label(int index) {
        // Labels come after the three moving nodes, so label(0) is child 3 (horizontal degree) and
        // label(1) is child 4 (vertical degree).
        return (CCLabel) child(index + 3);
    }

    private
    Button button(int id) {
        return (Button) activity.findViewById(id);
    }

    private
    int clicks() {
        // Counts single_click playbacks made since the last clearPlayed.
        return soundPool.getResourcePlaybacks(R.raw.single_click).size();
    }

    @Test
    public
    void startShowsFragmentSceneButtonsAndBanner() {
        start();
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.fragmentLayout);
        // The fragment's view must be the first child of fragmentLayout.
        assertSame(activity.fragment.getView(), container.getChildAt(0));
        assertTrue(((ViewGroup) activity.findViewById(R.id.parent)).getChildAt(0) instanceof CCGLSurfaceView);
        assertTrue(CCDirector.sharedDirector().getRunningScene().getChildren().get(0) instanceof SceneSpiritLevel);
        assertEquals("Calibration", button(R.id.buttonCalibration).getText().toString());
        assertEquals("Options", button(R.id.buttonOptions).getText().toString());
        assertEquals("Hold", button(R.id.buttonHold).getText().toString());
        ViewGroup root = (ViewGroup) container.getParent();
        // The banner is the second child of the root, after the inflated layout, in the order
        // BaseActivity adds them.
        assertEquals("ca-app-pub-0000000000000000/0000000000", ((AdView) root.getChildAt(1)).getAdUnitId());
    }

    @Test
    public
    void readingsMoveBubblesAndSetDegreeLabels() {
        start();
        tilt(Sensor.TYPE_ACCELEROMETER, 1f, -2f);
        runFor(2000);
        // With x=1 and y=-2, the labels are expected to read 09 and -18, padded to two characters,
        // in red because neither axis is level. Child 1 sits 1 right of centre and child 2 sits 8
        // below it.
        assertEquals("Horizontal Degree:09", label(0).getString());
        assertEquals("Vertical Degree:-18", label(1).getString());
        assertSame(ccColor3B.ccRED, label(0).getColor());
        assertSame(ccColor3B.ccRED, label(1).getColor());
        assertEquals(LayerUnits.CENTER_X + 1, child(1).getPosition().x, 1e-3);
        assertEquals(LayerUnits.CENTER_Y - 8, child(2).getPosition().y, 1e-3);
        // Scale 1 while off level, against 1.4 once both axes read zero below.
        assertEquals(1f, child(0).getScale(), 0f);

        tilt(Sensor.TYPE_ACCELEROMETER, 0f, 0f);
        runFor(2000);
        assertEquals("Horizontal Degree:00", label(0).getString());
        assertEquals("Vertical Degree:00", label(1).getString());
        assertSame(ccColor3B.ccBLACK, label(0).getColor());
        assertSame(ccColor3B.ccBLACK, label(1).getColor());
        assertEquals(LayerUnits.CENTER_X, child(0).getPosition().x, 0f);
        assertEquals(LayerUnits.CENTER_Y, child(0).getPosition().y, 0f);
        assertEquals(1.4f, child(0).getScale(), 0f);

        // A gyroscope event of the same shape must leave the reading at 00.
        tilt(Sensor.TYPE_GYROSCOPE, 3f, 3f);
        runFor(2000);
        assertEquals("Horizontal Degree:00", label(0).getString());
    }

    @Test
    public
    void calibrationTakesCurrentTiltAsLevelAndSavesIt() {
        start();
        tilt(Sensor.TYPE_ACCELEROMETER, 0.5f, -0.25f);
        runFor(2000);
        assertEquals("Horizontal Degree:04", label(0).getString());
        // Calibrating at x=0.5, y=-0.25 (which shows 04) stores the negated reading, -0.5 and
        // 0.25, and the same tilt then reads 00 on both axes.
        button(R.id.buttonCalibration).performClick();
        runFor(2000);
        assertEquals("Horizontal Degree:00", label(0).getString());
        assertEquals("Vertical Degree:00", label(1).getString());
        assertEquals(-0.5f, preferences.getFloat("calibX", 0f), 0f);
        assertEquals(0.25f, preferences.getFloat("calibY", 0f), 0f);
    }

    @Test
    public
    void chosenSignalSoundIsSavedAndClicksWhileThatAxisIsLevel() {
        start();
        button(R.id.buttonOptions).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Set Signal Sound", shadowOf(dialog).getTitle());
        // Four choices; picking one closes the dialog and saves its index under optionIndex.
        assertEquals(4, shadowOf(dialog).getItems().length);
        shadowOf(dialog).clickOnItem(LayerUnits.OPTION_SND_X);
        assertFalse(dialog.isShowing());
        assertEquals(LayerUnits.OPTION_SND_X, preferences.getInt("optionIndex", -1));

        // x is 0, so with OPTION_SND_X chosen the horizontal axis is level and three seconds give
        // three clicks.
        tilt(Sensor.TYPE_ACCELEROMETER, 0f, 2f);
        runFor(3000);
        assertEquals(3, clicks());
        tilt(Sensor.TYPE_ACCELEROMETER, 2f, 0f);
        // Clicks played in the first second after x moves to 2 are cleared and not counted; the
        // following three seconds must give none.
        runFor(1000);
        soundPool.clearPlayed();
        runFor(3000);
        assertEquals(0, clicks());
    }

    @Test
    public
    void holdFreezesReadingAndClickUntilResumed() {
        // OPTION_SND_BOTH needs both axes level, so the clicks after Resume show that the sound
        // resumes as well as the reading.
        preferences.edit().putInt("optionIndex", LayerUnits.OPTION_SND_BOTH).commit();
        start();
        tilt(Sensor.TYPE_ACCELEROMETER, 1f, 1f);
        runFor(2000);
        // While held, the label keeps the pre-Hold 09 (x=1) and no click plays even though the
        // newer 0,0 reading is level; calibration and options are disabled.
        button(R.id.buttonHold).performClick();
        assertEquals("Resume", button(R.id.buttonHold).getText().toString());
        assertFalse(button(R.id.buttonCalibration).isEnabled());
        assertFalse(button(R.id.buttonOptions).isEnabled());
        tilt(Sensor.TYPE_ACCELEROMETER, 0f, 0f);
        runFor(2000);
        assertEquals("Horizontal Degree:09", label(0).getString());
        assertEquals(0, clicks());

        button(R.id.buttonHold).performClick();
        assertEquals("Hold", button(R.id.buttonHold).getText().toString());
        assertTrue(button(R.id.buttonCalibration).isEnabled());
        assertTrue(button(R.id.buttonOptions).isEnabled());
        // The 0,0 event sent during the hold takes effect after Resume without being sent again.
        runFor(2000);
        assertEquals("Horizontal Degree:00", label(0).getString());
        assertTrue(clicks() > 0);
    }

    @Test
    public
    void savedOptionAndCalibrationAreInForceAfterStart() {
        // A saved calibration of -1 and 0.5 cancels a reading of 1 and -0.5, so both labels read
        // 00 and the saved OPTION_SND_Y gives clicks. The options list then opens with that choice
        // checked.
        preferences.edit().putInt("optionIndex", LayerUnits.OPTION_SND_Y)
                .putFloat("calibX", -1f).putFloat("calibY", 0.5f).commit();
        start();
        tilt(Sensor.TYPE_ACCELEROMETER, 1f, -0.5f);
        runFor(3000);
        assertEquals("Horizontal Degree:00", label(0).getString());
        assertEquals("Vertical Degree:00", label(1).getString());
        assertTrue(clicks() > 0);
        button(R.id.buttonOptions).performClick();
        assertEquals(LayerUnits.OPTION_SND_Y, ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition());
    }

    private
    void level(LayerUnits units, float x, float y) {
        // Ten calls fill the ten-sample average with one reading, and the stub actions end at
        // once, so positions and labels can be checked with no looper time.
        for (int i = 0; i < 10; i++) {
            units.makeAxis(x, y, 9.8f);
        }
    }

    @Test
    public
    void movingAverageSpansTheLastTenSamples() {
        start();
        LayerUnits units = units();
        // The first sample is averaged with nine zeros: 2 / 10 = 0.2.
        assertEquals(0.2f, units.getXAvg(2f), 1e-6);
        assertEquals(-0.2f, units.getYAvg(-2f), 1e-6);
        for (int i = 0; i < 9; i++) {
            units.getXAvg(2f);
            units.getYAvg(-2f);
        }
        // After ten samples of 2, the 12 pushes the oldest out: (9 × 2 + 12) / 10 = 3.
        assertEquals(3f, units.getXAvg(12f), 1e-5);
        assertEquals(-3f, units.getYAvg(-12f), 1e-5);
    }

    @Test
    public
    void bubblesStopAtTheirMargins() {
        // Calibration of 2 and -2 added to readings of 9 and -9 gives 11 and -11, well past both
        // margins. Each bar node stops at BAR_MAX_MARGIN from centre, and child 0 stops at
        // CENTER_MAX_MARGIN along the diagonal, so dx equals -dy.
        preferences.edit().putFloat("calibX", 2f).putFloat("calibY", -2f).commit();
        start();
        level(units(), 9f, -9f);
        assertEquals(LayerUnits.CENTER_X + LayerUnits.BAR_MAX_MARGIN, child(1).getPosition().x, 0f);
        assertEquals(LayerUnits.CENTER_Y - LayerUnits.BAR_MAX_MARGIN, child(2).getPosition().y, 0f);
        float dx = child(0).getPosition().x - LayerUnits.CENTER_X;
        float dy = child(0).getPosition().y - LayerUnits.CENTER_Y;
        assertEquals(LayerUnits.CENTER_MAX_MARGIN, Math.hypot(dx, dy), 1e-3);
        assertEquals(dx, -dy, 1e-3);
        // The opposite tilt (-9 + 2, 9 - 2) must clamp on the other side.
        level(units(), -9f, 9f);
        assertEquals(LayerUnits.CENTER_X - LayerUnits.BAR_MAX_MARGIN, child(1).getPosition().x, 0f);
        assertEquals(LayerUnits.CENTER_Y + LayerUnits.BAR_MAX_MARGIN, child(2).getPosition().y, 0f);
    }

    @Test
    public
    void degreesTruncateTowardZero() {
        start();
        // 0.12 reads 1, -0.1 reads 0 and -0.15 reads -1, shown as -1 rather than -01.
        level(units(), 0.12f, -0.1f);
        assertEquals("Horizontal Degree:01", label(0).getString());
        assertEquals("Vertical Degree:00", label(1).getString());
        level(units(), -0.15f, 0f);
        assertEquals("Horizontal Degree:-1", label(0).getString());
    }

    @Test
    public
    void clickNeedsEveryChosenAxisLevel() {
        start();
        LayerUnits units = units();
        // x is level and y is 2: neither BOTH nor Y may click.
        level(units, 0f, 2f);
        LayerUnits.option = LayerUnits.OPTION_SND_BOTH;
        units.sndSchedule(1f);
        LayerUnits.option = LayerUnits.OPTION_SND_Y;
        units.sndSchedule(1f);
        assertEquals(0, clicks());
        level(units, 0f, 0f);
        // With both axes level, OPTION_SND_NO still plays nothing, while BOTH gives exactly one
        // click per sndSchedule call.
        LayerUnits.option = LayerUnits.OPTION_SND_NO;
        units.sndSchedule(1f);
        assertEquals(0, clicks());
        LayerUnits.option = LayerUnits.OPTION_SND_BOTH;
        units.sndSchedule(1f);
        assertEquals(1, clicks());
    }
}
