/*
 * A cocos2d layer that turns accelerometer readings passed to makeAxis into bubble positions and
 * degree labels. Each sample is smoothed by a ten-slot moving average and shifted by the static
 * calibration offset. The result places the centre bubble and the two bar bubbles, each clamped to
 * a margin, and becomes a whole-number degree that colours the labels and scales the bubble. A
 * one-second schedule plays a click when the last degree on the axis picked by option is zero.
 * paused, option and calibrationX/Y are static and shared with the UI fragment, and setCalibration
 * arms a one-shot capture that the next makeAxis completes.
 */
package com.pelmetec.spiritlevel.lib;

import android.annotation.SuppressLint;

import com.pelmetec.spritlevel.R;

import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public
class LayerUnits extends CCLayer {
    public static final float VERTICAL_X = 520f;
    public static final float HORIZONTAL_Y = 640f;
    public static final float CENTER_X = 260f;
    public static final float CENTER_Y = 360f;
    /**
     * Largest distance in points the centre bubble may move from the centre; bar bubbles may move
     * up to BAR_MAX_MARGIN along their bar.
     */
    public static final float CENTER_MAX_MARGIN = 150f;
    public static final float BAR_MAX_MARGIN = 160f;
    /**
     * static variables
     */
    public static final int OPTION_SND_NO = 0;
    public static final int OPTION_SND_X = 1;
    public static final int OPTION_SND_Y = 2;
    public static final int OPTION_SND_BOTH = 3;
    /**
     * While true, makeAxis returns at once and sndSchedule plays nothing, so the display freezes.
     */
    public static boolean paused = false;
    /**
     * Holds one of the OPTION_SND_* values; any other value matches no branch in sndSchedule, so
     * no sound plays.
     */
    public static int option = 0;
    private static boolean isCalibration = false;
    private static CalibrationCallback calibrationCallback = null;
    public static float calibrationX = 0;
    public static float calibrationY = 0;
    /**
     * Degrees from the previous makeAxis call, compared for the label flicker and read by
     * sndSchedule; both start at 0.
     */
    int prevDisplayDegreeX;
    int prevDisplayDegreeY;
    /**
     * property
     */
    float xList[] = new float[10];
    float yList[] = new float[10];
    float xListSum = 0;
    float yListSum = 0;
    int xListPointer = 0;
    int yListPointer = 0;
    //layer objects
    CCSprite centerBubble = CCSprite.sprite("com.pelmetec.spiritlevel/bubble.png");
    CCSprite verticalBubble = CCSprite.sprite("com.pelmetec.spiritlevel/vertical_bubble.png");
    CCSprite horizontalBubble = CCSprite.sprite("com.pelmetec.spiritlevel/horizontal_bubble.png");
    //label
    private CCLabel labelX;
    private CCLabel labelY;

    public
    LayerUnits() {

        centerBubble.setPosition(CENTER_X, CENTER_Y);
        verticalBubble.setPosition(VERTICAL_X, CENTER_Y);
        horizontalBubble.setPosition(CENTER_X, HORIZONTAL_Y);
        addChild(centerBubble);
        addChild(horizontalBubble);
        addChild(verticalBubble);

        labelX = CCLabel.makeLabel("ax", "droidsans", 30);
        labelY = CCLabel.makeLabel("ay", "droidsans", 30);
        labelX.setPosition(CENTER_X, HORIZONTAL_Y + 50);
        labelY.setPosition(VERTICAL_X + 50, CENTER_Y);
        labelY.setRotation(90f);
        addChild(labelX);
        addChild(labelY);

        // Runs sndSchedule by name once per second, independent of how often makeAxis is called.
        schedule("sndSchedule", 1);
    }

    /**
     * makeAxis calls the stored callback without a null check, so callers pass a non-null one.
     */
    public static
    void setCalibration(CalibrationCallback callback) {
        isCalibration = true;
        calibrationCallback = callback;
    }

    public
    void sndSchedule(float dt) {
        if (false == paused) {
            if (OPTION_SND_NO != option) {
                if (OPTION_SND_X == option && prevDisplayDegreeX == 0) {
                    SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(),
                            R.raw.single_click);//single_click
                } else if (OPTION_SND_Y == option && prevDisplayDegreeY == 0) {
                    SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.single_click);
                } else if (OPTION_SND_BOTH == option && prevDisplayDegreeX == 0 && prevDisplayDegreeY == 0) {
                    SoundEngine.sharedEngine().playEffect(CCDirector.sharedDirector().getActivity(), R.raw.single_click);
                }
            }
        }
    }

    // moving average over the last 10 samples
    public
    float getXAvg(float x) {
        // Keeps a running sum by dropping the slot's old value and adding the new one, then always
        // divides by 10: after two samples of 2 the sum is 4 and the result 0.4.
        xListSum -= xList[xListPointer];
        xListSum += x;
        xList[xListPointer] = x;
        xListPointer++;
        xListPointer %= 10;

        return xListSum / 10f;
    }

    public
    float getYAvg(float y) {
        yListSum -= yList[yListPointer];
        yListSum += y;
        yList[yListPointer] = y;
        yListPointer++;
        yListPointer %= 10;

        return yListSum / 10f;
    }

    @SuppressLint("DefaultLocale")
    public
    void makeAxis(float x, float y, float z) {
        if (paused)
            return;
        // Captures the raw, unsmoothed reading negated, so that this position later reads as zero
        // offset; the flag clears first, making it one-shot.
        if (isCalibration) {
            calibrationX = -x;
            calibrationY = -y;
            isCalibration = false;
            calibrationCallback.callback(-x, -y);
        }
        x = getXAvg(x);
        y = getYAvg(y);
        // make vector
        float cbX = CENTER_X + (calibrationX + x);
        float cbY = CENTER_Y + (calibrationY + y);

        // vecX and vecY reduce to calibrationX + x and calibrationY + y, the calibrated offset
        // from centre.
        float vecX = cbX - CENTER_X;
        float vecY = cbY - CENTER_Y;

        // Length grows as 4 to the power of the offset magnitude, times 4: magnitude 0 gives 4,
        // magnitude 1 gives 16, and past about 2.61 it exceeds 150 and is capped.
        float vectorLength = (float) Math.pow(4, (float) Math.sqrt(vecX * vecX + vecY * vecY)) * 4;

        if (vectorLength > CENTER_MAX_MARGIN) {
            vectorLength = CENTER_MAX_MARGIN;
        }

        // The atan2 angle goes to degrees and back to radians; aX and aY then sit vectorLength
        // away from the centre in that direction.
        float degree = (float) (Math.atan2(vecY, vecX) * 180 / Math.PI);
        float radian = (float) Math.toRadians(degree);

        float aX = (float) Math.cos(radian) * vectorLength + CENTER_X;
        float aY = (float) Math.sin(radian) * vectorLength + CENTER_Y;

        // Bar bubbles move by the cube of the offset: offset 2 moves 8 points, and beyond about
        // 5.43 the 160-point clamp applies.
        float hX = (float) Math.pow(calibrationX + x, 3) + CENTER_X;
        float vY = (float) Math.pow(calibrationY + y, 3) + CENTER_Y;

        if (hX > CENTER_X + BAR_MAX_MARGIN) {
            hX = CENTER_X + BAR_MAX_MARGIN;
        }
        if (hX < CENTER_X - BAR_MAX_MARGIN) {
            hX = CENTER_X - BAR_MAX_MARGIN;
        }
        if (vY > CENTER_Y + BAR_MAX_MARGIN) {
            vY = CENTER_Y + BAR_MAX_MARGIN;
        }
        if (vY < CENTER_Y - BAR_MAX_MARGIN) {
            vY = CENTER_Y - BAR_MAX_MARGIN;
        }

        horizontalBubble.runAction(CCMoveTo.action(0.1f, CGPoint.ccp(hX, HORIZONTAL_Y)));
        verticalBubble.runAction(CCMoveTo.action(0.1f, CGPoint.ccp(VERTICAL_X, vY)));

        // The cast truncates toward zero: an offset of 0.1 gives 0.9, which becomes 0, and -0.2
        // gives -1, so 0 covers offsets strictly between -1/9 and 1/9.
        final int displayDegreeX = (int) ((calibrationX + x) * 9);
        final int displayDegreeY = (int) ((calibrationY + y) * 9);
        String axString = String.format("Horizontal Degree:%02d", displayDegreeX);
        String ayString = String.format("Vertical Degree:%02d", displayDegreeY);
        labelX.setString(axString);
        labelY.setString(ayString);

        // A level axis snaps that coordinate of the centre bubble back to the centre and shows its
        // label in black.
        if (0 == displayDegreeX) {
            aX = CENTER_X;
            labelX.setColor(ccColor3B.ccBLACK);
        } else {
            labelX.setColor(ccColor3B.ccRED);
        }
        if (0 == displayDegreeY) {
            aY = CENTER_Y;
            labelY.setColor(ccColor3B.ccBLACK);
        } else {
            labelY.setColor(ccColor3B.ccRED);
        }

        centerBubble.runAction(CCMoveTo.action(0.1f, CGPoint.ccp(aX, aY)));

        // Labels flicker only when the value changed; the previous values are stored after this
        // comparison.
        if (prevDisplayDegreeX != displayDegreeX) {
            labelX.runAction(CCSequence.actions(CCFadeTo.action(0.05f, 100), CCFadeTo.action(0.05f, 255)));
        }
        if (prevDisplayDegreeY != displayDegreeY) {
            labelY.runAction(CCSequence.actions(CCFadeTo.action(0.05f, 100), CCFadeTo.action(0.05f, 255)));
        }
        prevDisplayDegreeX = displayDegreeX;
        prevDisplayDegreeY = displayDegreeY;

        // Level on both axes grows the bubble to 1.4 over 0.1 s; otherwise scale resets at once.
        if (displayDegreeX == 0 && displayDegreeY == 0) {
            centerBubble.runAction(CCScaleTo.action(0.1f, 1.4f));
        } else {
            centerBubble.setScale(1f);

        }
    }

    /**
     * Receives the negated raw reading that makeAxis has just stored as calibration.
     */
    interface CalibrationCallback {
        void callback(float x, float y);
    }

}
