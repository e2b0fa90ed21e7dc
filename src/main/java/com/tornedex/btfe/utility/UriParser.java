/*
 * Reads a Uri into an HttpFile; failures surface as IOException.
 */
package com.tornedex.btfe.utility;

import android.net.Uri;

import com.tornedex.btfe.models.HttpFile;

import java.io.IOException;

public interface UriParser {

  HttpFile parse(Uri uri) throws IOException;
}
