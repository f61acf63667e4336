/*
 * Fragment that only inflates a fixed home auction layout, with no data loading or listeners.
 */
package com.talnonor.supply.xianxiaopi.home;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnonor.supply.xianxiaopi.R;

public class AuctionFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout attributes are not applied.
        return inflater.inflate(R.layout.home_auction_fragment_layout,null);
    }
}
