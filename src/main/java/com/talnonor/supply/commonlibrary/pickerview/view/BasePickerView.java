/*
 * Builds the picker's root view once in the constructor, either inflated from layoutRes or as a
 * plain white vertical layout, then finds a container by id and adds one if it is absent.
 * Subclasses then call findWheel for each wheel id, which reuses a WheelView from the layout or
 * appends a new one and applies the shared text and divider style. The dialog is made on the first
 * show and reused after that.
 */
package com.talnonor.supply.commonlibrary.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.talnonor.supply.commonlibrary.pickerview.configure.PickerOptions;
import com.talnonor.supply.commonlibrary.wheelview.view.WheelView;

/**
 * Shows a picker's layout (the app's custom one, or a plain one) in a dialog at the bottom of the
 * screen, and finds or makes the wheels inside it.
 */
public class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final View rootView;
    private final ViewGroup wheelContainer;
    private Dialog dialog;

    public BasePickerView(PickerOptions pickerOptions, int containerId) {
        mPickerOptions = pickerOptions;
        if (pickerOptions.layoutRes != 0) {
            // Inflated without a parent, so the dialog becomes its parent later; customLayout runs
            // right after, before any wheel is looked up.
            rootView = LayoutInflater.from(pickerOptions.context).inflate(pickerOptions.layoutRes, null);
            if (pickerOptions.customListener != null) {
                pickerOptions.customListener.customLayout(rootView);
            }
        } else {
            LinearLayout layout = new LinearLayout(pickerOptions.context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(0xFFFFFFFF);
            rootView = layout;
        }
        ViewGroup container = (ViewGroup) rootView.findViewById(containerId);
        if (container == null) {
            LinearLayout layout = new LinearLayout(pickerOptions.context);
            // The new container takes containerId, so a later findViewById on the root finds it.
            // It is appended to the root, which therefore must be a ViewGroup.
            layout.setId(containerId);
            ((ViewGroup) rootView).addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            container = layout;
        }
        wheelContainer = container;
    }

    /**
     * The wheel with this id in the layout, or a new one added to the wheel container.
     */
    protected WheelView findWheel(int id) {
        WheelView wheel = (WheelView) rootView.findViewById(id);
        if (wheel == null) {
            wheel = new WheelView(mPickerOptions.context);
            wheel.setId(id);
            // Width 0 with weight 1 splits the container's width evenly, so three added wheels get
            // a third each.
            wheelContainer.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Styling runs for found and new wheels alike, so a layout's own wheels also take the
        // options' size, colors and spacing.
        wheel.setTextSize(mPickerOptions.textSizeContent);
        wheel.setTextColorCenter(mPickerOptions.textColorCenter);
        wheel.setDividerColor(mPickerOptions.dividerColor);
        wheel.setLineSpacingMultiplier(mPickerOptions.lineSpacingMultiplier);
        wheel.isCenterLabel(mPickerOptions.isCenterLabel);
        return wheel;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(mPickerOptions.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(rootView);
            // cancelable is read only here, on the first show; changing it afterward has no effect
            // on this dialog.
            dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
