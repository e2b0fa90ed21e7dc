/*
 * Completion listener for a string Task: it logs the result at debug level when it is non-empty. A
 * task that failed or has not finished makes getResult throw, and the catch logs that exception
 * instead of passing it on.
 */
package com.microblink.internal.services.logs;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.microblink.core.internal.StringUtils;
import com.microblink.logcat.LogcatManager;

/**
 * Listener used for completing a logging call.
 */
public final class LoggingCompleteListener implements OnCompleteListener<String> {

    @Override
    public void onComplete(Task<String> task) {
        try {
            // get body from task
            String body = task.getResult();

            // log the body
            if (!StringUtils.isNullOrEmpty(body)) {
                LogcatManager.event().debug(() -> body);
            }

        } catch (Exception ex) {
            LogcatManager.event().exception(() -> ex);
        }
    }

}
