/*
 * Uploads one frame as a multipart request and reports the outcome as a FrameUploadStatus. call()
 * reads the file and the descriptor-derived values from FrameUpload, turns each into its own text
 * part, and sends them all through the receipt service in one blocking request. It wraps the
 * response body, the server's error message or the caught exception's text into the status.
 */
package com.microblink;

import com.microblink.core.internal.StringUtils;
import com.microblink.core.internal.services.ServiceGenerator;
import com.microblink.core.internal.services.ServiceUtils;
import com.microblink.internal.services.receipt.ReceiptRemoteService;
import com.microblink.logcat.LogcatManager;

import java.io.File;
import java.util.concurrent.Callable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

final class FrameUploadCallable implements Callable<FrameUploadStatus> {

    private final FrameUpload data;

    public FrameUploadCallable(FrameUpload data) {
        this.data = data;
    }

    @Override
    public FrameUploadStatus call() {
        try {
            File file = data.file();
            String fileName = file.getName();
            RequestBody fileRequestBody = RequestBody.create(file, ServiceUtils.MULTI_MEDIA_TYPE);
            // The file goes under the form field receipt_images[image], with its on-disk name as
            // the filename.
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("receipt_images[image]", fileName, fileRequestBody);

            String receiptId = data.id();

            // A null or empty id, as from a frame without a descriptor, becomes an empty string,
            // so the receipt-id part is always sent, empty when unknown.
            if (StringUtils.isNullOrEmpty(receiptId)) {
                receiptId = "";
            }

            // For example, descriptor index 2 is sent as "3", and a frame without a descriptor
            // (index -1) is sent as "0".
            RequestBody pageIndexRequestBody = RequestBody.create(Integer.toString(data.index() + 1), ServiceUtils.MULTI_MEDIA_TYPE); // page index is 1 based

            // material type is always sent as 0
            RequestBody materialTypeRequestBody = RequestBody.create(Float.toString(0f), ServiceUtils.MULTI_MEDIA_TYPE);

            RequestBody receiptIdRequestBody = RequestBody.create(receiptId, ServiceUtils.MULTI_MEDIA_TYPE);

            float blurScore = data.blurScore();
            RequestBody blurScoreRequestBody = RequestBody.create(Float.toString(blurScore), ServiceUtils.MULTI_MEDIA_TYPE);

            boolean blurry = data.isBlurry();
            RequestBody blurryRequestBody = RequestBody.create(Boolean.toString(blurry), ServiceUtils.MULTI_MEDIA_TYPE);


            boolean notReceipt = data.notReceipt();
            RequestBody notReceiptRequestBody = RequestBody.create(Boolean.toString(notReceipt), ServiceUtils.MULTI_MEDIA_TYPE);

            boolean isScreen = data.isScreen();
            RequestBody isScreenRequestBody = RequestBody.create(Boolean.toString(isScreen), ServiceUtils.MULTI_MEDIA_TYPE);

            // execute() runs the request on the calling thread and blocks until the response
            // arrives, so this callable belongs on a background executor, not the main thread.
            Response<String> serverResponse =
                    ServiceGenerator.getInstance()
                            .createService(ReceiptRemoteService.class)
                            .images(
                                    "https://licensing-local.uploads.example/api/receipt_images",
                                    filePart,
                                    pageIndexRequestBody,
                                    materialTypeRequestBody,
                                    receiptIdRequestBody,
                                    blurScoreRequestBody,
                                    blurryRequestBody,
                                    notReceiptRequestBody,
                                    isScreenRequestBody)
                            .execute();
            if (serverResponse.isSuccessful()) {
                String body = serverResponse.body();
                // A successful response with no body still counts as success, with an empty string
                // in place of null.
                return new FrameUploadStatus(data, true, body == null ? "" : body);
            } else {
                String error = ServiceUtils.errorMessage(serverResponse.errorBody());
                return new FrameUploadStatus(data, false, error);
            }
        } catch (Exception e) {
            LogcatManager.event().exception(() -> e);
            return new FrameUploadStatus(data, false, e.toString());
        }
    }
}
