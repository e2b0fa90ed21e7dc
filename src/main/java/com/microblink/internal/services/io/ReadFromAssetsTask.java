/*
 * Reads a whole file from the app's bundled assets into a string on a background thread and
 * delivers it to the listener on the main thread. The first execute() argument names the file;
 * read failures, null or empty contents all produce an empty string.
 */
package com.microblink.internal.services.io;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.microblink.OnCompleteListener;
import com.microblink.core.internal.IOUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.logcat.LogcatManager;

import java.io.InputStream;

public final class ReadFromAssetsTask extends AsyncTask<String, Void, String> {

    /**
     * Holds the application context taken in the constructor, so the task keeps no reference to a
     * shorter-lived activity.
     */
    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final OnCompleteListener<String> listener;

    private static final String EMPTY = "";

    @Override
    public String doInBackground(String... params) {
        // If the task is canceled, AsyncTask calls onCancelled instead of onPostExecute, so the
        // listener gets nothing.
        if (isCancelled()) {
            return EMPTY;
        }
        InputStream inputStream = null;
        try {
            // A missing argument throws here; the catch turns it into an empty result.
            final String fileName = params[0];
            inputStream = context.getAssets().open(fileName);

            final String result = IOUtils.tryReadStream(inputStream);
            if (StringUtils.isNullOrEmpty(result)) {
                return EMPTY;
            }

            return result;

        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            return EMPTY;
        } finally {
            // Closed in finally, so the stream is released on success, empty content and error
            // alike.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    //IGNORE CLOSE EXCEPTION
                }
            }
        }
    }

    @Override
    public void onPostExecute(String result) {
        // Runs on the main thread once doInBackground returns.
        listener.onComplete(result);
    }

    public ReadFromAssetsTask(Context context, final OnCompleteListener<String> listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }
}
