package com.garrinia.marketplace.order.tracker;

import androidx.annotation.DrawableRes;

/**
 * The delivery tracker's header: the status title on its bubble background, and for a product on
 * its way the days left (negative: late or unknown), the delivery dates and the recipient.
 */
public class StatusHeader {
    public String title;
    @DrawableRes
    public int imageRes;
    public long daysLeft = -1;
    public String deliveryDates;
    public String deliveryAddressName;

    public StatusHeader() {
    }

    public StatusHeader(String title, @DrawableRes int imageRes) {
        this.title = title;
        this.imageRes = imageRes;
    }
}
