// Stand-in for Melvalor's public ClientConfiguration (see com/melvalor/android/Melvalor.java).
package com.melvalor.android;

public final class ClientConfiguration {
    private final String account;
    private final String dataset;
    private final boolean usePushNotifications;

    private ClientConfiguration(Builder builder) {
        account = builder.account;
        dataset = builder.dataset;
        usePushNotifications = builder.usePushNotifications;
    }

    public String getAccount() {
        return account;
    }

    public String getDataset() {
        return dataset;
    }

    public boolean isUsePushNotifications() {
        return usePushNotifications;
    }

    public static final class Builder {
        private String account;
        private String dataset;
        private boolean usePushNotifications;

        public Builder account(String account) {
            this.account = account;
            return this;
        }

        public Builder dataset(String dataset) {
            this.dataset = dataset;
            return this;
        }

        public Builder usePushNotifications(boolean usePushNotifications) {
            this.usePushNotifications = usePushNotifications;
            return this;
        }

        public ClientConfiguration build() {
            return new ClientConfiguration(this);
        }
    }
}
