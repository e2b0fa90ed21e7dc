// Stand-in for Melvalor's tracking manager (see com/melvalor/android/Melvalor.java): which contexts are active and
// which campaign handler each target has. Events go out as they are tracked, so there is nothing to flush.
package com.melvalor.android.internal;

import com.melvalor.android.CampaignHandler;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TrackingManager {
    private final Set<String> activeContexts = new HashSet<>();
    private final Map<String, CampaignHandler> handlers = new HashMap<>();

    public void flush(String contextName) {
    }

    public synchronized void setContextActive(boolean active, String contextName) {
        if (active) activeContexts.add(contextName);
        else activeContexts.remove(contextName);
    }

    public synchronized boolean isContextActive(String contextName) {
        return activeContexts.contains(contextName);
    }

    public synchronized void setCampaignHandler(CampaignHandler handler, String contextName, String target) {
        String key = contextName + "/" + target;
        if (handler == null) handlers.remove(key);
        else handlers.put(key, handler);
    }
}
