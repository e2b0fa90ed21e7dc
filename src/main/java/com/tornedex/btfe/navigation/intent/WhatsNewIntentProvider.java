package com.tornedex.btfe.navigation.intent;

import android.content.Intent;

import java.util.List;

import kotlin.collections.c0;

/**
 * Builds the main intents followed by an intent for the what's-new screen.
 */
public final class WhatsNewIntentProvider {

    public static final WhatsNewIntentProvider instance = new WhatsNewIntentProvider();

    public final List getIntents() {
        List primaryIntents = MainUINavigator.getMainIntents(MainUINavigator.INSTANCE, null, null, 3, null);
        List intents = c0.F0(primaryIntents, kotlin.collections.t.e(this.createWhatsNewIntent()));
        return intents;
    }

    public final Intent createWhatsNewIntent() {
        Intent intent = new Intent();
        // The target class is named by string, so renaming that activity will not fail
        // compilation.
        intent.setClassName("com.tornedex.btfe", "com.tornedex.btfe.home.ui.activity.WhatsNewActivity");
        return intent;
    }
}
