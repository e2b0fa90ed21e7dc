/*
 * Gives callers access to stored account credentials, stored orders, the JavaScript text and error
 * reports, moving each blocking AmazonService call onto the shared IO executor and returning a
 * Play services Task. Where a plain return value is enough, Tasks.call does the work. storeOrders,
 * storedOrders and javaScript instead create a TaskCompletionSource that the background work
 * completes through completeWithResult, completeWithException or the private Now helpers. The
 * service is built in the constructor, and its storage is usable only after the InitializeCallback
 * reports completion. The Sync, fetch and report methods run on whichever thread calls them.
 */
package com.microblink.internal.services.amazon;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.microblink.AmazonCredentials;
import com.microblink.BlinkReceiptSdk;
import com.microblink.core.InitializeCallback;
import com.microblink.core.Retailer;
import com.microblink.core.Timberland;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.internal.services.AccountLinkingServiceImpl;

import java.util.Map;
import java.util.Objects;

public final class AmazonRepository {

  private final Context            context;
  private final AmazonService      service;

  public AmazonRepository(Context context, InitializeCallback callback) {
    // Keeps only the application context of the given context; a null context throws
    // NullPointerException before the service is built and the callback is passed on.
    this.context = Objects.requireNonNull(context).getApplicationContext();
    service = new AmazonServiceImpl(this.context, callback);
  }

  /**
   * Fulfils the source with a result; if setResult throws, the exception is logged and set on the
   * source instead.
   */
  public static void completeWithResult(TaskCompletionSource source, String result) {
    try {
      source.setResult(result);
    } catch (Exception e) {
      Timberland.e(e);
      source.setException(e);
    }
  }

  public static void completeWithException(TaskCompletionSource source, Exception exception) {
    Timberland.e(exception);
    source.setException(exception);
  }

  private void applyStoredOrdersNow(
      TaskCompletionSource source,
      AmazonCredentials credentials,
      Map<String, String> payload
  ) {
    // Runs on the IO thread started by storeOrders; the service's boolean becomes the task result,
    // and anything it throws fails the task.
    try {
      //noinspection ConstantConditions
      source.setResult(service.applyStoredOrders(credentials, payload));
    } catch (Exception e) {
      Timberland.e(e);
      source.setException(e);
    }
  }

  private void storedOrdersNow(TaskCompletionSource source, AmazonCredentials credentials) {
    try {
      source.setResult(service.storedOrders(credentials));
    } catch (Exception e) {
      Timberland.e(e);
      source.setException(e);
    }
  }

  public Task<Boolean> applyCredentials(AmazonCredentials credentials) {
    // Tasks.call turns an exception thrown by the service into a failed task, while a plain false
    // result still completes the task successfully.
    return Tasks.call(ExecutorSupplier.getInstance().io(), () -> applyCredentialsSync(credentials));
  }

  private Boolean applyCredentialsNow(AmazonCredentials credentials) {
    return service.applyCredentials(credentials);
  }

  public Boolean applyCredentialsSync(AmazonCredentials credentials) {
    return applyCredentialsNow(credentials);
  }

  public Task<Boolean> clearCredentials() {
    return Tasks.call(ExecutorSupplier.getInstance().io(), () -> clearCredentialsSync());
  }

  private Boolean clearCredentialsNow() {
    // Any exception is logged and turned into FALSE, so the task from clearCredentials succeeds
    // even when clearing fails.
    try {
      return service.clearCredentials();
    } catch (Exception e) {
      Timberland.e(e);
      return Boolean.FALSE;
    }
  }

  public Task<Boolean> clearOrders() {
    return Tasks.call(ExecutorSupplier.getInstance().io(), service::clearOrders);
  }

  public Task<AmazonCredentials> credentials() {
    return Tasks.call(ExecutorSupplier.getInstance().io(), service::credentials);
  }

  public Boolean clearCredentialsSync() {
    return clearCredentialsNow();
  }

  public Task<String> error(String message, String html) {
    // The task's string is either the status returned by AccountLinkingServiceImpl or an
    // exception's text, so a rejected report does not fail the task.
    return Tasks.call(ExecutorSupplier.getInstance().io(), () -> reportAccountLinkingError(message, html));
  }

  private String logAccountLinkingError(String message, String html) {

    try {

      AccountLinkingServiceImpl service = new AccountLinkingServiceImpl();
      int bannerId = Retailer.AMAZON.bannerId();
      // A missing SDK version name throws here and is caught below, so the caller gets the
      // exception text and no request is sent.
      String sdkVersion = Objects.requireNonNull(BlinkReceiptSdk.versionName(context));
      return service.error(bannerId, message, 0/*error type*/, html, 0/*page number*/, sdkVersion);

    } catch (Exception e) {

      Timberland.e(e);
      return e.toString();

    }

  }

  public String reportAccountLinkingError(String message, String html) {
    return logAccountLinkingError(message, html);
  }

  private String javaScriptNow() {
    // Returns null instead of throwing, so a failed load still completes the javaScript task
    // successfully, with null as its result.
    try {
      return service.javaScript();
    } catch (Exception e) {
      Timberland.e(e);
      return null;
    }
  }

  public String fetchJavaScript() {
    return javaScriptNow();
  }

  public Task<String> javaScript() {

    // The inner Tasks.call task is relayed into this separate source: the listeners copy its
    // result or failure across, and a failure to schedule the work fails the returned task
    // directly.
    TaskCompletionSource source = new TaskCompletionSource();

    try {

      Task<String> task = Tasks.call(ExecutorSupplier.getInstance().io(), () -> fetchJavaScript());
      //noinspection ConstantConditions
      task.addOnSuccessListener(result -> completeWithResult(source, result))
          .addOnFailureListener(exception -> completeWithException(source, exception));

    } catch (Exception e) {
      Timberland.e(e);
      source.setException(e);
    }

    return source.getTask();

  }

  public void applyStoredOrders(
      TaskCompletionSource source,
      AmazonCredentials credentials,
      Map<String, String> payload
  ) {
    applyStoredOrdersNow(source, credentials, payload);
  }

  public Task<Boolean> storeOrders(AmazonCredentials credentials, Map<String, String> payload) {

    // Returns at once; the task completes when applyStoredOrders finishes on the IO executor, and
    // if the executor rejects the work, the task fails with that exception.
    TaskCompletionSource source = new TaskCompletionSource();

    try {
      ExecutorSupplier.getInstance().io().execute(() -> applyStoredOrders(source, credentials, payload));
    } catch (Exception e) {
      Timberland.e(e);
      source.setException(e);
    }

    return source.getTask();

  }

  public void fetchStoredOrders(TaskCompletionSource source, AmazonCredentials credentials) {
    storedOrdersNow(source, credentials);
  }

  public Task<Map<String, String>> storedOrders(AmazonCredentials credentials) {

    // Follows the storeOrders pattern: the map from the service, which is empty when nothing
    // matches, becomes the task result.
    TaskCompletionSource source = new TaskCompletionSource();

    try {
      ExecutorSupplier.getInstance().io().execute(() -> fetchStoredOrders(source, credentials));
    } catch (Exception e) {
      Timberland.e(e);
      source.setException(e);
    }

    return source.getTask();

  }

}
