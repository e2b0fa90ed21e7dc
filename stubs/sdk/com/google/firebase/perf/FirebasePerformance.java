// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf, not served by any registry).
// Nothing is uploaded: it makes the traces the app times, and keeps each trace once it is stopped, so that a run or
// a test can read them (getStoppedTraces). One instance per FirebaseApp start.
package com.google.firebase.perf;

import com.google.firebase.FirebaseApp;
import com.google.firebase.perf.metrics.Trace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FirebasePerformance {
    private final List<Trace> stoppedTraces = new ArrayList<>();

    private FirebasePerformance() {
    }

    public static FirebasePerformance getInstance() {
        return FirebaseApp.getInstance().get(FirebasePerformance.class, app -> new FirebasePerformance());
    }

    public Trace newTrace(String traceName) {
        return new Trace(traceName);
    }

    /** Called by a trace when it stops. */
    public synchronized void traceStopped(Trace trace) {
        stoppedTraces.add(trace);
    }

    public synchronized List<Trace> getStoppedTraces() {
        return Collections.unmodifiableList(new ArrayList<>(stoppedTraces));
    }
}
