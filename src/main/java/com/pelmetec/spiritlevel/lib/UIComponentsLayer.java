/*
 * A fragment that hosts the cocos2d GL view and three buttons and saves settings in shared
 * preferences. initUI needs the fragment's view to exist. It loads the saved sound option and
 * calibration into the LayerUnits statics, attaches the GL surface and wires the buttons.
 * Calibration arms the LayerUnits capture with this fragment as callback, and callback then saves
 * the new offset. The options dialog sets LayerUnits.option and saves it, and Hold toggles
 * LayerUnits.paused.
 */
package com.pelmetec.spiritlevel.lib;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmetec.spritlevel.R;

import java.util.ArrayList;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public
class UIComponentsLayer extends Fragment implements View.OnClickListener, DialogInterface.OnClickListener, LayerUnits.CalibrationCallback {
    LinearLayout layoutParent;
    CCGLSurfaceView mGLSurfaceView;
    Button buttonCalibration;
    Button buttonOptions;
    Button buttonHold;
    ArrayList<String> optionList;
    //options
    int selectedOptionIndex = 0;

    protected
    void initUI() {
        layoutParent = getView().findViewById(R.id.parent);
        optionList = new ArrayList<String>();
        // Restores the statics before the GL view is created, so LayerUnits reads the saved option
        // and offset.
        loadOption();

        optionList.add("No Sound");
        optionList.add("X Axis");
        optionList.add("Y Axis");
        optionList.add("Both");

        //cocos2d
        mGLSurfaceView = new CCGLSurfaceView(getActivity());

        // The director is bound to the surface before the surface joins the layout.
        CCDirector.sharedDirector().attachInView(mGLSurfaceView);

        // portrait
        CCDirector.sharedDirector().setDeviceOrientation(1);

        layoutParent.addView(mGLSurfaceView);

        CCDirector.sharedDirector().setDisplayFPS(false);
        CCDirector.sharedDirector().setAnimationInterval(1.0f / 60.0f);
        CCDirector.sharedDirector().setScreenSize(600, 760);

        buttonCalibration = getView().findViewById(R.id.buttonCalibration);
        buttonOptions = getView().findViewById(R.id.buttonOptions);
        buttonHold = getView().findViewById(R.id.buttonHold);
        buttonCalibration.setOnClickListener(this);
        buttonOptions.setOnClickListener(this);
        buttonHold.setOnClickListener(this);
    }

    @Override
    public
    void onClick(View v) {
        if (v.getId() == R.id.buttonCalibration) {
            LayerUnits.setCalibration(this);
        } else if (v.getId() == R.id.buttonOptions) {
            final AlertDialog.Builder optionsDialog = new AlertDialog.Builder(getActivity());
            optionsDialog.setTitle("Set Signal Sound");
            final CharSequence arr[] = {"No sound", "X-Axis", "Y-Axis", "Both"};
            // This fragment is the list listener, and the current index is pre-checked.
            optionsDialog.setSingleChoiceItems(arr, selectedOptionIndex, this);
            optionsDialog.show();

        } else if (v.getId() == R.id.buttonHold) {

            // While held, calibration and options are disabled so neither can change the frozen
            // reading.
            LayerUnits.paused = !LayerUnits.paused;

            if (LayerUnits.paused) {
                buttonHold.setText("Resume");
                buttonCalibration.setEnabled(false);
                buttonOptions.setEnabled(false);
            } else {
                buttonHold.setText("Hold");
                buttonCalibration.setEnabled(true);
                buttonOptions.setEnabled(true);
            }
        }
    }

    @Override
    public
    void onClick(DialogInterface dialog, int which) {
        // which is the tapped list position 0 to 3, used directly as the sound option; saveOption
        // writes all three keys, so the current calibration is saved again alongside it.
        selectedOptionIndex = which;
        LayerUnits.option = which;
        saveOption(LayerUnits.calibrationX, LayerUnits.calibrationY, selectedOptionIndex);
        dialog.cancel();
    }

    public
    void saveOption(float calibX, float calibY, int optionIndex) {
        // Same file and keys as loadOption; commit writes synchronously before returning.
        SharedPreferences pref = getActivity().getSharedPreferences("com.pelmetec.toolslib.spiritlevel", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();

        edit.putFloat("calibX", calibX);
        edit.putFloat("calibY", calibY);
        edit.putInt("optionIndex", optionIndex);
        edit.commit();
        Log.i("save option", "index:" + selectedOptionIndex);
        Log.i("save calibX", "calibX:" + LayerUnits.calibrationX);
        Log.i("save calibY", "calibY:" + LayerUnits.calibrationY);
    }

    public
    void loadOption() {
        SharedPreferences pref = getActivity().getSharedPreferences("com.pelmetec.toolslib.spiritlevel", Context.MODE_PRIVATE);
        selectedOptionIndex = pref.getInt("optionIndex", 0);
        LayerUnits.option = selectedOptionIndex;
        LayerUnits.calibrationX = pref.getFloat("calibX", 0f);
        LayerUnits.calibrationY = pref.getFloat("calibY", 0f);
        Log.i("load option", "index:" + selectedOptionIndex);
        Log.i("load calibX", "calibX:" + LayerUnits.calibrationX);
        Log.i("load calibY", "calibY:" + LayerUnits.calibrationY);
    }

    @Override
    public
    void callback(float x, float y) {
        // x and y equal the values makeAxis has just put in calibrationX and calibrationY; they
        // are saved with the current sound option.
        saveOption(x, y, selectedOptionIndex);
    }
}
