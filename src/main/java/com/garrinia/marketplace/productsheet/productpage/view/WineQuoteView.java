/*
 * Shows a wine quote inside a section held by a ViewStub: the first bind inflates it, and later
 * binds reuse it and fill its three lines.
 */
package com.garrinia.marketplace.productsheet.productpage.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.garrinia.features.base.BaseView;
import com.garrinia.marketplace.R;
import com.garrinia.marketplace.productsheet.model.MktWineQuote;

public class WineQuoteView extends BaseView {

    public final ViewStub wineQuoteStub;
    public View inflatedWineQuoteView;

    public WineQuoteView(View root) {
        super(root);
        wineQuoteStub = (ViewStub) findView(R.id.product_winequote_layout);
    }

    /**
     * Empty or null text skips the line, leaving whatever that label showed before. The quote must
     * already be inflated.
     */
    public final void setQuoteLine(CharSequence text, @IdRes int lblId) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        final TextView winequoteTitleLbl = inflatedWineQuoteView.findViewById(lblId);
        winequoteTitleLbl.setText(text);
    }

    /**
     * A ViewStub can only be inflated once, so the inflated view is kept and reused on later
     * binds.
     */
    public void bind(MktWineQuote wineQuote) {
        if (inflatedWineQuoteView == null) {
            inflatedWineQuoteView = wineQuoteStub.inflate();
        }
        setQuoteLine(wineQuote.getContent(), R.id.product_winequote_title_lbl);
        setQuoteLine(wineQuote.getAuthor(), R.id.product_winequote_petitballon_text_lbl);
        setQuoteLine(wineQuote.getAuthorDescription(), R.id.product_winequote_petitballon_text2_lbl);
        inflatedWineQuoteView.setVisibility(View.VISIBLE);
    }
}
