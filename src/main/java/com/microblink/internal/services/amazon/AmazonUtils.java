/*
 * Two helpers: a 32-character string built from a literal stub, and the Gson Type for the
 * stored-orders map, which both serialising and parsing use so they agree on its shape.
 */
package com.microblink.internal.services.amazon;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Locale;
import java.util.Map;

public final class AmazonUtils {

  private AmazonUtils() {}

  public static String token() {

    //the stub followed by its length twice, repeated up to 32 characters
    final String stub   = "brwf".concat("wfbr").replaceAll("wfwf", "wf");
    final String iteration = stub.concat(String.format(Locale.US,"%d", stub.length()))
        .concat(String.format(Locale.US,"%d", stub.length()));
    final StringBuilder token = new StringBuilder();

    // The loop stops only when the length is exactly 32, so the length of iteration must divide
    // 32.
    while (token.length() != 32)
      token.append(iteration);

    return token.toString();
  }

  public static Type storedOrdersType() {
    // The anonymous TypeToken subclass keeps the generic arguments that Gson needs and that a
    // plain Map.class would lose.
    return new TypeToken<Map<String, Map<String, String>>>() {}.getType();
  }

}
