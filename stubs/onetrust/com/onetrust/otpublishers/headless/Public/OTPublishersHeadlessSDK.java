// Stand-in for the OneTrust headless SDK (not served on Maven Central): the members the app calls.
// It fetches nothing: startSDK succeeds at once, and the consent of each group is kept in the
// app's preferences (-1 until given, then 1 granted or 0 refused). The consent screens are not
// drawn; showing them records nothing.
package com.onetrust.otpublishers.headless.Public;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.DataModel.OTUXParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

public class OTPublishersHeadlessSDK {
    private static final String PREFERENCES = "onetrust_consent";
    private static final String KEY_STARTED = "sdk_started";
    private static final String KEY_INTERACTED = "banner_interacted";

    private final SharedPreferences preferences;
    private OTUXParams uxParams;

    public OTPublishersHeadlessSDK(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public void startSDK(String domainUrl, String domainId, String languageCode, OTSdkParams params, OTCallback callback) {
        if (params != null && params.getOTUXParams() != null) {
            uxParams = params.getOTUXParams();
        }
        preferences.edit().putBoolean(KEY_STARTED, true).apply();
        if (callback != null) {
            callback.onSuccess(new OTResponse("OneTrust", 200, "SDK started for " + domainId + " (" + languageCode + ")", null));
        }
    }

    /** 1 when the group is consented to, 0 when refused, -1 when not asked yet. */
    public int getConsentStatusForGroupId(String groupId) {
        return preferences.getInt(groupId, -1);
    }

    public void updatePurposeConsent(String groupId, boolean consented) {
        preferences.edit().putInt(groupId, consented ? 1 : 0).apply();
    }

    public void saveConsent(String interactionType) {
        preferences.edit().putBoolean(KEY_INTERACTED, true).apply();
    }

    /** Whether the consent banner has still to be shown. */
    public boolean shouldShowBanner() {
        return preferences.getBoolean(KEY_STARTED, false) && !preferences.getBoolean(KEY_INTERACTED, false);
    }

    public void showBannerUI(Activity activity) {
    }

    public void showPreferenceCenterUI(Activity activity) {
    }

    public void setOTUXParams(OTUXParams uxParams) {
        this.uxParams = uxParams;
    }
}
