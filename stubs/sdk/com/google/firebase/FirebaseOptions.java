// Stand-in for Firebase's FirebaseOptions (com.google.firebase:firebase-common): the project settings the app
// builds from its string resources. No registry serves a firebase-common that runs with the other stand-ins here
// (see FirebaseApp). Holds the values it is given; nothing is sent anywhere.
package com.google.firebase;

public final class FirebaseOptions {
    private final String applicationId;
    private final String apiKey;
    private final String gcmSenderId;
    private final String storageBucket;
    private final String projectId;
    private final String databaseUrl;

    private FirebaseOptions(Builder builder) {
        applicationId = builder.applicationId;
        apiKey = builder.apiKey;
        gcmSenderId = builder.gcmSenderId;
        storageBucket = builder.storageBucket;
        projectId = builder.projectId;
        databaseUrl = builder.databaseUrl;
    }

    public String getApplicationId() { return applicationId; }

    public String getApiKey() { return apiKey; }

    public String getGcmSenderId() { return gcmSenderId; }

    public String getStorageBucket() { return storageBucket; }

    public String getProjectId() { return projectId; }

    public String getDatabaseUrl() { return databaseUrl; }

    public static final class Builder {
        private String applicationId;
        private String apiKey;
        private String gcmSenderId;
        private String storageBucket;
        private String projectId;
        private String databaseUrl;

        public Builder setApplicationId(String applicationId) { this.applicationId = applicationId; return this; }

        public Builder setApiKey(String apiKey) { this.apiKey = apiKey; return this; }

        public Builder setGcmSenderId(String gcmSenderId) { this.gcmSenderId = gcmSenderId; return this; }

        public Builder setStorageBucket(String storageBucket) { this.storageBucket = storageBucket; return this; }

        public Builder setProjectId(String projectId) { this.projectId = projectId; return this; }

        public Builder setDatabaseUrl(String databaseUrl) { this.databaseUrl = databaseUrl; return this; }

        /**
         * No value is checked here, so build succeeds without an application id; Firebase's
         * FirebaseOptions requires a non-empty application id and API key and throws when either
         * is missing.
         */
        public FirebaseOptions build() {
            return new FirebaseOptions(this);
        }
    }
}
