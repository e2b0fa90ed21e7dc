// Stand-in for Melvalor's message sender (see com/melvalor/android/Melvalor.java). The collection server is
// outside, so the events are kept here for a run to read.
package com.melvalor.android.internal;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class MessageManager {
    private final List<JSONObject> sentEvents = new ArrayList<>();

    public synchronized void sendEvent(JSONObject event) {
        sentEvents.add(event);
    }

    public synchronized List<JSONObject> getSentEvents() {
        return new ArrayList<>(sentEvents);
    }
}
