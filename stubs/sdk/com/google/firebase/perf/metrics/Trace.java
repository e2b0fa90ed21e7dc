// Stand-in for Firebase Performance's Trace (com.google.firebase:firebase-perf, not served by any registry): a
// named span with start and stop times (elapsed-realtime nanoseconds) and long counters. It is Parcelable, as the
// app hands a running trace between screens in fragment arguments; a copy that is stopped reports to
// FirebasePerformance like the original. start and stop act once each; counters count only while running.
package com.google.firebase.perf.metrics;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;

import com.google.firebase.perf.FirebasePerformance;

import java.util.HashMap;
import java.util.Map;

public class Trace implements Parcelable {
    private final String name;
    private final Map<String, Long> metrics = new HashMap<>();
    private long startNanos = -1;
    private long stopNanos = -1;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    public synchronized void start() {
        if (startNanos < 0) {
            startNanos = SystemClock.elapsedRealtimeNanos();
        }
    }

    public void stop() {
        synchronized (this) {
            if (startNanos < 0 || stopNanos >= 0) {
                return;
            }
            stopNanos = SystemClock.elapsedRealtimeNanos();
        }
        FirebasePerformance.getInstance().traceStopped(this);
    }

    public synchronized void incrementMetric(String metricName, long incrementBy) {
        if (startNanos >= 0 && stopNanos < 0) {
            metrics.merge(metricName, incrementBy, Long::sum);
        }
    }

    public synchronized long getLongMetric(String metricName) {
        Long value = metrics.get(metricName);
        return value == null ? 0 : value;
    }

    /** Nanoseconds between start and stop, or -1 while the trace isn't both started and stopped. */
    public synchronized long getDurationNanos() {
        return startNanos >= 0 && stopNanos >= 0 ? stopNanos - startNanos : -1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(startNanos);
        dest.writeLong(stopNanos);
        dest.writeInt(metrics.size());
        for (Map.Entry<String, Long> metric : metrics.entrySet()) {
            dest.writeString(metric.getKey());
            dest.writeLong(metric.getValue());
        }
    }

    public static final Creator<Trace> CREATOR = new Creator<Trace>() {
        @Override
        public Trace createFromParcel(Parcel source) {
            Trace trace = new Trace(source.readString());
            trace.startNanos = source.readLong();
            trace.stopNanos = source.readLong();
            for (int i = source.readInt(); i > 0; i--) {
                trace.metrics.put(source.readString(), source.readLong());
            }
            return trace;
        }

        @Override
        public Trace[] newArray(int size) {
            return new Trace[size];
        }
    };
}
