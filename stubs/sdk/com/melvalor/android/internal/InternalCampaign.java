// Stand-in for Melvalor's campaign data (see com/melvalor/android/Melvalor.java) and the stats sent about it.
package com.melvalor.android.internal;

import com.melvalor.android.Campaign;
import com.melvalor.android.internal.util.JsonUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class InternalCampaign implements Campaign {
    public final String campaignId;
    public final String campaignName;
    public final String experienceId;
    public final boolean controlGroup;
    public boolean isTest;

    public InternalCampaign(String campaignId, String campaignName, String experienceId, boolean controlGroup) {
        this.campaignId = campaignId;
        this.campaignName = campaignName;
        this.experienceId = experienceId;
        this.controlGroup = controlGroup;
    }

    @Override
    public boolean isControlGroup() {
        return controlGroup;
    }

    @Override
    public String getCampaignName() {
        return campaignName;
    }

    @Override
    public String getCampaignId() {
        return campaignId;
    }

    /** One stat of the given type ("i", "c", "d") for the campaign's experience. */
    public static JSONArray buildStats(Campaign campaign, String type) {
        InternalCampaign internal = (InternalCampaign) campaign;
        JSONArray stats = new JSONArray();
        stats.put(buildStat(type, internal.experienceId, null, internal.controlGroup));
        return stats;
    }

    public static JSONObject buildStat(String type, String experienceId, String piks, boolean controlGroup) {
        JSONObject stat = new JSONObject();
        JsonUtil.put(stat, "type", type);
        JsonUtil.put(stat, "eid", experienceId);
        JsonUtil.put(stat, "piks", piks);
        JsonUtil.put(stat, "cg", controlGroup);
        return stat;
    }
}
