package com.tornedex.btfe.account.ui.activity;

import android.view.View;

import com.tornedex.btfe.account.ui.view.BtfeToolbar;

/**
 * Toolbar operations a host exposes. Title, menu and colour are passed as resource ids, not as
 * resolved values.
 */
public interface ToolbarHost {

    void setTitleRes(int titleRes);

    void setNavigationClickListener(View.OnClickListener onClickListner);

    void setMenuRes(int menuRes);

    void showProgress();

    void hideProgress();

    void showBackButton();

    void onBackArrowClick();

    /**
     * Takes a boxed Integer, unlike the other resource setters, so null can be passed.
     */
    void setSubtitleRes(Integer subtitleRes);

    void setTitleColor(int colorRes);

    void setToolbarVisible(boolean isVisible);

    void setBackEnabled(boolean enabled);

    void setToolbarListener(BtfeToolbar.Title listener);

    void setDividerVisible(boolean isDividerVisible);

}
