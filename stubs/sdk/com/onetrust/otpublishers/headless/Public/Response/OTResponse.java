// Stand-in for OneTrust's headless consent SDK response (com.onetrust.otpublishers.headless, served by no registry
// reachable here): a code and a message for a startSDK outcome.
package com.onetrust.otpublishers.headless.Public.Response;

public final class OTResponse {
    private final String responseType;
    private final int responseCode;
    private final String responseMessage;

    public OTResponse(String responseType, int responseCode, String responseMessage) {
        this.responseType = responseType;
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }

    public String getResponseType() { return responseType; }

    public int getResponseCode() { return responseCode; }

    public String getResponseMessage() { return responseMessage; }
}
