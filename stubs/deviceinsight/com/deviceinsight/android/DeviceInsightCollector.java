// Stand-in for the Device Insight anti-fraud SDK (com.deviceinsight.android, a vendor library no registry serves):
// it gathers a few facts about the device and hands them over as the payload string the payment sends along. Only
// the members the app calls are here; nothing is sent anywhere.
package com.deviceinsight.android;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInsightCollector {
    private final Context context;

    /** The context may be null (a screen already gone): the payload then lacks the display's facts. */
    public DeviceInsightCollector(Context context) {
        this.context = context;
    }

    /** The device's facts as "key=value" pairs joined by ';', Base64-encoded. */
    public String collectData() {
        StringBuilder data = new StringBuilder()
                .append("manufacturer=").append(Build.MANUFACTURER)
                .append(";model=").append(Build.MODEL)
                .append(";sdk=").append(Build.VERSION.SDK_INT)
                .append(";locale=").append(Locale.getDefault())
                .append(";timezone=").append(TimeZone.getDefault().getID());
        if (context != null) {
            data.append(";density=").append(context.getResources().getDisplayMetrics().densityDpi)
                    .append(";package=").append(context.getPackageName());
        }
        return Base64.encodeToString(data.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
