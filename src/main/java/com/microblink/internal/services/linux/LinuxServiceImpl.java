/*
 * Sends one image frame to a remote recognition endpoint as a multipart request and turns the
 * reply into a LinuxResponse. Each call takes a frame index from the MetaData and encrypts the
 * receipt id plus the current epoch seconds into a token. It then posts the frame bytes with the
 * metadata fields and parses the JSON body. Every outcome (empty body, error field set, clean
 * success, HTTP failure or thrown exception) is reported to the WorkerService as a LinuxMessage
 * before returning, and every path except a parsed body returns LinuxService.EMPTY.
 */
package com.microblink.internal.services.linux;

import android.content.Context;

import com.microblink.WorkerService;
import com.microblink.WorkerServiceImpl;
import com.microblink.core.internal.DateUtils;
import com.microblink.core.internal.SerializationUtils;
import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.core.internal.services.ServiceUtils;
import com.microblink.internal.LinuxMessage;
import com.microblink.internal.NativeLibraryLoader;
import com.microblink.logcat.LogcatManager;
import com.microblink.security.CryptoState;
import com.microblink.security.CryptoStateManager;

import java.nio.charset.StandardCharsets;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public final class LinuxServiceImpl implements LinuxService {

    static {
        // Runs once when the class is initialized, so the native library is loaded before any
        // instance can be built or execute can run.
        NativeLibraryLoader.loadNativeLibrary();
    }

    private final WorkerService workerService;

    public LinuxServiceImpl(Context context) {
        // Keeps the application context rather than the one passed in, so the worker service holds
        // a context that lives as long as the process.
        this.workerService = new WorkerServiceImpl(context.getApplicationContext());
    }

    @Override
    public LinuxResponse execute(ByteFrame byteFrame, MetaData metaData) {
        // Read before the try block so the catch block can still report which frame the failure
        // belongs to.
        int frame = metaData.nextFrameIndex();
        try {
            // encrypt the receipt id together with the current time in seconds
            long timestamp = DateUtils.nowInMilliseconds() / 1000;
            // For a receipt id "abc" at 1000 seconds this gives "abc&1000"; dividing milliseconds
            // by 1000 drops the sub-second part.
            String clearText = metaData.blinkReceiptId() + "&" + timestamp;
            // The token is encrypted under the RECOGNIZER_API state from the UTF-8 bytes of the
            // clear text and travels as one plain-text multipart field.
            String encryptedToken = CryptoStateManager.crypto().encrypt(CryptoState.RECOGNIZER_API, clearText.getBytes(StandardCharsets.UTF_8));

            //gather information to send to Linux
            byte[] data = byteFrame.contents();
            // The name is derived from the frame index and the metadata and becomes the file name
            // of the "image" form part.
            String frameName = byteFrame.name(frame, metaData);
            LinuxRemoteService service = ServiceGenerator.getInstance().createService(LinuxRemoteService.class);

            //make the request
            Call<String> call = service.recognize(
                    "https://scan.ocr-service.example/parse.php",
                    MultipartBody.Part.createFormData("image", frameName, RequestBody.create(data, byteFrame.type())),
                    RequestBody.create(metaData.blinkReceiptId(), ServiceUtils.MULTI_MEDIA_TYPE),
                    RequestBody.create(Integer.toString(frame), ServiceUtils.MULTI_MEDIA_TYPE),
                    RequestBody.create(metaData.versionName(), ServiceUtils.MULTI_MEDIA_TYPE),
                    RequestBody.create(encryptedToken, ServiceUtils.MULTI_MEDIA_TYPE),
                    RequestBody.create(metaData.countryCode(), ServiceUtils.MULTI_MEDIA_TYPE),
                    RequestBody.create(metaData.packageName(), ServiceUtils.MULTI_MEDIA_TYPE),
                    RequestBody.create(String.valueOf(0), ServiceUtils.MULTI_MEDIA_TYPE),
                    RequestBody.create(String.valueOf(metaData.bannerId()), ServiceUtils.MULTI_MEDIA_TYPE)
            );

            // Synchronous call: it blocks the calling thread until the reply arrives, and any
            // network or I/O failure goes to the catch block.
            Response<String> response = call.execute();

            // successful response
            if (response.isSuccessful()) {
                String body = response.body();

                // empty payload body
                if (StringUtils.isNullOrEmpty(body)) {
                    // A 2xx reply with a null or empty body counts as no result: a fixed note is
                    // logged with the status code and EMPTY is returned.
                    LinuxMessage message = new LinuxMessage(
                            metaData.blinkReceiptId(),
                            metaData.toJson(),
                            "Success response, but no body payload",
                            response.code(),
                            ServiceUtils.duration(response.raw()),
                            frame,
                            data.length);
                    workerService.linux(message);
                    return LinuxService.EMPTY;
                }

                // map response to POJO
                LinuxResponse linuxResponse = SerializationUtils.gson.fromJson(body, LinuxResponse.class);

                // inspect the error field straight away that linux provides to us
                String error = linuxResponse.error();
                // A non-empty error field overrides the HTTP success. The parsed response is
                // marked unsuccessful but still returned, so the caller can read the error, and
                // the raw body is logged.
                if (!StringUtils.isNullOrEmpty(error)) {
                    LogcatManager.event().debug(() -> error);
                    linuxResponse.success(false);
                    LinuxMessage message = new LinuxMessage(
                            metaData.blinkReceiptId(),
                            metaData.toJson(),
                            body,
                            response.code(),
                            ServiceUtils.duration(response.raw()),
                            frame,
                            data.length);
                    workerService.linux(message);
                    return linuxResponse;
                }

                // successful response with valid payload and without error, must be success
                linuxResponse.success(true);
                // Only reached when the status is 2xx, the body is non-empty and the error field
                // is empty; the raw body is logged alongside the timing and byte count.
                LinuxMessage message = new LinuxMessage(
                        metaData.blinkReceiptId(),
                        metaData.toJson(),
                        body,
                        response.code(),
                        ServiceUtils.duration(response.raw()),
                        frame,
                        data.length);
                workerService.linux(message);
                return linuxResponse;
            }

            // request not successful
            String errorMessage = ServiceUtils.errorMessage(response.errorBody());
            LogcatManager.event().debug(() -> errorMessage);
            // Non-2xx status: the error body text is logged with the real status code and
            // duration, and the caller gets EMPTY.
            LinuxMessage message = new LinuxMessage(
                    metaData.blinkReceiptId(),
                    metaData.toJson(),
                    errorMessage,
                    response.code(),
                    ServiceUtils.duration(response.raw()),
                    frame,
                    data.length);
            workerService.linux(message);
            return LinuxService.EMPTY;

        } catch (Throwable throwable) {
            // unknown error
            LogcatManager.event().exception(() -> throwable);
            // The catch takes Throwable, so Errors are reported too; -1 marks the status code,
            // duration and size because no response exists.
            LinuxMessage message = new LinuxMessage(
                    metaData.blinkReceiptId(),
                    metaData.toJson(),
                    throwable.toString(),
                    -1,
                    -1L,
                    frame,
                    -1L);
            workerService.linux(message);
            return LinuxService.EMPTY;
        }
    }

}
