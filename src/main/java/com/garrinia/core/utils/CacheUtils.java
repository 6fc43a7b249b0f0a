package com.garrinia.core.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Cache-folder and stream clean-up.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /**
     * Deletes the folder of that name under the app's cache directory, with everything in it.
     */
    public static void clearCache(String folderName, Context context) throws IOException {
        File folder = new File(context.getCacheDir(), folderName);
        if (folder.exists() && !delete(folder)) {
            throw new IOException("Could not clear " + folder);
        }
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Closes quietly: a failure to close is of no use to the caller.
     */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }
}
