/*
 * Shows the highlight block of a one-page product family: an optional picture from the
 * "highlightPicture" media URL, an optional title and a text built from catch phrases. bindPage
 * decides whether the block shows at all and delegates to bindHighlightPicture and
 * bindCatchPhrases. The child views are inflated once from the constructor through initViews, and
 * the block starts hidden.
 */
package com.garrinia.features.product.onepage;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrinia.R;
import com.garrinia.core.utils.CollectionUtils;
import com.garrinia.core.utils.DeviceUtils;
import com.garrinia.ui.widget.VPImageView;
import com.garrinia.utils.media.ImageLoader2;
import com.garrinia.ws.model.ProductFamilyOnePage;

public class HighlightProductView extends RelativeLayout {

	public VPImageView productImage;
	public TextView titleLabel;
	public TextView textLabel;
	public TextView text2Label;

	public HighlightProductView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	/**
	 * remplit la partie highlight de la page avec la family one page sélectionnée
	 */
	public void bindPage(ProductFamilyOnePage productFamily) {

		// The block shows only when a family exists and has a non-empty title or a non-empty
		// catch-phrase array. Otherwise the whole view is hidden.
		if(productFamily != null && (!TextUtils.isEmpty(productFamily.highLightTitle) || !CollectionUtils.isEmpty(productFamily.catchPhrases))) {
			setVisibility(View.VISIBLE);
			bindHighlightPicture(productFamily);

			if(!TextUtils.isEmpty(productFamily.highLightTitle)) {
				titleLabel.setText(productFamily.highLightTitle);
				titleLabel.setVisibility(View.VISIBLE);
				// text2Label shares the title's visibility, so a single catch phrase placed in
				// text2Label is hidden when there is no title.
				text2Label.setVisibility(View.VISIBLE);
			} else {
				titleLabel.setVisibility(View.GONE);
				text2Label.setVisibility(View.GONE);
			}

			// Without catch phrases, both text labels are cleared so text from a previously bound
			// family does not remain.
			if (productFamily.catchPhrases != null) {
				bindCatchPhrases(productFamily, productFamily.catchPhrases);
			} else {
				textLabel.setText("");
				text2Label.setText("");
			}
		} else {
			setVisibility(View.GONE);
		}

	}

	public final void bindCatchPhrases(@NonNull ProductFamilyOnePage productFamily, @NonNull String[] catchPhrases) {
		if(catchPhrases == null) {
			return;
		}
		// The length is only an initial capacity, not a limit on the text.
		StringBuilder sb = new StringBuilder(catchPhrases.length);

		int catchPhraseIndex = 0;
		for (String catchPhrase : catchPhrases) {
			if (catchPhraseIndex > 0) {
				sb.append("\n");
			}
			// Bullets appear only when there are several phrases. ["A","B"] becomes "•  A\n•  B",
			// while ["A"] stays "A".
			if (catchPhrases.length > 1) {
				sb.append("\u2022  ");
			}
			sb.append(catchPhrase);
			++catchPhraseIndex;
		}

		LayoutParams rp = (LayoutParams) titleLabel.getLayoutParams();
		// A single phrase with a highlight picture goes into text2Label, and on phones the title's
		// centering rule is removed (0). Otherwise the text goes into textLabel and on phones the
		// title is centered (-1 is RelativeLayout.TRUE). Tablets keep their existing rules in both
		// cases.
		if (catchPhrases.length == 1 && productFamily.mediaUrls != null && productFamily.mediaUrls.containsKey("highlightPicture")) {
			if (! DeviceUtils.isTablet(getContext())) {
				rp.addRule(CENTER_IN_PARENT, 0);
			}
			titleLabel.setLayoutParams(rp);
			textLabel.setText("");
			text2Label.setText(sb.toString());
		} else {
			if (! DeviceUtils.isTablet(getContext())) {
				rp.addRule(CENTER_IN_PARENT, -1);
			}
			titleLabel.setLayoutParams(rp);
			textLabel.setText(sb.toString());
			text2Label.setText("");
		}
	}

	public void bindHighlightPicture(@NonNull ProductFamilyOnePage productFamily) {
		// Map.get returns null for a missing key, and TextUtils.isEmpty treats null and "" alike,
		// so the image is hidden in both cases.
		String imgUrl = productFamily.mediaUrls != null ? productFamily.mediaUrls.get("highlightPicture") : "";
		if(!TextUtils.isEmpty(imgUrl)) {
			productImage.setVisibility(View.VISIBLE);
			ImageLoader2.load(productImage, imgUrl);
		} else {
			productImage.setVisibility(View.GONE);
		}
	}

	public final void initViews(@NonNull Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.view_product_highlight_bloc, this, true);
		productImage = (VPImageView) view.findViewById(R.id.product_highlight_img);
		titleLabel = (TextView) view.findViewById(R.id.product_highlight_title_lbl);
		textLabel = (TextView) view.findViewById(R.id.product_highlight_text_lbl);
		text2Label = (TextView) view.findViewById(R.id.product_highlight_text2_lbl);
		// Stays hidden until bindPage finds a title or catch phrases to show.
		setVisibility(View.GONE);
	}
}
