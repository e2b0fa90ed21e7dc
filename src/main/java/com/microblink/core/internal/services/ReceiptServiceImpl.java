package com.microblink.core.internal.services;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.microblink.core.api.ReceiptApi;
import com.microblink.logcat.LogcatManager;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;

public final class ReceiptServiceImpl implements ReceiptService
{

    /**
     * Flattens the requests into indexed form keys. Two requests give six entries,
     * ereceipt[0][blink_receipt_id] through ereceipt[1][order_number]. An empty list gives an
     * empty map, and indices never repeat, so no entry overwrites another.
     */
    @SuppressWarnings( "ConstantConditions" )
    public final Map< String, String > toFormParams( List< AggregateRequest > requests )
    {
        Map< String, String > params = new HashMap<>();
        for( int i = 0; i < requests.size(); i++ )
        {
            AggregateRequest request = requests.get( i );
            params.put( indexedKey( i, "blink_receipt_id" ), request.blinkReceiptId() );
            params.put( indexedKey( i, "merchant_name" ), request.merchantName() );
            params.put( indexedKey( i, "order_number" ), request.orderNumber() );
        }
        return params;
    }

    /**
     * Locale.US keeps %d as ASCII digits whatever the device locale, e.g. index 3 and
     * "merchant_name" give ereceipt[3][merchant_name].
     */
    public final String indexedKey( int index, String key )
    {
        return String.format( Locale.US, "ereceipt[%d][%s]", index, key );
    }

    /**
     * Returns the parsed body on a 2xx response and null otherwise. A non-2xx error body is logged
     * at debug. Any exception, including one from toFormParams on a null list, is logged and
     * swallowed.
     */
    @Override
    @Nullable
    public List< EReceipt > aggregateResults( List< AggregateRequest > requests )
    {
        List< EReceipt > data = null;
        try
        {
            Map< String, String > parts = toFormParams( requests );
            ServiceGenerator service = ServiceGenerator.getInstance();
            ReceiptApi api = service.createService( ReceiptApi.class );
            Response< List< EReceipt > > response = api.getAggregatedData( parts ).execute();
            if( response.isSuccessful() )
            {
                data = response.body();
            }
            else
            {
                LogcatManager.event().debug( () -> service.errorMessage( response.errorBody() ) );
            }
        }
        catch( Exception e )
        {
            LogcatManager.event().exception( () -> e );
        }
        return data;
    }

    @Override
    @Nullable
    public Bitmap frame( String uri )
    {
        Bitmap image = null;
        try
        {
            ServiceGenerator service = ServiceGenerator.getInstance();
            ReceiptApi api = service.createService( ReceiptApi.class );
            Response< ResponseBody > response = api.frame( uri ).execute();
            if( response.isSuccessful() )
            {
                // A null body throws here and is caught below, so the method returns null;
                // decodeStream also yields null for data it cannot decode.
                try( ResponseBody body = response.body() )
                {
                    image = BitmapFactory.decodeStream( body.byteStream() );
                }
            }
            else
            {
                LogcatManager.event().debug( () -> service.errorMessage( response.errorBody() ) );
            }
        }
        catch( Exception e )
        {
            LogcatManager.event().exception( () -> e );
        }
        return image;
    }

    @Override
    @Nullable
    public ReceiptInfo information( String blinkReceiptId )
    {
        ReceiptInfo info = null;
        try
        {
            ServiceGenerator service = ServiceGenerator.getInstance();
            ReceiptApi api = service.createService( ReceiptApi.class );

            // appendQueryParameter encodes the ID, so characters such as & or spaces cannot break
            // the query string.
            Uri url = Uri.parse( "https://licensing.service.example/api/debugs/blink_receipt_id" );
            Uri.Builder builder = url.buildUpon();
            builder.appendQueryParameter( "blink_receipt_id", blinkReceiptId );

            Response< ReceiptInfo > response = api.information( builder.toString() ).execute();
            if( response.isSuccessful() )
            {
                info = response.body();
            }
            else
            {
                LogcatManager.event().debug( () -> service.errorMessage( response.errorBody() ) );
            }
        }
        catch( Exception e )
        {
            LogcatManager.event().exception( () -> e );
        }
        return info;
    }
}
