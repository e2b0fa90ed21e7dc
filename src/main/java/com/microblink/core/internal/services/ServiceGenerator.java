package com.microblink.core.internal.services;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.core.BlinkReceiptCoreSdk;
import com.microblink.core.internal.CookieJars;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.WebCookiesManager;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Process-wide holder of three Retrofit instances built on one OkHttp client setup: retrofit,
 * retrofitShort and the cookie-backed retrofitWeb.
 */
@Keep
public final class ServiceGenerator
{
    // Host definitions
    public static final String SCAN_HOST = "https://scan.service.example";
    /**
     * Base URL of all three Retrofit instances; reaching another host needs an absolute URL on the
     * call.
     */
    public static final String LICENSING_HOST = "https://licensing.service.example";
    public static final String PVP_HOST = "https://pvp-api.service.example";

    // Request header
    public static final String REQUESTED_WITH_HEADER = "X-Requested-With";

    // Host pattern used for certificate pinning
    private static final String HOSTNAME = "**.service.example";

    // Timeouts (specified in seconds)
    private static final long CONNECT_TIMEOUT = 30L;
    private static final long WRITE_TIMEOUT = 30L;
    /**
     * These 30-second values are passed with TimeUnit.SECONDS; retrofitShort passes 10 seconds
     * instead.
     */
    private static final long READ_TIMEOUT = 30L;

    // We are allocating 10MB for our Okhttp cache
    private static final long CACHE_SIZE = 10 * 1024 * 1024L;

    private final Retrofit retrofit;
    private final Retrofit retrofitShort;
    private final Retrofit retrofitWeb;

    /**
     * Set once by getInstance and never cleared.
     */
    private static ServiceGenerator sInstance;
    private static final Object lock = new Object();

    public static ServiceGenerator getInstance()
    {
        return getInstance( BlinkReceiptCoreSdk.applicationContext() );
    }

    /**
     * The context is used only by the first call. Later calls return the existing instance and
     * ignore the argument.
     */
    public static ServiceGenerator getInstance( Context context )
    {
        if( sInstance == null )
        {
            synchronized( lock )
            {
                // Checked again under the lock so two threads that both passed the first check
                // still build only one instance.
                if( sInstance == null )
                {
                    sInstance = new ServiceGenerator( context );
                }
            }
        }
        return sInstance;
    }

    /**
     * Builds the shared client once. Every host matching HOSTNAME must present a certificate chain
     * containing one of the listed SHA-256 key pins, or the connection fails. Add a new pin before
     * removing an old one so connections keep working across a key rotation.
     */
    private ServiceGenerator( Context context )
    {
        // setting the timeouts for our OkHttpClients
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout( CONNECT_TIMEOUT, TimeUnit.SECONDS )
                .writeTimeout( WRITE_TIMEOUT, TimeUnit.SECONDS )
                .readTimeout( READ_TIMEOUT, TimeUnit.SECONDS )
                .certificatePinner( new CertificatePinner.Builder()
                        .add( HOSTNAME, "sha256/65+YuK63K2rZr8j6LjWmkY3ldgfWPf7b9F3nLB17nc8=" )
                        .add( HOSTNAME, "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=" )
                        .add( HOSTNAME, "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=" )
                        .add( HOSTNAME, "sha256/qmoR5ymgyuni0eyiEBhXDV+R2qHyiwG3rp/KVstl9sM=" )
                        .add( HOSTNAME, "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=" )
                        .add( HOSTNAME, "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=" )
                        .add( HOSTNAME, "sha256/LxtLe8QpNL+pacTRrKarvPXGyiE7UwQHHIzFH0CifEQ=" )
                        .add( HOSTNAME, "sha256/Z0Zz7s6+x5vvs3PB+PaEo8HbcqX4Ft3e3V8eejkgMVs=" )
                        .build() );

        // Throws NullPointerException before the cache or any Retrofit instance is created when no
        // context is available.
        Objects.requireNonNull( context );
        // adding cache
        File cacheDir = context.getApplicationContext().getCacheDir();
        // CACHE_SIZE is 10 * 1024 * 1024 = 10,485,760 bytes, stored in the application cache
        // directory.
        Cache cache = new Cache( cacheDir, CACHE_SIZE );
        builder.cache( cache );
        builder.retryOnConnectionFailure( false );
        builder.addInterceptor( ServiceGenerator::toConfiguredServer );
        builder.addInterceptor( new HeaderInterceptor() );
        builder.addInterceptor( new LicensingInterceptor() );

        // Add logging interceptor
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor().setLevel( HttpLoggingInterceptor.Level.BASIC );
        builder.addInterceptor( logging );

        OkHttpClient client = builder.build();
        // Retrofit tries converters in order. ScalarsConverterFactory claims String and primitive
        // bodies first, and Gson, which accepts any type, takes the rest. Swapping them would send
        // plain strings through Gson.
        retrofit = new Retrofit.Builder()
                .client( client )
                .addConverterFactory( ScalarsConverterFactory.create() )
                .addConverterFactory( GsonConverterFactory.create( SerializationUtils.gson ) )
                .baseUrl( LICENSING_HOST )
                .build();
        // newBuilder keeps the base URL and both converters, so only the client differs from
        // retrofit. Every duration passed here is 10 seconds instead of 30.
        retrofitShort = retrofit.newBuilder()
                .client( client
                        .newBuilder()
                        .retryOnConnectionFailure( false )
                        .connectTimeout( 10L, TimeUnit.SECONDS )
                        .writeTimeout( 10L, TimeUnit.SECONDS )
                        .readTimeout( 10L, TimeUnit.SECONDS )
                        .callTimeout( 10L, TimeUnit.SECONDS )
                        .build()
                )
                .build();
        // Adds a cookie jar from WebCookiesManager for the given context. Only createWebService
        // uses this instance.
        retrofitWeb = retrofit.newBuilder()
                .client( client
                        .newBuilder()
                        .followRedirects( false )
                        .cookieJar( new CookieJars( WebCookiesManager.get( context ) ) )
                        .build()
                )
                .build();
    }

    /**
     * @param serviceClass service class
     * @return service instance with specified class
     */
    /**
     * The setting that points the SDK's servers at another one (e.g. a stand-in on this machine):
     * system property com.microblink.server.url, or environment variable MICROBLINK_SERVER_URL.
     */
    public static final String SERVER_URL_PROPERTY = "com.microblink.server.url";
    public static final String SERVER_URL_ENV = "MICROBLINK_SERVER_URL";

    /**
     * Sends the request to the configured server, with its path and query, when one is set.
     */
    private static Response toConfiguredServer( Interceptor.Chain chain ) throws IOException
    {
        Request request = chain.request();
        String server = System.getProperty( SERVER_URL_PROPERTY );
        if( server == null || server.isEmpty() )
        {
            server = System.getenv( SERVER_URL_ENV );
        }
        HttpUrl base = server != null && !server.isEmpty() ? HttpUrl.parse( server ) : null;
        if( base != null )
        {
            HttpUrl url = request.url().newBuilder()
                    .scheme( base.scheme() )
                    .host( base.host() )
                    .port( base.port() )
                    .build();
            request = request.newBuilder().url( url ).build();
        }
        return chain.proceed( request );
    }

    public <S> S createService( Class< S > serviceClass )
    {
        // Retrofit creates a new proxy on each call, but the underlying client and cache are
        // shared.
        return retrofit.create( serviceClass );
    }

    public <S> S createShortService( Class< S > serviceClass )
    {
        return retrofitShort.create( serviceClass );
    }

    public <S> S createWebService( Class< S > serviceClass )
    {
        return retrofitWeb.create( serviceClass );
    }

    /**
     * Returns -1 when the subtraction throws, so callers must treat a negative result as unknown.
     */
    public long duration( Response response )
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
     * string() reads and closes the body, so it can be read only once. A failed read is logged and
     * its exception text returned instead.
     */
    public String errorMessage( @Nullable ResponseBody errors )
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
                LogcatManager.event().exception( () -> e );
                message = e.toString();
            }
        }
        return message;
    }
}
