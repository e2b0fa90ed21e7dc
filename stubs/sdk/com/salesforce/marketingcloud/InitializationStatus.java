// Stand-in for Salesforce Marketing Cloud's InitializationStatus (com.salesforce.marketingcloud, served by no
// registry reachable here): whether MarketingCloudSdk.init left an SDK that can be used, and why not.
package com.salesforce.marketingcloud;

public final class InitializationStatus {
    private final boolean usable;
    private final String message;

    InitializationStatus(boolean usable, String message) {
        this.usable = usable;
        this.message = message;
    }

    public boolean isUsable() { return usable; }

    public String getMessage() { return message; }
}
