// Stand-in for Kochava's public Event (see com/kochava/tracker/Tracker.java): a named event with a user id,
// handed to the Tracker stand-in on send().
package com.kochava.tracker.events;

import com.kochava.tracker.Tracker;

public final class Event {
    private final String eventName;
    private String userId;

    private Event(String eventName) {
        this.eventName = eventName;
    }

    public static Event buildWithEventName(String eventName) {
        return new Event(eventName);
    }

    public Event setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void send() {
        Tracker.getInstance().send(this);
    }

    public String getEventName() {
        return eventName;
    }

    public String getUserId() {
        return userId;
    }
}
