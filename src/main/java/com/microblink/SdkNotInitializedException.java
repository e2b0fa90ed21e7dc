package com.microblink;

import androidx.annotation.Nullable;

/**
 * Exception which is thrown when the SDK is used without proper initialization.
 */
public class SdkNotInitializedException extends RuntimeException {
    /**
     * Fixed serialization version. Changing it makes previously serialized instances unreadable.
     */
    static final long serialVersionUID = 1L;

    /**
     * Only the three-argument constructor sets this; every other constructor leaves it false.
     */
    private boolean isNativeLibraryLoaded;

    /**
     * Only the three-argument constructor sets this. It is null after every other constructor, or
     * when no error was given.
     */
    private Error nativeError;

    /**
     * Creates a new exception.
     *
     * @param isLibraryLoaded true if library is loaded, false otherwise.
     * @param message         the detail message. The detail message is saved for
     *                        later retrieval by the {@link #getMessage()} method.
     * @param nativeError     the native error which was thrown.
     */
    public SdkNotInitializedException(boolean isLibraryLoaded, String message, Error nativeError) {
        // A delegating this(...) call must come first, so the message is passed on before the two
        // extra fields are assigned.
        this(message);
        isNativeLibraryLoaded = isLibraryLoaded;
        this.nativeError = nativeError;
    }

    /**
     * Constructs a new exception with the specified detail message.  The
     * cause is not initialized, and may subsequently be initialized by
     * a call to {@link #initCause}.
     *
     * @param message the detail message. The detail message is saved for
     *                later retrieval by the {@link #getMessage()} method.
     */
    public SdkNotInitializedException(String message) {
        super(message);
    }

    /**
     * Constructs a new exception with the specified detail message and
     * cause.
     *
     * @param message the detail message (which is saved for later retrieval
     *                by the {@link #getMessage()} method).
     * @param cause   the cause (which is saved for later retrieval by the
     *                {@link #getCause()} method).  (A null value is permitted,
     *                and indicates that the cause is nonexistent or unknown.)
     */
    public SdkNotInitializedException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new exception with the specified cause.
     *
     * @param cause the cause (which is saved for later retrieval by the
     *              {@link #getCause()} method).  (A null value is permitted,
     *              and indicates that the cause is nonexistent or unknown.)
     */
    public SdkNotInitializedException(Throwable cause) {
        super(cause);
    }

    /**
     * Returns whether the native library was loaded.
     *
     * @return <code>true</code> if native library is loaded, <code>false</code> otherwise.
     */
    public boolean isNativeLibraryLoaded() {
        return isNativeLibraryLoaded;
    }

    /**
     * Returns the native error which was thrown when this exception was generated.
     *
     * @return native error or null.
     */
    @Nullable
    public Error nativeError() {
        return nativeError;
    }

    @Override
    public String toString() {
        // super.toString() already contains the class name and the detail message.
        return "SdkNotInitializedException{" +
                ", isNativeLibraryLoaded=" + isNativeLibraryLoaded +
                ", nativeError=" + nativeError +
                ", message=" + super.toString() +
                '}';
    }
}
