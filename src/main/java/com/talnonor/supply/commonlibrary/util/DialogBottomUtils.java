/*
 * Builds and shows app dialogs through one static slot, so at most one dialog from this class is
 * tracked at a time. Every show method first calls dismissDialog on the previous dialog, then
 * stores the new one. The center and image dialogs size and place their windows after showing,
 * using the screen width and the navigation bar height. The navigation bar check reads the
 * framework's own resource and lets a system property override it.
 */
package com.talnonor.supply.commonlibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talnonor.supply.commonlibrary.R;

import java.lang.reflect.Method;

public class DialogBottomUtils {


    /**
     * The dialog currently tracked; it is replaced on each show call, and dismissDialog acts only
     * on this instance.
     */
    private static Dialog mDialog;

    public static void dismissDialog(){
        // Does nothing when no dialog was created yet or it is already hidden, so it can be called
        // at any time.
        if (mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
        }
    }

    public static void showDialogBottom(Activity context, View view) {
        dismissDialog();
        // Content is set in onCreate, which runs on the first show(); the caller's view must not
        // already have a parent.
        mDialog = new Dialog(context, R.style.dia) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(view);
            }
        };
        mDialog.show();
    }

    //展示中间的dialog
    public static void showDialogCenter(final Activity context, final ConfirmListener confirmListener) {
        View sheetView = LayoutInflater.from(context).inflate(R.layout.dialog_center, null);

        TextView dialog_center_yes = (TextView) sheetView.findViewById(R.id.dialog_center_yes);
        // The previous dialog is closed before the slot is overwritten, or it would stay on screen
        // with no reference left here.
        dismissDialog();
        mDialog = new AlertDialog.Builder(context, R.style.dialog_transparent).create();
        mDialog.setCanceledOnTouchOutside(false);
        // The content goes in after show(), because an AlertDialog installs its own layout when it
        // is created and would replace a view set earlier.
        mDialog.show();
        mDialog.setContentView(sheetView);

        dialog_center_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not dismissed here; the listener must call dismissDialog if the
                // dialog should close.
                confirmListener.confirm(v);
            }
        });


        Window Window = mDialog.getWindow();
        Window.setGravity(Gravity.CENTER);
        Window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager windowManager = context.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams attributes = Window.getAttributes();
        // With centered gravity, y moves the window off center by the navigation bar height, or by
        // 0 when there is no bar.
        attributes.y = getNavigationBarHeight(context);
        attributes.dimAmount = 0.5f;
        // Takes 70% of the screen width in pixels, e.g. 1080 × 0.7 = 756.
        attributes.width = (int) (getScreenWidth(context) * 0.7);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        Window.setAttributes(attributes);
    }

    public static void showBigDialog(Activity mContext,String imgUrl) {
        View sheetView = LayoutInflater.from(mContext).inflate(R.layout.dialog_big, null);

        ImageView iv_img = (ImageView)sheetView.findViewById(R.id.iv_big_img);
        // Glide loads the image into the view asynchronously, so it can appear after the dialog is
        // already showing.
        Glide.with(mContext).load(imgUrl).into(iv_img);
        dismissDialog();
        mDialog = new AlertDialog.Builder(mContext, R.style.dialog_no_transparent).create();
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mDialog.setContentView(sheetView);
        // Tapping the image is the only way this code gives to close the dialog, since touches
        // outside are ignored.
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        Window Window = mDialog.getWindow();
        Window.setGravity(Gravity.CENTER);
        Window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        Window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager windowManager = mContext.getWindowManager();
        Display defaultDisplay = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams attributes = Window.getAttributes();
        attributes.y = getNavigationBarHeight(mContext);
        attributes.dimAmount = 0.5f;
        // Fills the whole screen, unlike the 70%-wide center dialog.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        Window.setAttributes(attributes);
    }

    /**
     * Reads the pixel size of the default display through the WINDOW_SERVICE system service.
     */
    public static int getScreenWidth(Context mContext)
    {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Context mContext)
    {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    /**
     * Returns 0 when the device reports no navigation bar or the framework has no
     * navigation_bar_height dimension.
     */
    public static int getNavigationBarHeight(Context context) {
        int result = 0;
        if (checkDeviceHasNavigationBar(context)) {
            Resources res = context.getResources();
            int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = res.getDimensionPixelSize(resourceId);
            }
        }
        return result;
    }

    /**
     * 检查是否存在虚拟按键栏
     */
    private static boolean checkDeviceHasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        // getIdentifier returns 0 when the resource does not exist, which leaves the default of
        // false.
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }
        try {
            // android.os.SystemProperties is not public, so it is reached through reflection.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            // The property value "1" forces no bar and "0" forces one; any other value keeps the
            // resource result.
            if ("1".equals(navBarOverride)) {
                hasNavigationBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavigationBar = true;
            }
        } catch (Exception e) {

        }
        return hasNavigationBar;

    }


    // 确认监听器
    public interface ConfirmListener {
        void confirm(View v);
    }

}
