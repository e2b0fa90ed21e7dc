/*
 * Builds an intent stack with the main UI intents from MainUINavigator first and one explicit
 * intent for OffersActivity last. The result is a new list from plus, so the list returned by
 * createMainUIIntents is not changed.
 */
package com.tornedex.btfe.navigation.intent;

import android.content.Intent;

import java.util.List;


public final class OffersIntentProvider {

    public static final OffersIntentProvider instance = new OffersIntentProvider();

    public final List<Intent> getIntents() {
        List primaryIntents = MainUINavigator.INSTANCE.createMainUIIntents(null, null);
        return kotlin.collections.CollectionsKt.plus(primaryIntents, kotlin.collections.CollectionsKt.listOf(this.createOffersIntent()));
    }

    public final Intent createOffersIntent() {
        Intent intent = new Intent();
        // Targets the activity by package and class name strings, so renaming or moving that class
        // breaks this intent without a compile error.
        intent.setClassName("com.tornedex.btfe", "com.tornedex.btfe.home.ui.activity.OffersActivity");
        return intent;
    }
}
