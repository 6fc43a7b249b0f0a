/*
 * Declares the view and presenter interfaces for the one-page product screen. View extends the
 * product-detail view with spinner, family selection, highlight, option text and delivery-icon
 * operations that OnePageProductFragment implements. Presenter declares no members.
 */
package com.garrinia.features.product.onepage;

import com.garrinia.features.product.detail.ProductDetailContract;
import com.garrinia.ws.model.ProductFamilyOnePage;

import java.util.List;

public interface OnePageContract {

    interface View extends ProductDetailContract.View{

        void showGantIcon();

        void hideFamilySpinner();

        void showFamilies(List<String> familiesLabels);

        /**
         * Returns the position currently selected in the family list.
         */
        int getSelectedFamilyIndex();

        void showInfoText(String infoText);

        void show72hIcon();

        void selectFamily(int index);

        void updateAvailability(boolean isLast);

        void showSpinnerLayout();

        void setDescriptionVisible(boolean b);

        void updateAddToCartText();

        void show48hIcon();

        void showHighlight(ProductFamilyOnePage pf_optionsLBL);

        void enableChooseButton(boolean enable);

        void hideBottomBar();

        void resetView();

        void show24hIcon();

        void showOptionsText(ProductFamilyOnePage pf_optionsLBL);
    }


    interface Presenter {
    }
}
