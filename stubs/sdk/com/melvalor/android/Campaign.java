// Stand-in for Melvalor's public Campaign (see com/melvalor/android/Melvalor.java): a campaign shown to the user.
package com.melvalor.android;

public interface Campaign {
    boolean isControlGroup();

    String getCampaignName();

    String getCampaignId();
}
