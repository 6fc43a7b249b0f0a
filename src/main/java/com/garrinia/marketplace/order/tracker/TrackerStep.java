package com.garrinia.marketplace.order.tracker;

import androidx.annotation.DrawableRes;

/**
 * One step of the delivery tracker's timeline (built by OrderTrackerBuilder): its icon (0: none),
 * title, date (null while not reached) and the description shown on the current step.
 */
public class TrackerStep {
    @DrawableRes
    public int iconRes;
    public String title;
    public String date;
    public String description;
}
