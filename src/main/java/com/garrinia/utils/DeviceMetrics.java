package com.garrinia.utils;

import android.content.Context;
import android.graphics.Point;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.WindowManager;
import android.widget.TextView;

import com.garrinia.core.utils.DeviceUtils;

/**
 * Screen measures for layouts, and the link texts laid out on them.
 */
public final class DeviceMetrics {

    // Side margin of a phone's screen content.
    private static final int PHONE_SIDE_MARGIN_DP = 16;
    // On tablets content keeps this share of the screen width free on each side.
    private static final float TABLET_SIDE_MARGIN_RATIO = 0.1f;

    private DeviceMetrics() {
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * The margin between the screen's sides and its content.
     */
    public static int getScreenSideMargin(Context context) {
        if (DeviceUtils.isTablet(context)) {
            return Math.round(getScreenWidth(context) * TABLET_SIDE_MARGIN_RATIO);
        }
        return DeviceUtils.dpToPx(context, PHONE_SIDE_MARGIN_DP);
    }

    /**
     * The extra horizontal margin that narrows full-width panels on tablets (none on phones).
     */
    public static int getHorizontalMargin(Context context) {
        return DeviceUtils.isTablet(context) ? Math.round(getScreenWidth(context) * TABLET_SIDE_MARGIN_RATIO) : 0;
    }

    /**
     * Makes the link text clickable where it stands in the builder's text.
     */
    public static void appendLink(com.garrinia.utils.text.LinkTextBuilder builder, ClickableSpan span, String linkText) {
        builder.setSpanOn(span, linkText);
    }

    /**
     * Makes the name, where it stands in the view's text, clickable and coloured.
     */
    public static void setLinkText(TextView textView, String name, int color, ClickableSpan span) {
        LinkTextBuilder builder = new LinkTextBuilder(textView.getText());
        if (builder.setSpanOn(span, name)) {
            builder.setSpanOn(new ForegroundColorSpan(color), name);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        textView.setText(builder);
    }

    /**
     * {@link com.garrinia.utils.text.LinkTextBuilder} under the name these callers use.
     */
    public static class LinkTextBuilder extends com.garrinia.utils.text.LinkTextBuilder {
        public LinkTextBuilder(CharSequence text) {
            super(text);
        }
    }
}
