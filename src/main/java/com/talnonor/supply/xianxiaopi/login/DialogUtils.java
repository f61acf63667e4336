/*
 * Shows a modal dialog built from the dialog_center layout and reports a tap on its confirm view
 * through ConfirmListener before closing it. The interfaces declared alongside let callers receive
 * a clicked view, or a selected position plus a hook to fill a dialog's views.
 */
package com.talnonor.supply.xianxiaopi.login;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnonor.supply.xianxiaopi.R;

public class DialogUtils {

    /**
     * The layout and click handler are set in onCreate, which runs when show() is called, so the
     * returned dialog is already visible and cannot be closed by touching outside it.
     */
    public static Dialog centerDialog(Context context, final ConfirmListener confirmListener) {
        Dialog dialog = new Dialog(context, R.style.dialog_transparent) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_center);

                TextView goSetTv = (TextView) findViewById(R.id.dialog_center_yes);
                goSetTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmListener.confirm(v);
                        dismiss();
                    }
                });
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return dialog;
    }

    public interface ConfirmListener {
        void confirm(View view);
    }

    public interface SelectListener {
        void select(View view);
    }

    public interface DialogSelectListener {
        void confirm(int position);

        void setInfo(Context context, View view);
    }
}
