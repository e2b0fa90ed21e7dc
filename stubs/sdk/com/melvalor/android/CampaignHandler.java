// Stand-in for Melvalor's public CampaignHandler (see com/melvalor/android/Melvalor.java): receives the campaigns
// of one target.
package com.melvalor.android;

public interface CampaignHandler {
    void handleCampaign(Campaign campaign);
}
