package com.microblink.internal.services.amazon;

import com.microblink.AmazonCredentials;

import java.util.Map;

/**
 * The contracts below report failure through false, null or an empty map rather than by throwing.
 */
public interface AmazonService {

  /*
  returns true if the credentials have been successfully stored in shared preferences.
  returns false otherwise, or if an exception, or error has occurred.
   */
  boolean applyCredentials(AmazonCredentials credentials);

  /*
  attempts to load stored credentials.
  if successfully loaded (not null and not empty), returns the same.
  otherwise, clears them and returns null
   */
  AmazonCredentials credentials();

  /*
  removes previously stored orders from shared preferences, combines the provided map
  with orders found for the same email and saves the result in shared preferences.
  returns true if those orders have been successfully stored. for any other use case
  including failure, null, empty, and so on, returns false, instead.
   */
  boolean applyStoredOrders(AmazonCredentials credentials, Map<String, String> payload);

  /*
  clears whatever credentials have been previously stored and returns the result.
  returns true if previously stored credentials have been cleared successfully.
  otherwise, returns false
   */
  boolean clearCredentials();

  /*
  removes previously stored orders and returns the result.
  returns true if orders have been cleared or none was found.
  otherwise, returns false
   */
  boolean clearOrders();

  /*
  attempts to return the java script, either downloaded, read from a previously
  downloaded file or loaded from assets. returns null on failure.
   */
  String javaScript();

  /*
  attempts to load previously stored orders.
  if credentials are not provided, returns an empty map.
  if no orders can be found to be stored, returns an empty map as well.
  otherwise, returns the orders (payload) found.
   */
  Map<String, String> storedOrders(AmazonCredentials credentials);
}
