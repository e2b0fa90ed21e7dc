// Stand-in for Melvalor's threading helper (see com/melvalor/android/Melvalor.java): work for the main thread and
// the background, with exceptions logged instead of thrown into the app.
package com.melvalor.android.internal.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SafetyUtil {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService background = Executors.newSingleThreadExecutor();

    private SafetyUtil() {
    }

    public abstract static class SafeRunnable implements Runnable {
        public abstract void runSafely();

        @Override
        public final void run() {
            try {
                runSafely();
            } catch (Exception e) {
                Logger.log(1000, "SafetyUtil", e, "Exception in Melvalor");
            }
        }
    }

    public static final class RunnableWrapper implements Runnable {
        private final SafeRunnable runnable;

        public RunnableWrapper(SafeRunnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public void run() {
            runnable.run();
        }
    }

    public static void runOnMainThread(SafeRunnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else mainHandler.post(runnable);
    }

    public static void runInBackground(SafeRunnable runnable) {
        background.execute(runnable);
    }

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }

    public static void postDelayed(long delayMillis, Handler handler, Runnable runnable) {
        handler.postDelayed(runnable, delayMillis);
    }
}
