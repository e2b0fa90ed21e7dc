/*
 * Keeps one process-wide log level, initially warnings and errors; setLogLevel overwrites it, null
 * included, and the volatile field lets other threads' getLogLevel calls see the write.
 */
package com.microblink.util;

/**
 * The level of the SDK's camera and recognizer log.
 */
public final class Log {

    public enum LogLevel {
        LOG_WARNINGS_AND_ERRORS,
        LOG_INFORMATION,
        LOG_DEBUG,
        LOG_VERBOSE
    }

    private static volatile LogLevel logLevel = LogLevel.LOG_WARNINGS_AND_ERRORS;

    private Log() {
    }

    public static void setLogLevel(LogLevel level) {
        logLevel = level;
    }

    public static LogLevel getLogLevel() {
        return logLevel;
    }
}
