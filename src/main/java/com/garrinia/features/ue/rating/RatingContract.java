/*
 * Pairs a view that shows the rating sheet, checks eligibility and supplies a Context with a
 * presenter that loads eligibility and stores an integer rating status.
 */
package com.garrinia.features.ue.rating;

import android.content.Context;

import com.garrinia.features.base.mvp.IPresenter;

/**
 * What RatingBottomSheet and RatingPresenter say to each other.
 */
public interface RatingContract {

    interface View {
        void showSheet();

        void checkEligibility();

        Context getViewContext();
    }

    interface Presenter<V extends View> extends IPresenter<V> {
        void loadEligibility();

        void updateStatus(int ratingStatus);
    }
}
