/*
 * Manages one shared login-expired dialog. createDialog builds a dialog that cannot be dismissed
 * and whose button opens LoginActivity in a new task. setDialog stores it and showDialog displays
 * it, so createDialog and setDialog must run first, or showDialog does nothing.
 */
package com.talnonor.supply.xianxiaopi.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.WindowManager;

public class TokenInvalidUtil {
    /**
     * A single static dialog is shared by every caller and lives for as long as the process holds
     * the class.
     */
    private static AlertDialog sAlertDialog;

    public static void setDialog(AlertDialog dialog) {
        sAlertDialog = dialog;
    }

    public static void showDialog() {
        // The null check covers the case where no dialog was set, and isShowing stops a second
        // show on top of the first.
        if (sAlertDialog != null && !sAlertDialog.isShowing()) {
            sAlertDialog.show();
        }
    }

    public static AlertDialog createDialog(final Context context) {
        // The message reads "login status abnormal" and the single button reads "log in again".
        final AlertDialog dialog = new AlertDialog.Builder(context).setMessage("登录状态异常").setPositiveButton("重新登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }).create();
        // The window is made a system-alert type, so it is not tied to an activity's window.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        // With outside touches and back presses both disabled, the button is the only way to close
        // the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }
}
