package com.garrinia.marketplace.productsheet.productpage.view;

import com.garrinia.marketplace.productsheet.view.ReadMoreView;

/**
 * A tab of the product's datasheet: a title over a text that expands; it tells the page when it
 * collapses.
 */
public interface DataSheetTabView extends ExpandableTabView {

    void setOnCollapseListener(ReadMoreView.OnCollapseListener listener);
}
