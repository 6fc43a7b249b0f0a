/*
 * Handles notification click broadcasts: it reads a partner id, an xto value and five UTM extras
 * from the intent, stores the partner id through PartnerManager and reports the click to the
 * Mixpanel tracker.
 */
package com.dornero.vpcore.notification.accengage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garrinia.core.utils.UriUtils;
import com.garrinia.manager.PartnerManager;
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker2;

import timber.log.Timber;

/**
 * This class is a receiver for Notification clicks, it retrieve the A4S information in order
 * to track it.
 */
public class A4SNotificationHandlerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // Comparing from the literal means a null action yields false instead of throwing. Any
        // other action is ignored.
        if ("com.ad4screen.sdk.intent.action.CLICKED".equalsIgnoreCase(intent.getAction())) {

            // Starts at 0 and stays 0 when the partnerid extra cannot be normalised or parsed as
            // an integer, and that 0 is still stored and tracked.
            int partnerId = 0;
            String xTo;
            String utmSource;
            String utmCampaign;
            String utmMedium;
            String utmTerm;
            String utmContent;

            try {
                partnerId = Integer.parseInt(UriUtils.normalize(intent.getStringExtra("partnerid")));
                Timber.d("Partnerid retrieve from Notification : %s", partnerId);
            } catch (Exception e) {
                Timber.e(e, "Unable to retrieve Partnerid from notification %s", intent.getData());
            }

            // Unlike the other extras, xto is passed on without normalisation and may be null.
            xTo = intent.getStringExtra("xto");

            utmSource = UriUtils.normalize(intent.getStringExtra("utm_source"));
            utmCampaign = UriUtils.normalize(intent.getStringExtra("utm_campaign"));
            utmMedium = UriUtils.normalize(intent.getStringExtra("utm_medium"));
            utmTerm = UriUtils.normalize(intent.getStringExtra("utm_term"));
            utmContent = UriUtils.normalize(intent.getStringExtra("utm_content"));

            PartnerManager.setPartnerId(partnerId);

            MixpanelTracker2.getInstance(context).trackNotificationClick(partnerId, xTo, utmSource, utmCampaign, utmMedium, utmTerm, utmContent);
        }
    }
}
