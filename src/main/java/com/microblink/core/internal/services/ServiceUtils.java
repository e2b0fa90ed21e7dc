package com.microblink.core.internal.services;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.core.internal.CollectionUtils;
import com.microblink.logcat.LogcatManager;

import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * Static helpers shared by the services; the private constructor prevents instances.
 */
@Keep
public final class ServiceUtils
{
    /**
     * Header constants in Retrofit's "Name: value" form. JSON_ENCODING_HEADER repeats the Accept
     * value on its own.
     */
    public static final String ACCEPT_ENCODING_HEADER = "Accept: application/vnd.windfall+json;version=1";
    public static final String CONTENT_TYPE_HEADER = "Content-Type: application/json";

    public static final String JSON_ENCODING_HEADER = "application/vnd.windfall+json;version=1";
    public static final String JSON_APPLICATION_CONTENT_TYPE = "application/json";
    public static final MediaType MULTI_MEDIA_TYPE = MediaType.get( "multipart/form-data" );

    private static final String BEARER_HEADER_PREFIX = "Bearer %s";

    private ServiceUtils()
    {
    }

    /**
     * Formats "Bearer " plus the token, e.g. "abc" gives "Bearer abc"; a null token gives "Bearer
     * null".
     */
    public static String bearer( String token )
    {
        return String.format( Locale.US, BEARER_HEADER_PREFIX, token );
    }

    /**
     * A null or empty list does nothing and null entries are skipped. The outer catch covers
     * failures in the iteration itself.
     */
    public static void cancel( @Nullable List< Call< ? > > pendingApiCalls )
    {
        try
        {
            if( !CollectionUtils.isNullOrEmpty( pendingApiCalls ) )
            {
                for( Call< ? > call : pendingApiCalls )
                {
                    if( call != null )
                    {
                        // A single Call argument resolves to the non-varargs overload, so this
                        // never recurses into the list or array versions.
                        cancel( call );
                    }
                }
            }
        }
        catch( Exception e )
        {
            LogcatManager.event().exception( () -> e );
        }
    }

    public static void cancel( @Nullable Call< ? >... pendingApiCalls )
    {
        if( pendingApiCalls != null )
        {
            try
            {
                for( Call< ? > call : pendingApiCalls )
                {
                    if( call != null )
                    {
                        cancel( call );
                    }
                }
            }
            catch( Exception e )
            {
                LogcatManager.event().exception( () -> e );
            }
        }
    }

    /**
     * Each cancel is caught on its own, so one failing call does not stop the rest of a batch.
     */
    public static void cancel( @Nullable Call< ? > call )
    {
        if( call != null )
        {
            try
            {
                call.cancel();
            }
            catch( Exception e )
            {
                LogcatManager.event().exception( () -> e );
            }
        }
    }

    /**
     * -1 means the two times could not be subtracted.
     */
    public static long duration( Response response )
    {
        long elapsedTime = -1L;
        try
        {
            elapsedTime = response.receivedResponseAtMillis() - response.sentRequestAtMillis();
        }
        catch( Exception e )
        {
            LogcatManager.event().exception( () -> e );
        }
        return elapsedTime;
    }

    /**
     * Same as ServiceGenerator.errorMessage, except a read failure is not logged, only returned as
     * text.
     */
    public static String errorMessage( @Nullable ResponseBody errors )
    {
        String message = "unknown error with no error body.";
        if( errors != null )
        {
            try
            {
                message = errors.string();
            }
            catch( Exception e )
            {
                message = e.toString();
            }
        }
        return message;
    }
}
