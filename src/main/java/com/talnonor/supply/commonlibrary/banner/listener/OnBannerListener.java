package com.talnonor.supply.commonlibrary.banner.listener;

/**
 * Receives the index of the tapped banner image.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
