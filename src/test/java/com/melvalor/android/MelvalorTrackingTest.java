/*
 * A Robolectric test that starts the SDK on the test application with a user and a configuration,
 * tracks one action and sets a push token, then checks both messages the message manager records
 * as sent. The static ServiceLocator fields are reset before the test.
 */
package com.melvalor.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.melvalor.android.internal.ServiceLocator;

import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Actions tracked on the global context (the in-tree ContextTracker) go out with the user and configuration. */
@RunWith(RobolectricTestRunner.class)
public class MelvalorTrackingTest {

    /** A fresh SDK, as in a new process: the locator's holders are static, and other tests start the app's. */
    @Before
    public void freshSdk() {
        ServiceLocator.cacheHolder = null;
        ServiceLocator.trackingHolder = null;
        ServiceLocator.settings = null;
        ServiceLocator.statsHolder = null;
        ServiceLocator.eventStore = null;
        ServiceLocator.contextTracker = null;
        ServiceLocator.pushTokenManagerHolder = null;
        ServiceLocator.messageManager = null;
        ServiceLocator.options = null;
        ServiceLocator.prefs = null;
    }

    @Test
    public void trackedActionsAndPushTokensAreSent() throws Exception {
        Melvalor.initialize(RuntimeEnvironment.getApplication());
        Melvalor melvalor = Melvalor.getInstance();
        melvalor.setUserId("user-1");
        // The user id is set before start, and start before tracking, so the tracked event already
        // carries userId user-1 and dataset qa.
        melvalor.start(new ClientConfiguration.Builder().account("acct").dataset("qa").usePushNotifications(true).build());

        melvalor.getGlobalContext().track("Login");
        melvalor.setFirebaseToken("token-1");

        // Exactly two sends are expected: index 0 is the tracked Login action on the global
        // context, index 1 the push-token update.
        List<JSONObject> sent = ServiceLocator.getMessageManager().getSentEvents();
        assertEquals(2, sent.size());
        assertEquals("Login", sent.get(0).getString("action"));
        assertEquals("Global", sent.get(0).getString("context"));
        assertEquals("user-1", sent.get(0).getString("userId"));
        assertEquals("qa", sent.get(0).getString("dataset"));
        // The token-1 given to setFirebaseToken shows up in the second event's _ptu value, under
        // GCM and its token field.
        assertEquals("{\"GCM\":{\"token\":\"token-1\"}}", sent.get(1).getString("_ptu"));
    }
}
