// Stand-in for Salesforce Marketing Cloud's MarketingCloudConfig (com.salesforce.marketingcloud, served by no
// registry reachable here): the app's Marketing Cloud ids, given to MarketingCloudSdk.init.
package com.salesforce.marketingcloud;

public final class MarketingCloudConfig {
    private final String applicationId;
    private final String accessToken;
    private final String senderId;
    private final boolean inboxEnabled;

    private MarketingCloudConfig(Builder builder) {
        applicationId = builder.applicationId;
        accessToken = builder.accessToken;
        senderId = builder.senderId;
        inboxEnabled = builder.inboxEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String applicationId() { return applicationId; }

    public String accessToken() { return accessToken; }

    public String senderId() { return senderId; }

    public boolean inboxEnabled() { return inboxEnabled; }

    public static final class Builder {
        private String applicationId;
        private String accessToken;
        private String senderId;
        private boolean inboxEnabled;

        public Builder setApplicationId(String applicationId) { this.applicationId = applicationId; return this; }

        public Builder setAccessToken(String accessToken) { this.accessToken = accessToken; return this; }

        public Builder setSenderId(String senderId) { this.senderId = senderId; return this; }

        public Builder setInboxEnabled(boolean inboxEnabled) { this.inboxEnabled = inboxEnabled; return this; }

        public MarketingCloudConfig build() {
            return new MarketingCloudConfig(this);
        }
    }
}
