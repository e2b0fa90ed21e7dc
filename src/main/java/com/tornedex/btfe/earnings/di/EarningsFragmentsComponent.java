/*
 * Declares how the earnings screens are injected: a Factory builds the component from an
 * AppComponent, a GiveCreditFragmentComponent, an ActivityComponent and a FragmentModule. Each
 * inject method accepts exactly one fragment class, with one method per class, so supporting a new
 * fragment means adding a matching method here.
 */
package com.tornedex.btfe.earnings.di;

import com.tornedex.btfe.di.component.ActivityComponent;
import com.tornedex.btfe.di.component.AppComponent;
import com.tornedex.btfe.di.module.FragmentModule;
import com.tornedex.btfe.earnings.ui.activity.EarningsDetailFragment;
import com.tornedex.btfe.earnings.ui.fragment.ArchivedLeaderboardFragment;
import com.tornedex.btfe.earnings.ui.fragment.GiveCreditFragment;
import com.tornedex.btfe.earnings.ui.fragment.LeaderboardFragment;
import com.tornedex.btfe.earnings.ui.fragment.MomentsFragment;
import com.tornedex.btfe.earnings.ui.fragment.MyEarningsFragment;
import com.tornedex.btfe.earnings.ui.fragment.PastLeaderboardDetailFragment;
import com.tornedex.btfe.earnings.ui.fragment.SchoolEarningsFragment;

public interface EarningsFragmentsComponent {

    public interface Factory {
        /**
         * One source for the GiveCreditFragmentComponent argument is
         * DaggerGiveCreditComponent.factory().
         */
        EarningsFragmentsComponent create(AppComponent appComponent, GiveCreditFragmentComponent giveCreditFragmentComponent, ActivityComponent activityComponent, FragmentModule fragmentModule);
    }

    void injectArchivedLeaderboardFragment(ArchivedLeaderboardFragment archivedLeaderboardFragment);

    /**
     * EarningsDetailFragment is imported from the ui.activity package, while every other fragment
     * here comes from ui.fragment.
     */
    void injectEarningsDetailFragment(EarningsDetailFragment earningsDetailFragment);

    void injectGiveCreditFragment(GiveCreditFragment giveCreditFragment);

    void injectLeaderboardFragment(LeaderboardFragment leaderboardFragment);

    void injectMomentsFragment(MomentsFragment momentsFragment);

    void injectMyEarningsFragment(MyEarningsFragment myEarningsFragment);

    void injectPastLeaderboardDetailFragment(PastLeaderboardDetailFragment pastLeaderboardDetailFragment);

    void injectSchoolEarningsFragment(SchoolEarningsFragment schoolEarningsFragment);
}
