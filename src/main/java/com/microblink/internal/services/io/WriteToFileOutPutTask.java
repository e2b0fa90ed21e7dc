/*
 * Writes one UTF-8 string to a private internal-storage file named at construction, on a
 * background thread, and reports true or false to the listener on the main thread. The file is
 * opened in private mode before the content is checked, so an existing file is replaced, and even
 * null or empty content leaves an empty file while reporting false.
 */
package com.microblink.internal.services.io;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;

import com.microblink.OnCompleteListener;
import com.microblink.core.internal.StringUtils;
import com.microblink.logcat.LogcatManager;

import java.io.FileOutputStream;

import okio.BufferedSink;
import okio.Okio;

public final class WriteToFileOutPutTask extends AsyncTask<String, Void, Boolean> {

    @SuppressLint("StaticFieldLeak")
    private final Context context;
    private final OnCompleteListener<Boolean> listener;
    /**
     * Fixed per task; the string passed to execute() is the content, not the file name.
     */
    private final String name;

    @Override
    public Boolean doInBackground(String... params) {
        if (isCancelled()) {
            // A canceled task skips onPostExecute, so the listener gets no result.
            return false;
        }
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE creates or truncates the file right away, before the content check
            // below.
            fos = context.openFileOutput(name, Context.MODE_PRIVATE);
            final String content = params[0];
            if (StringUtils.isNullOrEmpty(content)) {
                return false;
            }

            BufferedSink sink = Okio.buffer(Okio.sink(fos));
            sink.writeUtf8(content);
            // Closing the sink flushes the buffer and closes the underlying stream; the second
            // close in finally only fails quietly.
            sink.close();
            return true;
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                    //IGNORE CLOSE EXCEPTION
                }
            }
        }
        // Reached only after an exception, so any write error reports false.
        return false;
    }

    @Override
    public void onPostExecute(Boolean result) {
        // Runs on the main thread once the background write has finished.
        listener.onComplete(result);
    }

    public WriteToFileOutPutTask(Context context, final String name, final OnCompleteListener<Boolean> listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        this.name = name;
    }
}
