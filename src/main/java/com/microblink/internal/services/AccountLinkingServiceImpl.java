/*
 * Reports an account-linking error to a remote endpoint as a form-encoded POST and turns the
 * outcome into a status string. The method builds the form fields, sends them through a Retrofit
 * client that ServiceGenerator creates from AccountLinkingServices, and runs the call on the
 * calling thread, so it blocks until the server answers.
 */
package com.microblink.internal.services;

import com.microblink.core.Timberland;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.services.ServiceGenerator;

import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Response;

public class AccountLinkingServiceImpl implements AccountLinkingService {

  @Override public String error(
      int bannerId,
      String message,
      int errorType,
      String html,
      int page,
      String sdkVersion
  ) {

    try {

      // Null or empty text values are sent as empty strings, so every field is present in the
      // form, and the linked map keeps the fields in the order they are put.
      Map<String, String> fields = new LinkedHashMap<>();
      //retailer banner ID
      fields.put("banner_id", String.valueOf(bannerId));
      //the error message
      fields.put("error_message", StringUtils.isNullOrEmpty(message) ? "" : message);
      //an integer that represents the error type
      fields.put("error_type", String.valueOf(errorType));
      //HTML source code
      fields.put("html", StringUtils.isNullOrEmpty(html) ? "" : html);
      //the page number associated with the error message
      fields.put("page_number", String.valueOf(page));
      //the version of the sdk
      fields.put("sdk_version", StringUtils.isNullOrEmpty(sdkVersion) ? "" : sdkVersion);

      final String endPoint = "https://licensing.sdk-vendor.example/api/retailers/account_linking_errors";
      final Response<String> response = ServiceGenerator
          .createService(AccountLinkingServices.class)
          .error(endPoint, fields)
          .execute();
      // Never throws: the caller gets the fixed success text, the message taken from the error
      // body, or, through the catch below, the exception's toString.
      return response.isSuccessful() ? "promotion logs successful!" : ServiceGenerator.errorMessage(response.errorBody());

    } catch (Exception e) {

      Timberland.e(e);
      return e.toString();

    }

  }

}
