/*
 * Content provider used as an initialization hook. When Android creates it, onCreate initializes
 * the SDK with the provider's context. Every data operation returns null or zero.
 */
package com.microblink;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.microblink.camera.util.Log;

@Keep
public final class BlinkRecognizerProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        // Initializes the SDK when the provider is created
        try {
            final Context appContext = getContext();
            // getContext() can return null; initialization is then skipped without error.
            if (appContext != null) {
                BlinkReceiptSdk.initialize(appContext);
            }
        } catch (Exception exception) {
            // Any exception during initialization is logged and swallowed, so provider creation
            // still succeeds.
            Log.e("BlinkRecognizerProvider", exception.toString());
        }
        // Returns true whether or not initialization succeeded.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(final Uri uri, final @Nullable String[] projection, final @Nullable String selection, final @Nullable String[] selectionArgs, final @Nullable String sortOrder) {
        return null;
    }

    @Nullable
    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(final Uri uri, final @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(final Uri uri, final @Nullable String selection, final @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(final Uri uri, final @Nullable ContentValues values, final @Nullable String selection, final @Nullable String[] selectionArgs) {
        return 0;
    }
}
