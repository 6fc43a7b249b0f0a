/*
 * Static access to named SharedPreferences-backed stores, each built once per name and cached in a
 * singleton. Also stores a list of filter statuses as a count key plus one indexed key per entry.
 * The static context must be assigned before the first store is built.
 */
package com.garrinia.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Objects;

public final class PreferencesManager {

    @SuppressLint("StaticFieldLeak")
    public static Context context;
    /**
     * Cache from store name to its PreferenceBase, filled lazily by getPreference.
     */
    public final Hashtable preferences = new Hashtable<>();

    @Nullable
    public static String getPartnerId() {
        String partnerId = getAppDataPreferences().getStringValue("PARTNER_ID");
        // "0" means no partner, so it is reported as null.
        if (Objects.equals(partnerId, "0")) {
            partnerId = null;
        }
        return partnerId;
    }

    public static ArrayList getFilterStatuses() {
        PreferenceBase pre = InstanceHolder.instance.getPreference("PREFERENCE_FILTER");
        // A missing count gives 0, which yields an empty list.
        int size = pre.getInt("Status_size", 0);
        // The set drops duplicates and loses saved order: "a","b","a" comes back as two entries in
        // no fixed order; a missing index reads as "".
        HashSet hashSet = new HashSet<>(size);
        for (int i = 0; i < size; i++) {
            hashSet.add(pre.getString("Status_" + i, ""));
        }
        return new ArrayList<>(hashSet);
    }

    public static PreferenceBase getAppDataPreferences() {
        return InstanceHolder.instance.getPreference("VP_APPLICATIONDATA");
    }

    public static void saveFilterStatuses(ArrayList filterStatuses) {
        final SharedPreferences.Editor editor = InstanceHolder.instance.getPreference("PREFERENCE_FILTER").edit();
        // Entries left over from a longer earlier save stay stored, but reads stop at the new
        // count.
        editor.putInt("Status_size", filterStatuses.size());
        for (int i = 0; i < filterStatuses.size(); i++) {
            // Each element must be a String, or the cast throws ClassCastException.
            editor.putString("Status_" + i, (String) filterStatuses.get(i));
        }
        // apply commits in memory at once and writes to disk in the background.
        editor.apply();
    }

    public final PreferenceBase getPreference(String name) {
        if (!preferences.containsKey(name)) {
            preferences.put(name, new ContextPreference(context, name));
        }
        return (PreferenceBase) preferences.get(name);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface PopupPreference {
    }

    /**
     * Holder idiom: the manager is created on the first access to this class.
     */
    public static final class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final PreferencesManager instance = new PreferencesManager();
    }
}
