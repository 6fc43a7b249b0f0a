/*
 * Opens the URL through an ACTION_VIEW intent and logs, rather than throws, when no installed app
 * can handle it.
 */
package com.garrinia.core.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import timber.log.Timber;

/**
 * Opens a URL in the app that handles it (usually the browser).
 */
public final class UrlOpener {

    private UrlOpener() {
    }

    public static void open(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context outside any activity task, such as the application,
        // needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Timber.e(e, "No application can open %s", url);
        }
    }
}
