/*
 * Declares what a collapsible tab view must offer: a click listener, an expanded flag, a title,
 * and text content.
 */
package com.garrinia.marketplace.productsheet.productpage.view;

import android.view.View;

public interface ExpandableTabView {

    void setOnClickListener(View.OnClickListener onClickListener);

    boolean isExpanded();

    void setExpanded(boolean isExpanded);

    String getTitle();

    void setTitle(String title);

    String getContent();

    void setTabData(String text);
}
