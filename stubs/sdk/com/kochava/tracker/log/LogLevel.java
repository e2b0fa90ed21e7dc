// Stand-in for Kochava's public LogLevel (see com/kochava/tracker/Tracker.java): the level the app sets.
package com.kochava.tracker.log;

public enum LogLevel {
    NONE
}
