package com.garrinia.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import timber.log.Timber;

/**
 * Leaves the app for the store page of the app, or for an outside page.
 */
public final class StoreNavigator {

    private static final String MARKET_URI = "market://details?id=";
    private static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";

    private StoreNavigator() {
    }

    /**
     * The app's page in the store app, or on the store's site where no store app is installed.
     */
    public static void openStore(Context context) {
        String packageName = context.getPackageName();
        if (!start(context, Uri.parse(MARKET_URI + packageName))) {
            start(context, Uri.parse(STORE_WEB_URL + packageName));
        }
    }

    public static void openUrl(Context context, String url) {
        if (url != null && !url.isEmpty()) {
            start(context, Uri.parse(url));
        }
    }

    /**
     * Opens the link the text holds (a URL, or a store link).
     */
    public static void navigate(Context context, String link) {
        openUrl(context, link);
    }

    private static boolean start(Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Timber.w(e, "Nothing can open %s", uri);
            return false;
        }
    }
}
