/*
 * Creates self-contained dialogs whose layouts are built in onCreate, so their views exist only
 * once show() runs. Each method shows the dialog at once and returns it, so the caller can dismiss
 * it. Button clicks report to the caller's listener and then close the dialog.
 */
package com.talnonor.supply.commonlibrary.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.R;

public class DialogUtils {

    //  显示中间的对话框
    public static Dialog centerDialog(Activity context, String centerInfo, final ConfirmListener confirmListener) {
        // Held in a final local so the anonymous dialog's onCreate can read it.
        final String centerInfo1 = centerInfo;
        Dialog centerDialog = new Dialog(context, R.style.dia) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_center);
                TextView tv_center_info = (TextView) findViewById(R.id.dialog_center_info_tv);
                tv_center_info.setText(centerInfo1);
                TextView tv_yes = (TextView) findViewById(R.id.dialog_center_yes);
                tv_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener runs before dismiss(), so it still sees the dialog open.
                        confirmListener.confirm(v);
                        dismiss();
                    }
                });
            }
        };
        centerDialog.show();
        return centerDialog;
    }

    //上传图片的dialog
    public static Dialog uploadImageDialog(Activity context, final SelectListener selectListener) {
        Dialog uploadImageDialog = new Dialog(context, R.style.dia) {
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.dialog_photo);
                // Cancel and the outer layout both close the dialog without calling the listener.
                findViewById(R.id.tv_photo_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                findViewById(R.id.dialog_upload_image_ll).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
                TextView fromCamera = (TextView) findViewById(R.id.tv_photo_from_camera);
                TextView fromAlbum = (TextView) findViewById(R.id.tv_photo_from_album);
                fromCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag tells the listener which choice was made: "拍照" for camera, "选择"
                        // for album; both buttons hand the same listener their own view.
                        v.setTag("拍照");
                        selectListener.select(v);
                        dismiss();
                    }
                });
                fromAlbum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setTag("选择");
                        selectListener.select(v);
                        dismiss();
                    }
                });

            }
        };
        uploadImageDialog.show();
        return uploadImageDialog;
    }

    // 确认监听器
    public interface ConfirmListener {
        void confirm(View v);
    }

    // 选择监听器
    public interface SelectListener {
        void select(View v);
    }

    public interface ListSelectListener {
        void select(int position);
    }

    public interface DialogSelectListener {
        void setInfo(Context mContext, View v);

        void confirm(int position);

    }
}
