package com.microblink.internal;

import androidx.annotation.Nullable;

import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.internal.services.logs.LoggingRemoteService;
import com.microblink.logcat.LogcatManager;

import retrofit2.Response;

/**
 * Sends the SDK's logs to the licensing server.
 */
public final class LogServiceImpl {

    /**
     * Sends one OCR server call's log, on the calling thread; null when it was not taken.
     */
    @Nullable
    public String linux(LinuxMessage message) {
        try {
            Response<String> response = ServiceGenerator.getInstance()
                    .createService(LoggingRemoteService.class)
                    .linux(message)
                    .execute();
            return response.isSuccessful() ? String.valueOf(response.body()) : null;
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            return null;
        }
    }
}
