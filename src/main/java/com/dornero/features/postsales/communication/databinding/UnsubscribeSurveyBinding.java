/*
 * Holds the unsubscribe survey's views as fields: a relative layout root, a call-to-action button,
 * a loading view and a radio group of reasons. The constructor stores each view as given, and
 * getRoot returns the relative layout.
 */
package com.dornero.features.postsales.communication.databinding;

import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dornero.kawaui.atom.button.KawaUiButton;
import com.dornero.kawaui.atom.progressbar.KawaUiCircularProgressBar;

/**
 * View binding of fragment_unsubscribe_survey (UnsubscribeSurveyFragment looks the views up itself).
 */
public final class UnsubscribeSurveyBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final KawaUiButton ctaButton;

    @NonNull
    public final KawaUiCircularProgressBar loadingView;

    /**
     * A plain Android RadioGroup, unlike the library's radio groups in the other bindings.
     */
    @NonNull
    public final RadioGroup reasonRadioGroupLayout;

    public UnsubscribeSurveyBinding(@NonNull RelativeLayout rootView, @NonNull KawaUiButton ctaButton,
            @NonNull KawaUiCircularProgressBar loadingView, @NonNull RadioGroup reasonRadioGroupLayout) {
        this.rootView = rootView;
        this.ctaButton = ctaButton;
        this.loadingView = loadingView;
        this.reasonRadioGroupLayout = reasonRadioGroupLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
