package com.talnonor.supply.commonlibrary.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: keeps the list of live activities (for finishAll), the inflated content
 * view (rootView), a progress dialog, and switches tab fragments by showing and hiding them.
 */
public class BaseActivity extends AppCompatActivity {

    private static final List<Activity> activities = new ArrayList<>();

    // The content view set by setContentView(int).
    protected View rootView;

    private ProgressDialog progressDialog;

    // The fragment shown last through smartFragmentReplace.
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activities.add(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        rootView = ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
    }

    @Override
    protected void onDestroy() {
        cancelProgress();
        activities.remove(this);
        super.onDestroy();
    }

    public void showMessage(String msg) {
        // onFail messages may be null (a failed request without a message).
        Toast.makeText(this, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        progressDialog.show();
    }

    public void cancelProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    // Shows the system navigation bar again.
    public void showBottomUIMenu() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    // Hides the system navigation bar while a picker is up.
    public void hideBottomUIMenu() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Puts the fragment into the container: added once, then shown while the one shown before is
     * hidden, so every tab keeps its view and state. Nothing goes on the back stack.
     */
    public void smartFragmentReplace(int containerId, Fragment fragment) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        if (currentFragment != null && currentFragment != fragment) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(containerId, fragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }
}
