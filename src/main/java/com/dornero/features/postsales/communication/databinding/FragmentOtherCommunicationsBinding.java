/*
 * Holds the views of the other communications screen as fields: a scroll view as root, a switch
 * and a text each for privacy and for Adot, the consumption habits switch and its row, an error
 * notification, a privacy policy view and a progress bar. The constructor only stores what it is
 * given and looks nothing up, so the caller must pass views inflated from the same layout. getRoot
 * hands back the scroll view as the screen's content.
 */
package com.dornero.features.postsales.communication.databinding;

import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dornero.kawaui.atom.notification.KawaUiNotification;
import com.dornero.kawaui.atom.progressbar.KawaUiCircularProgressBar;
import com.dornero.kawaui.atom.switchButton.KawaUiSwitch;
import com.dornero.kawaui.atom.textview.KawaUiTextView;
import com.dornero.kawaui.atom.textview.legal.KawaUiPrivacyPolicyView;

/**
 * View binding of fragment_other_communications (OtherCommunicationsFragment looks the views up itself).
 */
public final class FragmentOtherCommunicationsBinding implements ViewBinding {
    /**
     * Private, and reached only through getRoot.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final KawaUiSwitch adotSwitch;

    @NonNull
    public final KawaUiTextView adotText;

    /**
     * The row around the consumption habits switch, a separate view from the switch itself.
     */
    @NonNull
    public final RelativeLayout consumptionHabitsRow;

    @NonNull
    public final KawaUiSwitch consumptionHabitsSwitch;

    @NonNull
    public final KawaUiNotification errorNotification;

    @NonNull
    public final KawaUiPrivacyPolicyView privacyPolicyLegalView;

    @NonNull
    public final KawaUiSwitch privacyPolicySwitch;

    @NonNull
    public final KawaUiTextView privacyPolicyText;

    @NonNull
    public final KawaUiCircularProgressBar progressBar;

    /**
     * Each argument is stored unchanged; the NonNull marks are not checked at run time, so a null
     * passed in would stay null in its field.
     */
    public FragmentOtherCommunicationsBinding(@NonNull ScrollView rootView, @NonNull KawaUiSwitch adotSwitch,
            @NonNull KawaUiTextView adotText, @NonNull RelativeLayout consumptionHabitsRow,
            @NonNull KawaUiSwitch consumptionHabitsSwitch, @NonNull KawaUiNotification errorNotification,
            @NonNull KawaUiPrivacyPolicyView privacyPolicyLegalView, @NonNull KawaUiSwitch privacyPolicySwitch,
            @NonNull KawaUiTextView privacyPolicyText, @NonNull KawaUiCircularProgressBar progressBar) {
        this.rootView = rootView;
        this.adotSwitch = adotSwitch;
        this.adotText = adotText;
        this.consumptionHabitsRow = consumptionHabitsRow;
        this.consumptionHabitsSwitch = consumptionHabitsSwitch;
        this.errorNotification = errorNotification;
        this.privacyPolicyLegalView = privacyPolicyLegalView;
        this.privacyPolicySwitch = privacyPolicySwitch;
        this.privacyPolicyText = privacyPolicyText;
        this.progressBar = progressBar;
    }

    /**
     * Returns the same scroll view on every call.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }
}
