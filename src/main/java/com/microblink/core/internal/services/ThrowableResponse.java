package com.microblink.core.internal.services;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

/**
 * Failure payload either built locally or read by Gson. success stays false unless the JSON sets
 * it.
 */
final class ThrowableResponse
{
    @SerializedName( "success" )
    private boolean success = false;
    @SerializedName( "message" )
    private String message;
    @SerializedName( "url" )
    private String url;

    /**
     * Delegates with a null url.
     */
    public ThrowableResponse( String message )
    {
        this( message, null );
    }

    public ThrowableResponse( String message, @Nullable String url )
    {
        this.message = message;
        this.url = url;
    }

    @Nullable
    public String message()
    {
        return message;
    }

    public boolean success()
    {
        return success;
    }

    /**
     * Prints the name ExceptionResponse and leaves url out.
     */
    @Override
    public String toString()
    {
        return "ExceptionResponse{" +
                "success=" + success +
                ", message='" + message + '\'' +
                '}';
    }

    @Nullable
    public String url()
    {
        return url;
    }
}
