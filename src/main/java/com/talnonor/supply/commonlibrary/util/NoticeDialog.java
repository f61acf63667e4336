/*
 * A two-button dialog built from the dialog_notice layout. The chained setters only store the
 * strings and the listener. show() copies the strings into the views after super.show(), which
 * runs onCreate on the first show and finds the views. Button clicks go to the
 * OnClickBottomListener, and the shown code never dismisses the dialog, so the listener has to
 * call dismiss.
 */
package com.talnonor.supply.commonlibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talnonor.supply.commonlibrary.R;

/**
 * A centred dialog with a title, a message and two buttons; the chained setters fill it.
 */
public class NoticeDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvMessage;
    private TextView tvPositive;
    private TextView tvNegtive;

    private String title;
    private String message;
    private String positive;
    private String negtive;
    private OnClickBottomListener onClickBottomListener;

    public NoticeDialog(Context context) {
        super(context, R.style.dia);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_notice);
        // Only touches outside are disabled; cancelling with back is left at the Dialog default.
        setCanceledOnTouchOutside(false);
        tvTitle = (TextView) findViewById(R.id.notice_title_tv);
        tvMessage = (TextView) findViewById(R.id.notice_message_tv);
        tvPositive = (TextView) findViewById(R.id.notice_positive_tv);
        tvNegtive = (TextView) findViewById(R.id.notice_negtive_tv);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click with no listener set does nothing.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick();
                }
            }
        });
        tvNegtive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegtiveClick();
                }
            }
        });
    }

    @Override
    public void show() {
        // super.show() must come first: before the first show onCreate has not run and the
        // TextView fields are still null. Setters called while the dialog is showing take effect
        // only at the next show.
        super.show();
        tvTitle.setText(title);
        tvMessage.setText(message);
        tvPositive.setText(positive);
        tvNegtive.setText(negtive);
    }

    /**
     * With a String argument this overload is chosen over Dialog.setTitle(CharSequence); it stores
     * the text for the title view instead of setting the window title.
     */
    public NoticeDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public NoticeDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    public NoticeDialog setPositive(String positive) {
        this.positive = positive;
        return this;
    }

    public NoticeDialog setNegtive(String negtive) {
        this.negtive = negtive;
        return this;
    }

    public NoticeDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
