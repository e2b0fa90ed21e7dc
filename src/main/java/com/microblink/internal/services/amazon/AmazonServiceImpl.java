/*
 * Keeps account credentials and stored orders, grouped by email, in encrypted SharedPreferences,
 * and supplies a decrypted JavaScript text. The constructor loads the preferences asynchronously.
 * sharedPreferences stays null until the callback's onComplete fires, and before then the storage
 * methods land in their catch blocks and return false, null or an empty map. Orders are saved as
 * one Gson JSON string under STORED_ORDERS_KEY, mapping each email to its order map. For the
 * script, the server's Last-Modified time is compared with a time cached in the same preferences
 * to decide whether to download again, with a local file and then the assets copy as fallbacks.
 */
package com.microblink.internal.services.amazon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Tasks;
import com.microblink.AmazonCredentials;
import com.microblink.core.AESCrypt;
import com.microblink.core.InitializeCallback;
import com.microblink.core.Timberland;
import com.microblink.core.internal.DateUtils;
import com.microblink.core.internal.ExecutorSupplier;
import com.microblink.core.internal.IOUtils;
import com.microblink.core.internal.SecureMasks;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.services.ScriptRemoteService;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.internal.EncryptedStorageLoader;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.ResponseBody;

import okio.BufferedSink;
import okio.Okio;

import retrofit2.Response;

public final class AmazonServiceImpl implements AmazonService {

  /**
   * Bundled encrypted script, decrypted and used when neither a download nor the local file gives
   * any text.
   */
  private static final String ASSETS_FILE               = "microblink/amazon-scrape.alp";
  private static final String AMAZON_SHARED_PREFERENCES = "com.microblink.digital.Amzn";
  /**
   * Preference key holding the server time, in milliseconds, of the script last written to
   * FILE_NAME.
   */
  private static final String LAST_MODIFIED             = "LAST_MODIFIED";
  public static final  String FILE_NAME                 = "amazon-scrape.alp";
  private static final String EMAIL_KEY                 = "EMAIL";
  private static final String PASSWORD_KEY              = "PASSWORD";
  private static final String STORED_ORDERS_KEY         = "STORED_ORDERS";

  /**
   * Null until the encrypted preferences finish loading; it is assigned only in
   * onPreferencesLoaded.
   */
  private SharedPreferences sharedPreferences;
  private final Context     context;

  public AmazonServiceImpl(Context context, InitializeCallback callback) {

    this.context = Objects.requireNonNull(context).getApplicationContext();

    // The loader runs on the IO executor: success stores the preferences and calls onComplete, and
    // failure reports onException. If scheduling itself throws, onException is called
    // synchronously from this constructor.
    try {
      //noinspection ConstantConditions
      Tasks.call(ExecutorSupplier.getInstance().io(), new EncryptedStorageLoader(context, AMAZON_SHARED_PREFERENCES)).addOnSuccessListener(preferences -> completeInitialization(callback, preferences)).addOnFailureListener(exception -> onInitError(callback, exception));
    } catch (Exception e) {
      Timberland.e(e);
      callback.onException(e);
    }

  }

  private void onPreferencesLoaded(InitializeCallback callback, SharedPreferences preferences) {
    sharedPreferences = preferences;
    callback.onComplete();
  }

  public static void onInitError(InitializeCallback callback, Exception e) {
    Timberland.e(e);
    callback.onException(e);
  }

  @SuppressLint("ApplySharedPref")
  private void cacheLastModified(long time) {
    try {
      //noinspection ConstantConditions
      sharedPreferences.edit().putLong(LAST_MODIFIED, time).commit();
    } catch (Exception e) {
      Timberland.e(e);
    }
  }

  private Date cachedLastModified() {

    try {

      // -1 marks an absent value, so a missing key yields null, which makes javaScript download
      // the script again.
      long milliseconds = sharedPreferences.getLong(LAST_MODIFIED, -1);

      if (milliseconds != -1)
        return new Date(milliseconds);

    } catch (Exception e) {
      Timberland.e(e);
    }

    return null;

  }

  @SuppressLint("ApplySharedPref")
  private void clearLastModified() {
    try {
      //noinspection ConstantConditions
      sharedPreferences.edit().remove(LAST_MODIFIED).commit();
    } catch (Exception e) {
      Timberland.e(e);
    }
  }

  /**
   * Requests only the remote script's Last-Modified header, with a single-try client, and parses
   * it with the HTTP date pattern below; a failed request, a missing header or a parse error all
   * give null.
   */
  private Date lastModified() {

    try {

      final String storageUrl = "https://resources.sdk-vendor.example/" + FILE_NAME;
      final Response response = ServiceGenerator
          .createSingleTryService(ScriptRemoteService.class)
          .lastModified(storageUrl)
          .execute();

      if (response.isSuccessful()) {

        //noinspection ConstantConditions
        final String lastModified = response.headers().get("Last-Modified");

        if (!StringUtils.isNullOrEmpty(lastModified))
          return DateUtils.parseDateTime(lastModified, "EEE, dd MMM yyyy HH:mm:ss zzz");

      } else
        Timberland.e(ServiceGenerator.errorMessage(response.errorBody()));

    } catch (Exception e) {
      Timberland.e(e);
    }

    return null;

  }

  /**
   * Downloads the encrypted script and returns it decrypted with the SecureMasks token; a failed
   * request, an empty body or a decryption error all log and return null.
   */
  private String script() {

    try {

      Timberland.d("downloading encrypted java script contents");

      @SuppressWarnings("ConstantConditions")
      String url = "https://files.sdk-vendor.example/sdk-resources/releases/download/1.0/" + AmazonServiceImpl.FILE_NAME;
      final Response<ResponseBody> response = ServiceGenerator
          .createService(ScriptRemoteService.class)
          .script(url)
          .execute();

      if (response.isSuccessful()) {

        ResponseBody httpResponse = response.body();

        if (httpResponse != null) {
          Timberland.d("decrypting java script contents");
          return AESCrypt.decrypt(SecureMasks.token(), httpResponse.string());
        }

      } else
        Timberland.e(ServiceGenerator.errorMessage(response.errorBody()));

    } catch (Exception e) {
      Timberland.e(e);
    }

    Timberland.d("failed to download remote java script. returning no contents");
    return null;

  }

  @SuppressLint("ApplySharedPref")
  @Override public boolean applyCredentials(AmazonCredentials credentials) {

    try {

      if (!credentials.has()) {
        Timberland.e("unable to apply credentials due to missing username and or password");
        return false;
      }

      //noinspection ConstantConditions
      return sharedPreferences.edit().putString(EMAIL_KEY, credentials.email()).putString(PASSWORD_KEY, credentials.password()).commit();

    } catch (Exception e) {
      Timberland.e(e);
      return false;
    }

  }

  @SuppressLint("ApplySharedPref")
  @Override public boolean applyStoredOrders(AmazonCredentials credentials, Map<String, String> payload) {

    try {

      //read before the clear below, so orders stored for this email are merged, not lost
      String storedOrders          = sharedPreferences.getString(STORED_ORDERS_KEY, "");

      //clears whatever is currently stored before applying
      clearOrders();

      // The old orders are already removed at this point, so returning false here leaves no orders
      // stored for any email.
      if (!credentials.has()) {
        Timberland.e("credentials weren't provided while fetching orders");
        return false;
      }

      String email = credentials.email();

      if (StringUtils.isNullOrEmpty(email)) {
        Timberland.e("email encryption failed!");
        return false;
      }

      // Only this email's entry is written, so orders saved under other emails are dropped.
      // Example: stored {a:{1:x,2:y}, b:{3:z}} plus payload {2:q,4:w} for email a gives
      // {a:{1:x,2:q,4:w}}; new values win when an order key repeats.
      Map<String, Map<String, String>> map = new HashMap<>(); //the map to include the email plus the orders to store
      Type type                    = AmazonUtils.storedOrdersType(); //common for serialization and deserialization

      map.put(email, payload);

      //if orders were stored before for the same email,
      //both old and new orders are combined
      if (!StringUtils.isNullOrEmpty(storedOrders)) {
        // If the old JSON cannot be parsed, the exception is logged and only the new payload is
        // saved.
        try {
          Map<String, Map<String, String>> stored = SerializationUtils.gson.fromJson(storedOrders, type);

          if (stored != null && !stored.isEmpty()) {
            Map<String, String> mappedOrders = stored.get(email);

            if (mappedOrders != null && !mappedOrders.isEmpty()) {
              mappedOrders.putAll(payload);
              map.put(email, mappedOrders);
            }
          }
        } catch (Exception e) {
          Timberland.e(e);
        }
      }

      String json = SerializationUtils.gson.toJson(map, type);

      // An empty JSON string falls through to false; otherwise the result is whether the
      // synchronous commit succeeded.
      if (!StringUtils.isNullOrEmpty(json))
        return sharedPreferences.edit().putString(STORED_ORDERS_KEY, json).commit();

    } catch (Exception e) {
      Timberland.e(e);
    }

    return false;

  }

  public void completeInitialization(InitializeCallback callback, SharedPreferences preferences) {
    onPreferencesLoaded(callback, preferences);
  }

  @SuppressLint("ApplySharedPref")
  @Override public boolean clearCredentials() {

    try {
      //noinspection ConstantConditions
      return sharedPreferences.edit().remove(EMAIL_KEY).remove(PASSWORD_KEY).commit();
    } catch (Exception e) {
      Timberland.e(e);
      return false;
    }

  }

  @SuppressLint("ApplySharedPref")
  @Override public boolean clearOrders() {
    try {
      //noinspection ConstantConditions
      return sharedPreferences.edit().remove(STORED_ORDERS_KEY).commit();
    } catch (Exception e) {
      Timberland.e(e);
      return false;
    }
  }

  @Override public AmazonCredentials credentials() {

    try {

      String email    = sharedPreferences.getString(EMAIL_KEY, null);
      String password = sharedPreferences.getString(PASSWORD_KEY, null);

      // An incomplete pair is erased, so a lone email or password never remains; a failed read
      // also clears both and returns null.
      if (StringUtils.isNullOrEmpty(email) || StringUtils.isNullOrEmpty(password))
        clearCredentials(); //clears out incomplete information
      else
        return new AmazonCredentials(email, password);

    } catch (Exception e) {
      Timberland.e(e);
      clearCredentials();
    }

    return null;

  }

  @SuppressWarnings("ConstantConditions")
  @Override public String javaScript() {

    try {

      String source    = null;
      Date lastModified = lastModified();
      Date cachedModified = cachedLastModified();
      File file           = new File(context.getFilesDir(), FILE_NAME);

      Timberland.d("checking java script");

      // Downloads when either time is unknown or the server copy is newer; with equal times the
      // local file is used.
      if (lastModified == null || cachedModified == null || lastModified.after(cachedModified)) {

        Timberland.d("loading remote java script");
        source = script();

        if (!StringUtils.isNullOrEmpty(source)) {

          Timberland.d("loaded remote java script");
          //clear previously downloaded (now outdated) java script
          file.delete();
          // The file holds the already decrypted text, so the fallback below reads it without
          // decrypting, while the assets copy is decrypted on each use.
          BufferedSink sink = Okio.buffer(Okio.sink(file));
          sink.writeUtf8(source);
          sink.flush();
          sink.close();

          // Without a server time the cached time is cleared, so the next call sees cachedModified
          // as null and downloads again.
          if (lastModified != null)
            cacheLastModified(lastModified.getTime());
          else
            clearLastModified();

          return source;

        }

      }

      // Reached when no download was needed or the download returned nothing; an empty or
      // unreadable file leads on to the assets copy.
      if (file.exists()) {
        //falls back to a previously downloaded java script
        source = IOUtils.tryReadStream(new FileInputStream(file));
      }

      if (StringUtils.isNullOrEmpty(source)) {
        Timberland.d("java script not found in encrypted storage. loading from assets");
        source = AESCrypt.decrypt(SecureMasks.token(), Objects.requireNonNull(IOUtils.tryReadStream(context.getAssets().open(ASSETS_FILE))));
      }

      return source;

    } catch (Exception e) {

      Timberland.e(e);
      // Clearing the cached time makes the next call attempt a download after any failure here,
      // such as a file write error.
      clearLastModified();

      try {

        //falls back to the java script bundled in assets
        return AESCrypt.decrypt(SecureMasks.token(), Objects.requireNonNull(IOUtils.tryReadStream(context.getAssets().open(ASSETS_FILE))));

      } catch (Exception e1) {
        Timberland.e(e1);
        return null;
      }

    }

  }

  /**
   * Returns a new empty map for missing credentials, nothing stored, no entry for this email or an
   * exception; otherwise it returns the deserialised map for that email itself.
   */
  @SuppressWarnings("ConstantConditions")
  @Override public Map<String, String> storedOrders(AmazonCredentials credentials) {

    try {

      if (!credentials.has()) {
        Timberland.e("credentials not found when trying to fetch orders!");
        return new HashMap<>();
      }

      String storedOrders = sharedPreferences.getString(STORED_ORDERS_KEY, "");

      if (StringUtils.isNullOrEmpty(storedOrders)) {
        Timberland.d("no stored orders found in shared preferences!");
        return new HashMap<>();
      }

      Type map = AmazonUtils.storedOrdersType();
      Map<String, Map<String, String>> orders = SerializationUtils.gson.fromJson(storedOrders, map);

      if (orders == null || orders.isEmpty())
        return new HashMap<>();

      String email = credentials.email();

      if (StringUtils.isNullOrEmpty(email))
        return new HashMap<>();

      Map<String, String> payload = null;

      if (orders.containsKey(email))
        payload = orders.get(email);

      return payload == null ? new HashMap<>() : payload;

    } catch (Exception e) {
      Timberland.e(e);
    }

    return new HashMap<>();

  }

}
