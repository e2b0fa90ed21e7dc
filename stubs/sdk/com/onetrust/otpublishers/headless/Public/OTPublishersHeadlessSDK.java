// Stand-in for OneTrust's headless consent SDK (com.onetrust.otpublishers.headless, served by no registry reachable
// here). The real SDK downloads the publisher's consent set-up for a domain id from a CDN; here that set-up is the
// plain one in DOMAIN_SETUP below (the four usual cookie groups, strictly necessary first), handed out by
// startSDK for any non-blank domain id. Consent per group: updatePurposeConsent stages a choice and saveConsent
// keeps the staged choices in the app's SharedPreferences; a group the user never chose reads as its set-up
// default (1, given), a group that isn't set up (or before a start) as -1. Nothing is sent anywhere.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;

import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public final class OTPublishersHeadlessSDK {
    private static final String PREFERENCES = "com.onetrust.otpublishers.headless";
    private static final String CONSENT_PREFIX = "consent.";
    private static final String INTERACTION_KEY = "lastInteractionType";

    private static final String DOMAIN_SETUP = "{"
            + "\"MainText\":\"Privacy Preference Center\","
            + "\"MainInfoText\":\"When you use this app, it may store or read information on your device, mostly as "
            + "cookies. Choose below which kinds you allow. Blocking some kinds may change how the app works for you.\","
            + "\"Groups\":["
            + "{\"CustomGroupId\":\"C0001\",\"GroupName\":\"Strictly Necessary Cookies\",\"Status\":1,"
            + "\"GroupDescription\":\"Needed for the app to work, such as signing in and keeping your choices. They "
            + "can't be switched off.\"},"
            + "{\"CustomGroupId\":\"C0002\",\"GroupName\":\"Performance Cookies\",\"Status\":1,"
            + "\"GroupDescription\":\"Count visits and show which screens are used most, so that the app can be "
            + "improved.\"},"
            + "{\"CustomGroupId\":\"C0003\",\"GroupName\":\"Functional Cookies\",\"Status\":1,"
            + "\"GroupDescription\":\"Remember your settings and offer extra features.\"},"
            + "{\"CustomGroupId\":\"C0004\",\"GroupName\":\"Targeting Cookies\",\"Status\":1,"
            + "\"GroupDescription\":\"Used by partners to show offers that suit your interests.\"}"
            + "]}";

    private final SharedPreferences preferences;
    private final Map<String, Boolean> stagedConsents = new HashMap<>();
    private JSONObject domainGroupData;

    public OTPublishersHeadlessSDK(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /** sdkParams: extra start options; none are used here. */
    public void startSDK(String storageLocation, String domainIdentifier, String languageCode, Object sdkParams,
                         OTCallback callback) {
        if (domainIdentifier == null || domainIdentifier.trim().isEmpty()) {
            callback.onFailure(new OTResponse("OT_ERROR", 400, "Invalid domain identifier"));
            return;
        }
        try {
            synchronized (this) {
                domainGroupData = new JSONObject(DOMAIN_SETUP);
            }
        } catch (JSONException e) {
            callback.onFailure(new OTResponse("OT_ERROR", 500, e.getMessage()));
            return;
        }
        callback.onSuccess(new OTResponse("OT_SUCCESS", 200, "Consent data for " + domainIdentifier + " loaded"));
    }

    /** The set-up's texts and groups, or null before a successful start. */
    public synchronized JSONObject getDomainGroupData() {
        return domainGroupData;
    }

    /** 1 given, 0 refused, -1 for a group that isn't set up. */
    public synchronized int getConsentStatusForGroupId(String groupId) {
        String key = CONSENT_PREFIX + groupId;
        if (preferences.contains(key)) {
            return preferences.getInt(key, -1);
        }
        JSONObject group = findGroup(groupId);
        return group == null ? -1 : group.optInt("Status", -1);
    }

    public synchronized void updatePurposeConsent(String groupId, boolean consent) {
        stagedConsents.put(groupId, consent);
    }

    /** Keeps every staged choice, and the kind of interaction that confirmed them. */
    public synchronized void saveConsent(String interactionType) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, Boolean> consent : stagedConsents.entrySet()) {
            editor.putInt(CONSENT_PREFIX + consent.getKey(), consent.getValue() ? 1 : 0);
        }
        editor.putString(INTERACTION_KEY, interactionType).apply();
        stagedConsents.clear();
    }

    private JSONObject findGroup(String groupId) {
        if (domainGroupData == null) {
            return null;
        }
        JSONArray groups = domainGroupData.optJSONArray("Groups");
        for (int i = 0; groups != null && i < groups.length(); i++) {
            JSONObject group = groups.optJSONObject(i);
            if (group != null && groupId.equals(group.optString("CustomGroupId"))) {
                return group;
            }
        }
        return null;
    }
}
