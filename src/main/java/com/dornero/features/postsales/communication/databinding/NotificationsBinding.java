/*
 * Holds the e-mail and mobile page's views as fields: a frame layout root, the channel radio
 * group, the segmented frequency container, a notification, the privacy policy link and a progress
 * view. The constructor stores each view as given, and getRoot returns the frame layout.
 */
package com.dornero.features.postsales.communication.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dornero.kawaui.atom.notification.KawaUiNotification;
import com.dornero.kawaui.atom.progressbar.KawaUiCircularProgressBar;
import com.dornero.kawaui.atom.radio.KawaUiRadioGroup2;
import com.dornero.kawaui.atom.radio.segmented.KawaUiSegmentedRadioContainer;
import com.dornero.kawaui.atom.textview.legal.KawaUiPrivacyPolicyView;

/**
 * View binding of fragment_email_mobile_communications (EmailMobileNotificationsFragment looks the views up itself).
 */
public final class NotificationsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final KawaUiRadioGroup2 channelRadioGroupLayout;

    /**
     * ChannelLoadAction adds one radio button per frequency to this container, using the
     * frequency's id as the view id.
     */
    @NonNull
    public final KawaUiSegmentedRadioContainer frequencyRadioGroupLayout;

    /**
     * NotificationStateHandler shows the general error here on true and hides it on false.
     */
    @NonNull
    public final KawaUiNotification notification;

    @NonNull
    public final KawaUiPrivacyPolicyView privacyPolicyLink;

    /**
     * Hidden when the error notification is shown.
     */
    @NonNull
    public final KawaUiCircularProgressBar progressView;

    public NotificationsBinding(@NonNull FrameLayout rootView, @NonNull KawaUiRadioGroup2 channelRadioGroupLayout,
            @NonNull KawaUiSegmentedRadioContainer frequencyRadioGroupLayout, @NonNull KawaUiNotification notification,
            @NonNull KawaUiPrivacyPolicyView privacyPolicyLink, @NonNull KawaUiCircularProgressBar progressView) {
        this.rootView = rootView;
        this.channelRadioGroupLayout = channelRadioGroupLayout;
        this.frequencyRadioGroupLayout = frequencyRadioGroupLayout;
        this.notification = notification;
        this.privacyPolicyLink = privacyPolicyLink;
        this.progressView = progressView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
