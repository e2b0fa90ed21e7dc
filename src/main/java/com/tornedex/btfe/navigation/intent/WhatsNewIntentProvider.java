/*
 * Builds an intent stack with the main UI intents from MainUINavigator first and one explicit
 * intent for WhatsNewActivity last. The result is a new list from plus, so the list returned by
 * createMainUIIntents is not changed.
 */
package com.tornedex.btfe.navigation.intent;

import android.content.Intent;

import java.util.List;


public final class WhatsNewIntentProvider {

    public static final WhatsNewIntentProvider instance = new WhatsNewIntentProvider();

    public final List<Intent> getIntents() {
        List primaryIntents = MainUINavigator.INSTANCE.createMainUIIntents(null, null);
        return kotlin.collections.CollectionsKt.plus(primaryIntents, kotlin.collections.CollectionsKt.listOf(this.createWhatsNewIntent()));
    }

    public final Intent createWhatsNewIntent() {
        Intent intent = new Intent();
        // Targets the activity by package and class name strings, so renaming or moving that class
        // breaks this intent without a compile error.
        intent.setClassName("com.tornedex.btfe", "com.tornedex.btfe.home.ui.activity.WhatsNewActivity");
        return intent;
    }
}
