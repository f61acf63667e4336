package com.talnonor.supply.commonlibrary.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

/**
 * Base of every fragment: inflates getContentView() into rootView and then lets the subclass set
 * itself up in initFragment(). context is the host activity.
 */
public abstract class BaseFragment extends Fragment {

    protected View rootView;
    protected Context context;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentView(), container, false);
        initFragment();
        return rootView;
    }

    public void showMessage(String msg) {
        // onFail messages may be null (a failed request without a message).
        Toast.makeText(context, msg == null ? "" : msg, Toast.LENGTH_SHORT).show();
    }

    protected abstract int getContentView();

    protected abstract void initFragment();
}
