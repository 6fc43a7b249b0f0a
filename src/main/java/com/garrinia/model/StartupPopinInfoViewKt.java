/*
 * Converts a stored startup popin row into a StartupPopinInfoView, or returns null when no row is
 * given or the row fails its own isValidPopin check.
 */
package com.garrinia.model;

public final class StartupPopinInfoViewKt {
    /**
     * Converts the entity class [StartupPopinInfoTable] to [StartupPopinInfoView]
     * @return the [StartupPopinInfoView] or null if the popin could not be converted into [StartupPopinInfoView]
     */
    public static final StartupPopinInfoView toStartupPopinInfo(StartupPopinInfoTable $this$toStartupPopinInfo) {
        StartupPopinInfoView startupPopinInfoView;
        // A null receiver and a row rejected by isValidPopin both lead to null rather than a
        // partly filled view.
        if ($this$toStartupPopinInfo != null && $this$toStartupPopinInfo.isValidPopin()) {
            String title = $this$toStartupPopinInfo.getTitle();
            String imageUrl = $this$toStartupPopinInfo.getImageUrl();
            String pageName = $this$toStartupPopinInfo.getPageName();
            Long displayDuration = $this$toStartupPopinInfo.getDisplayDuration();
            // Null title, image URL and page name become "", and a null display duration becomes
            // 0L; the redirect link is passed on as returned, with no default applied.
            startupPopinInfoView = new StartupPopinInfoView(
                    title != null ? title : "",
                    imageUrl != null ? imageUrl : "",
                    pageName != null ? pageName : "",
                    displayDuration != null ? displayDuration.longValue() : 0L,
                    $this$toStartupPopinInfo.getRedirectLink()
            );
        } else {
            startupPopinInfoView = null;
        }

        return startupPopinInfoView;

    }
}
