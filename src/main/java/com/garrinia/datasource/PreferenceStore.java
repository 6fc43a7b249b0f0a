/*
 * Reads and writes key/value preference rows in the database through DBFlow. A lookup appends the
 * current locale's string form to the trimmed key and tries that key. If nothing matches, it tries
 * the same key with dashes turned into underscores, and if that fails too it returns the trimmed
 * key itself. Writes take a two-level map and build each row key from resource strings for the
 * outer and inner keys plus a suffix. Each row is saved and the map is then emptied, and
 * saveMapsInTransaction runs the whole write inside one AppDatabase transaction.
 */
package com.garrinia.datasource;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.garrinia.locale.LocaleManager;
import com.garrinia.model.PreferenceIcefox;
import com.garrinia.model.PreferenceIcefox_Table;
import com.garrinia.utils.ResourceProvider;

import java.util.Map;

import timber.log.Timber;

public class PreferenceStore {

    /**
     * querySingle gives the first matching row, or null when no row matches.
     */
    public static PreferenceIcefox findPreference(final String key) {
        return (PreferenceIcefox) SQLite.select()
                .from(PreferenceIcefox.class)
                .where(PreferenceIcefox_Table.key.eq(key))
                .querySingle();
    }

    public static String getPreferenceValue(@NonNull String key) {
        // Trimming makes a whitespace-only key count as empty, so it returns "" without querying.
        key = key.trim();
        if (TextUtils.isEmpty(key)) {
            return "";
        }

        // No separator is added: key "title" with a locale string "en_US" looks up "titleen_US".
        String localizedKey = key + LocaleManager.getInstance().getCurrentLocale().toString();
        PreferenceIcefox pref = findPreference(localizedKey);
        if (pref == null) {
            // fall back to the key with underscores instead of dashes
            pref = findPreference(localizedKey.replace('-', '_'));
            if (pref != null) {
                return pref.value;
            }
        } else {
            return pref.value;
        }

        // Both lookups missed, so the trimmed key doubles as the displayed value.
        return key;
    }

    public static void saveMap(final Map<String, Map<String, String>> preferenceMap, final String suffix, DatabaseWrapper databaseWrapper) {
        for (Map.Entry<String, Map<String, String>> entry : preferenceMap.entrySet()) {
            final String baseKey = entry.getKey();
            for (Map.Entry<String, String> valueEntry : entry.getValue().entrySet()) {
                try {
                    final String value = valueEntry.getValue();
                    final String childKey = valueEntry.getKey().trim();

                    // Only the outer resource string is trimmed; the inner string and the suffix
                    // are appended as returned, e.g. "a" + "_" + "b" + "fr" gives "a_bfr".
                    final String prefKey = ResourceProvider.getString(baseKey).trim() + "_" + ResourceProvider.getString(childKey) + suffix;
                    new PreferenceIcefox(prefKey, value).save();
                } catch (Exception e) {
                    Timber.e(e, PreferenceStore.class.getSimpleName());
                }
            }
        }
        // The caller's map is emptied even when some entries failed to save.
        preferenceMap.clear();
    }

    public static void saveMapsInTransaction(@NonNull String suffix, @NonNull Map<String, Map<String, String>> map) {
        // The lambda receives the transaction's database wrapper, so every save in saveMap runs
        // inside this one transaction.
        FlowManager.getDatabase(AppDatabase.class)
                .executeTransaction(database -> PreferenceStore.saveMap(map, suffix, database));
    }
}
