// Stand-in for the Accengage SDK (com.ad4screen, not served on Maven Central): the members the
// app calls. An in-app message: its template, its custom parameters and the view it is shown in.
package com.ad4screen.sdk;

import android.widget.FrameLayout;

import java.util.HashMap;

public class InApp {
    private final String displayTemplate;
    private final HashMap<String, Object> customParameters;
    private final FrameLayout layout;
    private boolean dismissed;

    public InApp(String displayTemplate, HashMap<String, Object> customParameters, FrameLayout layout) {
        this.displayTemplate = displayTemplate;
        this.customParameters = customParameters;
        this.layout = layout;
    }

    public String getDisplayTemplate() {
        return displayTemplate;
    }

    public HashMap<String, Object> getCustomParameters() {
        return customParameters;
    }

    public FrameLayout getLayout() {
        return layout;
    }

    public void handleClick() {
        dismiss();
    }

    public void dismiss() {
        dismissed = true;
        if (layout.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) layout.getParent()).removeView(layout);
        }
    }

    public boolean isDismissed() {
        return dismissed;
    }
}
