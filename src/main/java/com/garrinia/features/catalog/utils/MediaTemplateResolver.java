package com.garrinia.features.catalog.utils;

import android.util.SparseArray;

import androidx.annotation.Nullable;

import com.garrinia.ws.model.MediaObject;
import com.garrinia.ws.model.MediaTemplate;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Helper class to extract a URL from a Media Template
 */
public class MediaTemplateResolver {

    /**
     * Returns an empty string, not null, when no template with a wanted extension exists for the
     * object's key.
     */
    @Nullable
    public static String resolveUrl(Map<String, List<MediaTemplate>> mapMediaTemplates, MediaObject objectMedia, MinimumSize minimumSize, String... extensions) {
        // Check if it's has the media template and extension We're looking for
        List<MediaTemplate> templates = getTemplates(mapMediaTemplates, objectMedia);
        // Falls back to a smaller template rather than none, so the URL may point below the
        // requested size.
        MediaTemplate template = findTemplate(templates, minimumSize, extensions);
        return template != null ? replaceTemplateArgs(template.url, objectMedia) : "";
    }

    /**
     * Replaces every "{key}" placeholder with its argument value; a placeholder with no matching
     * argument stays as it is. With args {id=42}, "a/{id}/{w}.jpg" becomes "a/42/{w}.jpg".
     */
    public static String replaceTemplateArgs(String url, MediaObject objectMedia) {
        Map<String, String> templateArgs = objectMedia.templateArgs;
        if (templateArgs != null)
            for (Map.Entry<String, String> argument : templateArgs.entrySet())
                url = url.replace("{" + argument.getKey() + "}", argument.getValue());

        return url;
    }

    /**
     * Picks the first template, in list order, whose extension is wanted and that meets
     * minimumSize. If none meets it, picks the last template with a wanted extension, which is not
     * necessarily the largest. Null templates or no extensions give null. A null minimumSize
     * always takes the fallback. Example: jpg widths 200, 400 and 800 with withWidth(300) give
     * 400; with withWidth(1000) they give 800.
     */
    @Nullable
    public static MediaTemplate findTemplate(List<MediaTemplate> templates, MinimumSize minimumSize, String... extensions) {
        MediaTemplate lastMediaTemplate = null;
        if (templates != null) {
            List<String> extensionList = Arrays.asList(extensions);
            for (MediaTemplate template : templates)
                if (extensionList.contains(template.ext)) {
                    if (matchesMinimumSize(minimumSize, template))
                        return template;
                    else lastMediaTemplate = template;
                }
        }

        return lastMediaTemplate;
    }

    /**
     * Get a list of media templates from a set of media objects. It tries with objects in order and stops at first success
     */
    @Nullable
    public static List<MediaTemplate> findTemplatesForObjects(Map<String, List<MediaTemplate>> mapMediaTemplates,
                                                              SparseArray<MediaObject> objectMediaArray) {
        // Stops at the first object whose templateKey is in the map. SparseArray iterates by
        // ascending key, so lower keys take priority. Gives null when no key matches.
        List<MediaTemplate> result = null;
        if (mapMediaTemplates != null && objectMediaArray != null) {
            int count = objectMediaArray.size();
            for (int i = 0; i < count; i++) {
                // try to find a media template for each image in the order
                MediaObject object = objectMediaArray.get(objectMediaArray.keyAt(i));
                result = mapMediaTemplates.get(object.templateKey);
                if (result != null) {
                    break;
                }
            }
        }
        return result;
    }

    @Nullable
    public static List<MediaTemplate> getTemplates(Map<String, List<MediaTemplate>> mapMediaTemplates, MediaObject objectMedia) {
        // Null when either argument is null or the key is absent from the map.
        List<MediaTemplate> templates = null;
        if (mapMediaTemplates != null && objectMedia != null) {
            templates = mapMediaTemplates.get(objectMedia.templateKey);
        }
        return templates;
    }

    /**
     * Either dimension is enough on its own. A value of -1 or lower disables that dimension, and a
     * null size never matches. With MinimumSize(300, 500), a 400x100 template passes on width
     * alone.
     */
    public static boolean matchesMinimumSize(MinimumSize minimumSize, MediaTemplate template) {
        return minimumSize != null && (MinimumSize.getMinWidth(minimumSize) > -1 && template.width >= MinimumSize.getMinWidth(minimumSize) || MinimumSize.getMinHeight(minimumSize) > -1 && template.height >= MinimumSize.getMinHeight(minimumSize));
    }

    /**
     * This class is used to give a minimum size for pictures dimension.
     * It's used to return picture with this resolution minimum and not smaller.
     * The firstly founded picture which is greater or equal to this size is
     * always return but if none meeting this condition, another one smaller have
     * to be returned
     */
    public static class MinimumSize {
        public int minWidth;
        public int minHeight;

        public MinimumSize(int minWidth, int minHeight) {
            this.minWidth = minWidth;
            this.minHeight = minHeight;
        }

        public static int getMinWidth(MinimumSize minimumSize) {
            return minimumSize.minWidth;
        }

        public static int getMinHeight(MinimumSize minimumSize) {
            return minimumSize.minHeight;
        }

        /**
         * Leaves the height at -1, so only the width is checked.
         */
        public static MinimumSize withWidth(int width) {
            return new MinimumSize(width, -1);
        }
    }
}
