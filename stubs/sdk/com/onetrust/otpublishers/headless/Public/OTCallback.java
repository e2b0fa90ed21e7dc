// Stand-in for OneTrust's headless consent SDK callback (com.onetrust.otpublishers.headless, served by no registry
// reachable here): the outcome of OTPublishersHeadlessSDK.startSDK.
package com.onetrust.otpublishers.headless.Public;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public interface OTCallback {
    void onSuccess(OTResponse otSuccessResponse);

    void onFailure(OTResponse otErrorResponse);
}
