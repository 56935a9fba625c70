/*
 * A white cocos2d colour layer that forms the spirit level scene. init turns on the accelerometer
 * and stacks background sprites, a LayerUnits instance and overlay sprites. onSensorChanged only
 * records the latest accelerometer x, y and z. A 0.1-second schedule forwards those values to
 * LayerUnits.makeAxis, so the redraw rate does not depend on how fast the sensor reports.
 */
package com.pelmetec.spiritlevel.lib;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.ccColor4B;

public
class SceneSpiritLevel extends CCColorLayer {
    float ax, ay, az;
    private CCSprite centerCircle;
    private CCSprite centerCircleOver;
    private CCSprite horizontalBar;
    private CCSprite horizontalBarOver;
    private CCSprite verticalBar;
    private CCSprite verticalBarOver;
    private LayerUnits layerUnits;

    public static
    CCScene scene() {
        CCScene scene = CCScene.node();
        scene.addChild(new SceneSpiritLevel(ccColor4B.ccc4(255, 255, 255, 255)));
        return scene;
    }

    protected
    SceneSpiritLevel(ccColor4B color) {
        super(color);
        init();
    }

    private
    void init() {

        setIsAccelerometerEnabled(true);

        layerUnits = new LayerUnits();



        centerCircle            = CCSprite.sprite("com.pelmetec.spiritlevel/center_circle.png");
        centerCircleOver        = CCSprite.sprite("com.pelmetec.spiritlevel/center_circle_over.png");
        horizontalBar           = CCSprite.sprite("com.pelmetec.spiritlevel/horizontal_bar.png");
        horizontalBarOver       = CCSprite.sprite("com.pelmetec.spiritlevel/horizontal_bar_over.png");
        verticalBar             = CCSprite.sprite("com.pelmetec.spiritlevel/vertical_bar.png");
        verticalBarOver         = CCSprite.sprite("com.pelmetec.spiritlevel/vertical_bar_over.png");

        centerCircle.setPosition(LayerUnits.CENTER_X, LayerUnits.CENTER_Y);
        centerCircleOver.setPosition(LayerUnits.CENTER_X, LayerUnits.CENTER_Y);
        horizontalBar.setPosition(LayerUnits.CENTER_X, LayerUnits.HORIZONTAL_Y);
        horizontalBarOver.setPosition(LayerUnits.CENTER_X, LayerUnits.HORIZONTAL_Y);
        verticalBar.setPosition(LayerUnits.VERTICAL_X, LayerUnits.CENTER_Y);
        verticalBarOver.setPosition(LayerUnits.VERTICAL_X, LayerUnits.CENTER_Y);

        // The order of addChild sets the draw order: bars and circle sit below the moving bubbles,
        // and the _over sprites are drawn above them.
        addChild(centerCircle);
        addChild(horizontalBar);
        addChild(verticalBar);
        addChild(layerUnits);
        addChild(centerCircleOver);
        addChild(horizontalBarOver);
        addChild(verticalBarOver);
        // Calls the method named schedule every 0.1 s; until the first sensor event arrives, ax,
        // ay and az are 0.
        schedule("schedule", 0.1f);
    }

    @Override
    public
    void onSensorChanged(SensorEvent event) {
        // Only accelerometer events update the stored values, with values[0..2] as x, y, z.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

            ax = event.values[0];
            ay = event.values[1];
            az = event.values[2];

        }
    }

    public
    void schedule(float dt) {
        layerUnits.makeAxis(ax, ay, az);
    }

}
