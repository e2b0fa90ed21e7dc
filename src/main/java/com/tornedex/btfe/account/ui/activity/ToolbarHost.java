package com.tornedex.btfe.account.ui.activity;

import android.view.View;

import com.tornedex.btfe.account.ui.view.BtfeToolbar;

/**
 * Toolbar operations a host exposes. Colours are passed as resolved colour ints, the navigation
 * icon and app bar image as drawable resource ids.
 */
public interface ToolbarHost {

    void setToolbarColor(int color);

    void setInfoButtonClickListener(View.OnClickListener onClickListener);

    void setNavigationIcon(int iconRes);

    void showProgress();

    void hideProgress();

    void showBackButton();

    void onBackArrowClick();

    /**
     * Takes a boxed Integer, unlike the other resource setters, so null can be passed.
     */
    void setAppBarImage(Integer imageRes);

    void setTitleColor(int color);

    void setCurveVisible(boolean isVisible);

    void setInfoButtonVisible(boolean isVisible);

    void setToolbarTitle(BtfeToolbar.Title title);

    void setTitleVisible(boolean isVisible);

}
