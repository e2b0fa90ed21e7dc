// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served by any registry). Nothing
// is uploaded: log lines and recorded non-fatal exceptions are kept in memory, in order, so that a run or a test
// can read them (getLogs, getRecordedExceptions). One instance per FirebaseApp start.
package com.google.firebase.crashlytics;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebaseCrashlytics {
    private final List<String> logs = new ArrayList<>();
    private final List<Throwable> exceptions = new ArrayList<>();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return FirebaseApp.getInstance().get(FirebaseCrashlytics.class, app -> new FirebaseCrashlytics());
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    /** A null throwable is ignored, as there is nothing to report. */
    public synchronized void recordException(Throwable throwable) {
        if (throwable != null) {
            exceptions.add(throwable);
        }
    }

    public synchronized List<String> getLogs() {
        return Collections.unmodifiableList(new ArrayList<>(logs));
    }

    public synchronized List<Throwable> getRecordedExceptions() {
        return Collections.unmodifiableList(new ArrayList<>(exceptions));
    }
}
