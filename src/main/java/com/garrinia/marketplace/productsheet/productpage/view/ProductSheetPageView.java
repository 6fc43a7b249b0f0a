/*
 * Fills the product page from caller-supplied values: prices and discount state, delivery fees and
 * dates, datasheet tabs, alternatives, vendor block, pictures and optional sections. The
 * constructor looks up every widget by id once in bindViews, then bindListeners registers the
 * scroll listener and the read-more collapse listener, so both must run in that order. Sections
 * kept in ViewStubs are inflated on demand through findOrInflate. Delivery texts are assembled as
 * styled spannables by applySpans, highlightText and buildShippingFees. onRecycle detaches the
 * caller callbacks and the scroll listener before BaseView's own recycling runs.
 */
package com.garrinia.marketplace.productsheet.productpage.view;

import static com.dornero.kawaui.utils.ContextThemeKt.getPrimaryColor;
import static com.garrinia.core.utils.kotlinx.android.content.ContextKtKt.getThemeResourceId;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dornero.kawaui.atom.badge.KawaUiBadge;
import com.dornero.kawaui.atom.badge.KawaUiBadgeType;
import com.dornero.kawaui.atom.popover.KawaUiPopover;
import com.dornero.kawaui.atom.popover.PopoverType;
import com.dornero.kawaui.atom.popover.gravity.PopoverAnchorGravity;
import com.dornero.kawaui.atom.popover.gravity.PopoverGravity;
import com.dornero.kawaui.utils.ContextThemeKt;
import com.garrinia.utils.media.ImageLoader2;
import com.garrinia.core.utils.CollectionUtils;
import com.garrinia.core.utils.StringUtils;
import com.garrinia.features.base.BaseView;
import com.garrinia.features.shared.spinner.QuantitySpinnerAdapter;
import com.garrinia.marketplace.R;
import com.garrinia.marketplace.catalog.CatalogReassuranceView;
import com.garrinia.marketplace.productsheet.model.AlternativeProduct;
import com.garrinia.marketplace.productsheet.model.DeliveryTextDetails;
import com.garrinia.marketplace.productsheet.model.MktWineQuote;
import com.garrinia.marketplace.productsheet.productpage.ProductPictureAction;
import com.garrinia.marketplace.productsheet.view.OtherProductsView;
import com.garrinia.marketplace.productsheet.view.ReadMoreView;
import com.garrinia.marketplace.purchase.cart.view.DeliveryItemView;
import com.garrinia.model.MktOtherProduct;
import com.garrinia.ui.widget.VPWebView;
import com.garrinia.utils.DeviceMetrics;
import com.garrinia.utils.ResourceProvider;
import com.garrinia.utils.StoreNavigator;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
* This view takes care of the global structure of the product sheet.
*/
public class ProductSheetPageView extends BaseView {

	/**
	 * Shown or hidden by setOverlayVisible, which uses INVISIBLE rather than GONE, so the page
	 * keeps its size while hidden.
	 */
	public View contentGroup;
	public View loaderView;
	/**
	 * May be null, and every use is guarded; when it is null no scroll listener is registered and
	 * scrollToReadMore does nothing.
	 */
	public ScrollView contentScroll;
	public View addToCartLayout;
	public Spinner quantitySpinner;
	/**
	 * Replaced on each setQuantityOptions call; getSelectedQuantity reads items from it by spinner
	 * position.
	 */
	public QuantitySpinnerAdapter<Integer> quantityAdapter;
	public TextView addToCartBtn;
	public TextView selectModelBtn;
	public TextView shopNameLbl;
	public TextView nameLbl;
	public TextView descriptionLbl;
	public TextView unavailableBtn;
	public TextView unavailableLbl;
	public View unavailableSeparator;
	public TextView vendorLbl;
	public TextView startingWithLbl;
	public TextView priceLbl;
	public TextView retailPriceLbl;
	public TextView priceQtLbl;
	public TextView retailPriceQtLbl;
	public ImageView tooltipImage;
	public KawaUiBadge discountTag;
	public TextView ecoPartFurnitureLbl;
	public TextView deeeLbl;
	public TextView privateCopyLbl;
	public View alternativesLayout;
	public TextView alternativeTitleLbl;
	public TextView alternativeValueLbl;
	public RecyclerView alternativeProductsList;
	public View deliveryLayout;
	public TextView expeditionLbl;
	public DeliveryItemView deliveryItemView;
	public View datasheetLayout;
	public LinearLayout datasheetLayouts;
	public VPWebView brandContentWebView;
	public ReadMoreView brandContentReadMore;
	public View brandContentDivider;
	/**
	 * Registered on the scroll view's ViewTreeObserver by bindListeners and removed in onRecycle.
	 * It stays null when contentScroll is missing.
	 */
	public ViewTreeObserver.OnScrollChangedListener scrollListener;
	public TextView alcoholWarningLbl;
	public CatalogReassuranceView reassuranceView;
	public ProductPicturesView picturesView;
	public View vendorLayout;
	public ImageView vendorVisualImg;
	public TextView vendorDescriptionLbl;
	public Button vendorReadMoreBtn;
	public Button vendorAccessSellerBtn;
	public Button vendorAccessDeliveryBtn;
	public WineQuoteView wineQuoteView;
	/**
	 * One shared instance, attached to the brand content read-more view and to every datasheet
	 * tab, so collapsing any of them runs scrollToReadMore.
	 */
	public final ReadMoreView.OnCollapseListener collapseListener =
			this::scrollToReadMore;

	/**
	 * bindViews must run before bindListeners, because bindListeners reads contentScroll and
	 * brandContentReadMore. The datasheet section starts hidden and only becomes visible once
	 * addDataSheetTab adds a tab.
	 */
	public ProductSheetPageView(View view) {
		super(view);
		bindViews();
		bindListeners();
		datasheetLayout.setVisibility(View.GONE);
		// Lets the alternatives list skip re-measuring itself when setAlternatives swaps its
		// adapter content.
		alternativeProductsList.setHasFixedSize(true);
	}

	/**
	 * Click-listener bridge that takes the raw Function2 captured by the lambdas in
	 * addDataSheetTab.
	 */
	private void onTabClicked(Function2 tabClickCallback, View view) {
		invokeTabCallback(view, tabClickCallback);
	}

	/**
	 * The clicked view must be a DataSheetTabView, otherwise the cast throws ClassCastException;
	 * the callback receives that tab's title and content.
	 */
	public final void invokeTabCallback(View view, Function2<String, String, Unit> tabClickCallback) {
		DataSheetTabView dataSheetTabView = (DataSheetTabView) view;
		tabClickCallback.invoke(dataSheetTabView.getTitle(), dataSheetTabView.getContent());
	}

	/**
	 * Converts the collapsed view's window position into a scroll offset: current scrollY plus the
	 * view's window y, minus the toolbar height. It only scrolls upward, when the view's top has
	 * moved above the visible area. Example: scrollY 1200, window y -300, toolbar 56 gives 844,
	 * which is below 1200, so the page scrolls to 844; a window y of 400 gives 1544 and nothing
	 * moves.
	 */
	private void scrollToReadMore(ReadMoreView view) {
		if (contentScroll != null) {
			final int[] location = new int[2];
			view.getLocationInWindow(location);
			final int distance = contentScroll.getScrollY() + location[1] -
					getContext().getResources().getDimensionPixelOffset(R.dimen.toolbar_height);

			if (distance < contentScroll.getScrollY()) {
				contentScroll.scrollTo(0, distance);
			}
		}
	}

	public void setOverlayVisible(boolean isVisible) {
	    contentGroup.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setProductName(String text) {
	    nameLbl.setText(text);
	}

	public void setShopName(String text) {
	    if (shopNameLbl != null) {
	        shopNameLbl.setText(text);
        }
	}

	public void setDescription(String text) {
		if (TextUtils.isEmpty(text)) {
			descriptionLbl.setVisibility(View.GONE);
		} else {
			descriptionLbl.setVisibility(View.VISIBLE);
			descriptionLbl.setText(text);
		}
	}

	public void setPriceText(CharSequence text) {
	    priceLbl.setText(text);
	}

	public void setRetailPrice(CharSequence text) {
	    retailPriceLbl.setText(text);
	}

	public void setPriceQt(String text, int visibility) {
		priceQtLbl.setText(text);
		priceQtLbl.setVisibility(visibility);
	}

	public void setRetailPriceQt(String text, int visibility) {
		retailPriceQtLbl.setText(text);
		retailPriceQtLbl.setVisibility(visibility);
	}

	/**
	 * Uses INVISIBLE so the price slot keeps its space, whereas the retail price below uses GONE
	 * and collapses.
	 */
	public void setPriceVisible(boolean priceVisible) {
	    priceLbl.setVisibility(priceVisible ? View.VISIBLE : View.INVISIBLE);
	}

	public void setRetailPriceVisible(boolean retailPriceVisible) {
	    retailPriceLbl.setVisibility(retailPriceVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * When info is available, each call installs a new click listener that captures this call's
	 * text, so the popover always shows the latest text.
	 */
	public void setTooltip(final String text, boolean tooltipPriceInfoEmpty) {
		if (tooltipPriceInfoEmpty) {
			tooltipImage.setVisibility(View.GONE);
		} else {
			tooltipImage.setOnClickListener(v -> showInfoPopover(text, v));
			tooltipImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Builds and shows a new popover on every click, anchored under the tapped icon and dismissed
	 * on touch.
	 */
	private void showInfoPopover(String pricingTextInfo, View v) {
		new KawaUiPopover.Builder(getContext())
				.setAnchor(v)
				.setText(pricingTextInfo)
				.setType(PopoverType.ALTERNATIVE)
				.setAnchorGravity(PopoverAnchorGravity.BOTTOM_START)
				.setPopoverGravity(PopoverGravity.TOP_START)
				.setDismissOnTouch(true)
				.build().show();
	}

	public void setDiscountBadge(String text, int visibility) {
		discountTag.setText(text);
		discountTag.setVisibility(visibility);
	}

	/**
	 * Returns to the purchasable state: hides the unavailability button, label and separator,
	 * shows the add-to-cart row, and resets the badge to the plain discount style.
	 */
	public void showUnavailable(String text) {
		unavailableBtn.setVisibility(View.GONE);
		unavailableLbl.setVisibility(View.GONE);
		discountTag.setBadgeType(KawaUiBadgeType.DISCOUNT);
		unavailableSeparator.setVisibility(View.GONE);
		addToCartLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Shows the discount text on a yellow button plus the unavailability label, and hides the
	 * add-to-cart row.
	 */
	public void showDiscount(String price, String discount,
							 String unavailable) {
		unavailableBtn.setVisibility(View.VISIBLE);
		unavailableBtn.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.yellow));
		unavailableBtn.setText(discount);
		unavailableLbl.setVisibility(View.VISIBLE);
		unavailableLbl.setText(unavailable);
		discountTag.setBadgeType(KawaUiBadgeType.DISCOUNT);
		unavailableSeparator.setVisibility(View.VISIBLE);
		addToCartLayout.setVisibility(View.GONE);
	}

	/**
	 * Same layout changes as showDiscount, but with a gray button and the out-of-stock badge
	 * style.
	 */
	public void showOutOfStock(String price, String discount,
							   String unavailable) {
		unavailableBtn.setVisibility(View.VISIBLE);
		unavailableBtn.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.hot_gray));
		unavailableBtn.setText(discount);
		unavailableLbl.setVisibility(View.VISIBLE);
		unavailableLbl.setText(unavailable);
		discountTag.setBadgeType(KawaUiBadgeType.OUT_OF_STOCK_DISCOUNT);
		unavailableSeparator.setVisibility(View.VISIBLE);
		addToCartLayout.setVisibility(View.GONE);
	}

	/**
	 * Empty or null text hides the label. Text is only written when non-empty, so a hidden label
	 * keeps its previous value.
	 */
	public void setEcoPartText(String ecoPart) {
		if (TextUtils.isEmpty(ecoPart)) {
			ecoPartFurnitureLbl.setVisibility(View.GONE);
		} else {
			ecoPartFurnitureLbl.setVisibility(View.VISIBLE);
			ecoPartFurnitureLbl.setText(ecoPart);
		}
	}

	/**
	 * Same empty-or-null rule as setEcoPartText, with the visibility set first.
	 */
	public void setDeeeText(String deee) {
		deeeLbl.setVisibility(TextUtils.isEmpty(deee) ? View.GONE : View.VISIBLE);
		if (!TextUtils.isEmpty(deee)) {
			deeeLbl.setText(deee);
		}
	}

	public void setPrivateCopyText(String privateCopy) {
		if (TextUtils.isEmpty(privateCopy)) {
			privateCopyLbl.setVisibility(View.GONE);
		} else {
			privateCopyLbl.setVisibility(View.VISIBLE);
			privateCopyLbl.setText(privateCopy);
		}
	}

	/**
	 * hasObservations chooses the constraint-based tab layout over the linear one; both get the
	 * same title, data and shared collapse listener. Each call appends a new tab and never removes
	 * any, so repeating a call duplicates the tab. A click listener is attached only when a
	 * callback is given.
	 */
	public void addDataSheetTab(String title, String tabData, boolean hasObservations,
	                            @Nullable final Function2<String, String, Unit> onTabClickCallback) {
		final View view;
		if (hasObservations) {
			final ConstraintDataSheetTabView dataSheetTabView = new ConstraintDataSheetTabView(getContext());
			view = dataSheetTabView;
			dataSheetTabView.setTitle(title);
			dataSheetTabView.setTabData(tabData);
			dataSheetTabView.setOnCollapseListener(collapseListener);
			if (onTabClickCallback != null) {
				dataSheetTabView.setOnClickListener(v -> onTabClicked(onTabClickCallback, v));
			}
		} else {
			final LinearDataSheetTabView dataSheetTabView = new LinearDataSheetTabView(getContext());
			view = dataSheetTabView;
			dataSheetTabView.setTitle(title);
			dataSheetTabView.setTabData(tabData);
			dataSheetTabView.setOnCollapseListener(collapseListener);
			if (onTabClickCallback != null) {
				dataSheetTabView.setOnClickListener(v -> onTabClicked(onTabClickCallback, v));
			}
		}
		// Making the section visible here is what undoes the GONE set in the constructor.
		datasheetLayouts.addView(view);
		datasheetLayout.setVisibility(View.VISIBLE);
	}

	public void setLoaderVisible(boolean visible) {
		loaderView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Swapping in a new adapter discards the old options; getSelectedQuantity reads from this
	 * adapter afterwards.
	 */
	public void setQuantityOptions(List<Integer> quantityOptions) {
		quantityAdapter = new QuantitySpinnerAdapter<>(getContext(), quantityOptions);
		quantitySpinner.setAdapter(quantityAdapter);
	}

	/**
	 * Returns 0 when nothing is selected (negative position), including before any options are
	 * set, and also when the item is null.
	 */
	public int getSelectedQuantity() {
		int position = quantitySpinner.getSelectedItemPosition();
		if (position < 0) {
			return 0;
		}
		Integer quantity = quantityAdapter.getItem(position);
		return quantity != null ? quantity : 0;
	}

	/**
	 * Passing null removes both click listeners; onRecycle relies on this to drop references to
	 * the caller.
	 */
	public void setMainCtaActions(final MainCtaActions actions) {
		if (actions != null) {
			addToCartBtn.setOnClickListener(v -> actions.onAddToCart());
			selectModelBtn.setOnClickListener(v -> actions.onSelectModel());
		} else {
			addToCartBtn.setOnClickListener(null);
			selectModelBtn.setOnClickListener(null);
		}
	}

	/**
	 * Each call builds a new adapter, so any selection held by the previous adapter is lost.
	 */
	public void setAlternatives(String label, String description,
								List<AlternativeProduct> productList,
								AlternativeProductsAdapter.AlternativeProductsAdapterListener adapterListener) {
		alternativeTitleLbl.setText(label);
		alternativeValueLbl.setText(description);
		AlternativeProductsAdapter adapter =
				new AlternativeProductsAdapter(productList, adapterListener);
		alternativeProductsList.setAdapter(adapter);
	}

	public void setAlternativesVisible(boolean isVisible) {
		alternativesLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	public void setDeliveryVisible(boolean isVisible) {
		deliveryLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	/**
	 * Does nothing until setAlternatives has installed an adapter.
	 */
	public void updateAlternativeSelection(int position) {
		AlternativeProductsAdapter adapter =
				(AlternativeProductsAdapter) alternativeProductsList.getAdapter();
		if (adapter != null) {
			adapter.setSelectedPosition(position);
		}
	}

	public void setReassuranceListener(CatalogReassuranceView.OnAssuranceItemClickListener listener) {
		reassuranceView.setOnAssuranceItemClickListener(listener);
	}

	/**
	 * Spinner and add-to-cart button always share the same visibility.
	 */
	public void setQuantityVisible(boolean isVisible) {
		quantitySpinner.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		addToCartBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		// Forces a new layout pass on the parent after the visibility change
		addToCartBtn.getParent().requestLayout();
	}

	public void setSelectModelVisible(boolean isVisible) {
		selectModelBtn.setVisibility(isVisible ? View.VISIBLE : View.GONE);
		// Forces a new layout pass on the parent after the visibility change
		selectModelBtn.getParent().requestLayout();
	}

	public void loadVisual(String vendorVisualUrl) {
		ImageLoader2.load(vendorVisualImg, vendorVisualUrl);
	}

	public void loadBrandContentUrl(String brandContentUrl) {
		brandContentWebView.loadUrl(brandContentUrl);
	}

	/**
	 * The Boolean is unboxed, so passing null throws NullPointerException. The divider and web
	 * view always share the same visibility.
	 */
	public void setBrandContentVisible(Boolean visible) {
		brandContentDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
		brandContentWebView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * The first call inflates the size-guide stub; later calls reuse the inflated frame and
	 * replace the button's text and listener.
	 */
	public void setSizeGuide(String text, String name,
							 Function0<Unit> onSizeGuideClickCallback) {
		final FrameLayout frame = findOrInflate(R.id.product_size_guide_layout, FrameLayout.class);
		Button button = frame.findViewById(R.id.product_size_guide_button);
		button.setOnClickListener(v -> invokeAndTrack(onSizeGuideClickCallback, name, v));
		button.setText(text);
	}

	/**
	 * The legal-mention view is inflated and filled only when a mention is given; with null it
	 * stays as it is.
	 */
	public void setComplementaryInfo(String origin, String mention, boolean hideLabel) {
		if(hideLabel) {
			alcoholWarningLbl.setVisibility(View.GONE);
		} else {
			alcoholWarningLbl.setText(origin);
			alcoholWarningLbl.setVisibility(View.VISIBLE);
		}

		if(mention != null) {
			findOrInflate(R.id.product_complementary_info_legal_mention_small, TextView.class).setText(mention);
		}
	}

	/**
	 * Clears all three action groups and the reassurance listener, then empties the picture grid.
	 * findOrInflate inflates that grid's stub here if it was never shown, and it returns null only
	 * when the id is not found. The scroll listener is removed before BaseView recycles.
	 */
	@Override
	public void onRecycle() {
		setMainCtaActions(null);
		setProductDetailsActions(null);
		setVendorActions(null);
		reassuranceView.setOnAssuranceItemClickListener(null);
		final ProductPicturesGrid imageGrid =
				findOrInflate(R.id.product_pictures_repeat_grid, ProductPicturesGrid.class);
		if (imageGrid != null) {
			imageGrid.clear();
		}
		if(contentScroll != null) {
			contentScroll.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
		}
		super.onRecycle();
	}

	/**
	 * Returns a fresh color and style span pair on each call, so each Spannable gets its own span
	 * objects.
	 */
	public final Object[] createSpans(@ColorInt int color, int style) {
		return new Object[]{new ForegroundColorSpan(color), new StyleSpan(style)};
	}

	/**
	 * The optional prefix is added before styling, so the spans also cover it. Example: "4,99 €"
	 * with prefix " " becomes " 4,99 €" and both spans run from 0 to 7.
	 */
	public final Spanned applySpans(String text, Object[] spans, String space) {
		if (space != null) {
			text = space + text;
		}
		SpannableString span = new SpannableString(text);
		for (Object spannable : spans) {
			span.setSpan(spannable, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return span;
	}

	/**
	 * With no price info the delivery row is hidden and nothing else is updated. Otherwise one of
	 * two fee texts is built, and a bold colored complement is set only when it is non-empty.
	 */
	public void setShippingCost(DeliveryTextDetails deliveryTextDetails) {
		if (deliveryTextDetails.isPriceInfoEmpty()) {
			deliveryItemView.setVisibility(View.GONE);
			return;
		}

		deliveryItemView.setVisibility(View.VISIBLE);

		if (deliveryTextDetails.isDeliveryFreeAboveAmountWithVat()) {
			// The localized template receives the price and then the free-shipping threshold, and
			// its free-shipping phrase is then highlighted in the primary color.
			String formattedText = String.format(
					ResourceProvider.getString(R.string.mobile_marketplace_product_freeaboveamount_shipping_cost_text, getContext()),
					deliveryTextDetails.getPriceStr(),
					deliveryTextDetails.getDeliveryFreeAboveAmountWithVatStr());

			String freeShippingString = ResourceProvider.getString(R.string.mobile_marketplace_product_free_shipping_cost_text, getContext());
			deliveryItemView.setFees(highlightText(formattedText, freeShippingString));
		} else {
			// Fee line is the shipping-cost label followed by the styled price and condition
			// pieces, joined with TextUtils.concat.
			String shippingCostString = ResourceProvider.getString(R.string.mobile_marketplace_orderpipe_shipping_cost_text, getContext());
			deliveryItemView.setFees(TextUtils.concat(
					buildShippingFees(deliveryTextDetails, shippingCostString)
			));
		}

		if(!deliveryTextDetails.getPriceComplementaryInfo().isEmpty()) {
			@ColorInt int color = ContextCompat.getColor(getContext(), R.color.mkp_text_delivery_fee_complement);
			Spanned spanned = applySpans(deliveryTextDetails.getPriceComplementaryInfo(), createSpans(color, Typeface.BOLD), null);
			deliveryItemView.setFeesComplement(spanned);
		}
	}

	public void setDeliveryAction(String label, Function0<Unit> action) {
		deliveryItemView.setMoreAboutAction(label, action);
	}

	/**
	 * Styles only the first occurrence of the term in the primary color and bold; if the term is
	 * absent the text comes back unstyled. Example: "Free from 50 €" with term "Free" styles
	 * characters 0 to 4.
	 */
	public final Spannable highlightText(String text, String highlightTerm) {
		final Spannable spannable = new SpannableString(text);
		final int startSpan = text.indexOf(highlightTerm);

		if (startSpan >= 0) {
			final int endSpan = startSpan + highlightTerm.length();
			@ColorInt final int primaryColor = getPrimaryColor(getContext());
			for (Object span : createSpans(primaryColor, Typeface.BOLD)) {
				spannable.setSpan(span, startSpan, endSpan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		return spannable;
	}

	/**
	 * Always starts with the plain label, then adds a space-prefixed bold price and a
	 * space-prefixed italic condition, both in the primary color, each only when non-empty.
	 * Example: label "Shipping:", price "4,99 €" and an empty condition give two pieces that
	 * concatenate to "Shipping: 4,99 €".
	 */
	public final CharSequence[] buildShippingFees(DeliveryTextDetails deliveryTextDetails,
											 String text) {
		List<CharSequence> charList = new ArrayList<>();
		charList.add(text);
		if (!deliveryTextDetails.getPriceStr().isEmpty()) {
			charList.add(applySpans(deliveryTextDetails.getPriceStr(), createSpans(getPrimaryColor(getContext()), Typeface.BOLD), " "));
		}
		if (!deliveryTextDetails.getPriceCondition().isEmpty()) {
			charList.add(applySpans(deliveryTextDetails.getPriceCondition(), createSpans(getPrimaryColor(getContext()), Typeface.ITALIC), " "));
		}
		CharSequence[] charSequenceList = new CharSequence[charList.size()];
		charList.toArray(charSequenceList);
		return charSequenceList;
	}

	/**
	 * A null or empty list hides the expedition label and returns before any text or icon is set.
	 */
	public void setDeliveryDate(List<String> deliveryDates, String message) {
		if (CollectionUtils.isEmpty(deliveryDates)) {
			expeditionLbl.setVisibility(View.GONE);
			return;
		}

		@DrawableRes
		int deliveryIconDrawableId =
				getThemeResourceId(getContext(), R.attr.mkpDeliveryDateIcon);
		Drawable deliveryDrawable =
				AppCompatResources.getDrawable(getContext(), deliveryIconDrawableId);

		// The dates are passed as the format arguments for the message, and each one is then
		// located in the result to be styled.
		String text = StringUtils.format(message, (Object[]) deliveryDates.toArray());
		Spannable centralizeSpannable = new DeviceMetrics.LinkTextBuilder(text);

		// Each search starts after the previous match, so repeated or similar dates are styled in
		// list order. Null dates and dates not found are skipped without moving the search start.
		// Example: "Between Mon and Wed" with Mon and Wed styles 8 to 11, then searches from 11
		// and styles 16 to 19.
		int startIndex = 0;
		for (String date : deliveryDates) {
			if (date == null) {
				continue;
			}
			int foundIndex = text.indexOf(date, startIndex);
			if (foundIndex < 0) {
				continue;
			}
			startIndex = foundIndex;
			int endIndex = startIndex + date.length();
			@ColorInt int primaryColor = getPrimaryColor(getContext());
			centralizeSpannable.setSpan(new ForegroundColorSpan(primaryColor),
					startIndex, endIndex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			centralizeSpannable.setSpan(new StyleSpan(Typeface.BOLD),
					startIndex, endIndex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			startIndex = endIndex;
		}

		expeditionLbl.setCompoundDrawablesRelativeWithIntrinsicBounds(deliveryDrawable, null, null, null);
		expeditionLbl.setText(centralizeSpannable);
		expeditionLbl.setVisibility(View.VISIBLE);
	}

	/**
	 * Runs after the description has been laid out, because the layout is needed. The read-more
	 * button is hidden first and shown only when the last visible line reports ellipsized
	 * characters; with no layout yet it stays hidden.
	 */
	private void updateEllipsisButton() {
		TextView tv = vendorDescriptionLbl;
		if (tv ==  null) {
			return;
		}
		Layout layout = tv.getLayout();
		vendorReadMoreBtn.setVisibility(View.GONE);
		if (layout != null) {
			int lines = layout.getLineCount();
			if (lines > 0) {
				int ellipsisCount = layout.getEllipsisCount(lines - 1);
				if (ellipsisCount > 0) {
					vendorReadMoreBtn.setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * The label text is set first, and the link for the name is then applied through
	 * DeviceMetrics.setLinkText in the theme's primary color. Tapping the link invokes the given
	 * action.
	 */
	public void setVendorLabel(String label, String name, Function0<Unit> action) {
		vendorLbl.setText(label);
		final ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				action.invoke();
			}
		};
		int themePrimaryColor = ContextThemeKt.getPrimaryColor(getContext());
		DeviceMetrics.setLinkText(vendorLbl, name, themePrimaryColor, clickableSpan);
	}

	/**
	 * Null clears all three button listeners; onRecycle calls it that way.
	 */
	public void setVendorActions(@Nullable final VendorActions actions) {
		if (actions != null) {
			vendorReadMoreBtn.setOnClickListener(v -> actions.onVendorReadMore());
			vendorAccessSellerBtn.setOnClickListener(v -> actions.onAccessSeller());
			vendorAccessDeliveryBtn.setOnClickListener(v -> actions.onAccessDelivery());
		} else {
			vendorReadMoreBtn.setOnClickListener(null);
			vendorAccessSellerBtn.setOnClickListener(null);
			vendorAccessDeliveryBtn.setOnClickListener(null);
		}
	}

	/**
	 * Empty or null text hides both the description and its read-more button. Otherwise the
	 * ellipsis check is posted so it runs once the new text has been laid out.
	 */
	public void setVendorDescription(String description) {
		if (TextUtils.isEmpty(description)) {
			vendorDescriptionLbl.setVisibility(View.GONE);
			vendorReadMoreBtn.setVisibility(View.GONE);
		} else {
			vendorDescriptionLbl.setVisibility(View.VISIBLE);
			vendorDescriptionLbl.setText(description);
			vendorDescriptionLbl.post(this::updateEllipsisButton);
		}
	}

	public void setVendorLayoutVisible(boolean shouldShowVendor) {
		vendorLayout.setVisibility(shouldShowVendor ? View.VISIBLE : View.GONE);
	}

	/**
	 * The first call inflates the other-products stub; later calls rebind the same view.
	 */
	public void showOtherProducts(List<MktOtherProduct> otherProductsList, Function1<Float, String> formatPrice, Function1<String, Unit> onOtherProductClickCallback) {
		final OtherProductsView view = findOrInflate(R.id.product_other_article_list, OtherProductsView.class);
		view.bind(otherProductsList, formatPrice, onOtherProductClickCallback);
	}

	/**
	 * When the id resolves to a ViewStub it is inflated and the inflated view is returned; any
	 * other view is cast as found. A missing id gives null, since Class.cast accepts null, and a
	 * view of the wrong type throws ClassCastException.
	 */
	public final <T extends View> T findOrInflate(@IdRes int id, Class<T> clazz) {
		final View view = findView(id);
		return clazz.cast(view instanceof ViewStub ? ((ViewStub) view).inflate() : view);
	}

	public void setStartingWithVisible(boolean shouldShow) {
		startingWithLbl.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
	}

	public void showWineQuote(MktWineQuote wineQuote) {
		wineQuoteView.bind(wineQuote);
	}

	public void setPicturesLoading(boolean isVisible) {
		picturesView.setLoading(isVisible);
	}

	public void setMainPictures(List<String> pictures, Function1<? super ProductPictureAction, Unit> pictureActionCallback) {
		picturesView.setPictures(pictures, pictureActionCallback);
	}

	public void openPicture(FragmentActivity activity, int index, String text) {
		picturesView.open(activity, index, text);
	}

	public void setRepeatGridPictures(List<String> pictures, Function1<? super ProductPictureAction, Unit> pictureActionCallback) {
		final ProductPicturesGrid view = findOrInflate(R.id.product_pictures_repeat_grid, ProductPicturesGrid.class);
		view.setPictures(pictures, pictureActionCallback);
	}

	/**
	 * Passes the content's vertical scroll offset to the pictures view on every scroll change of
	 * the tree.
	 */
	public class ScrollListener implements ViewTreeObserver.OnScrollChangedListener {
		@Override
		public void onScrollChanged() {
			if(contentScroll != null) {
				final int scrollY = contentScroll.getScrollY();
				picturesView.onParentScrolled(scrollY);
			}
		}
	}

	/**
	 * Plain id lookups on the root; the pictures and wine-quote helpers are built over the same
	 * root, so they look up their own widgets in this layout.
	 */
	public final void bindViews() {
		contentGroup = findView(R.id.product_content_group);
		contentScroll = (ScrollView) findView(R.id.product_content_scroll);
		loaderView = findView(R.id.product_loader_view);
		addToCartLayout = findView(R.id.product_addtocart_layout);
		quantitySpinner = (Spinner) findView(R.id.product_quantity_spinner);
		addToCartBtn = (TextView) findView(R.id.product_add_to_cart_btn);
		selectModelBtn = (TextView) findView(R.id.product_select_model_btn);
		shopNameLbl = (TextView) findView(R.id.product_shopname_lbl);
		nameLbl = (TextView) findView(R.id.product_name_lbl);
		descriptionLbl = (TextView) findView(R.id.product_description_lbl);
		unavailableBtn = (TextView) findView(R.id.product_unavailable_btn);
		unavailableLbl = (TextView) findView(R.id.product_unavailable_lbl);
		unavailableSeparator = findView(R.id.product_unavailable_separator);
		vendorLbl = (TextView) findView(R.id.product_vendor_lbl);
		startingWithLbl = (TextView) findView(R.id.product_starting_with);
		priceLbl = (TextView) findView(R.id.product_price);
		retailPriceLbl = (TextView) findView(R.id.product_retailprice);
		tooltipImage = (ImageView) findView(R.id.product_tooltip_image);
		priceQtLbl = (TextView) findView(R.id.product_price_qt);
		retailPriceQtLbl = (TextView) findView(R.id.product_retailprice_qt);
		discountTag = (KawaUiBadge) findView(R.id.product_discount_tag);
		ecoPartFurnitureLbl = (TextView) findView(R.id.product_eco_part_furniture);
		deeeLbl = (TextView) findView(R.id.product_deee);
		privateCopyLbl = (TextView) findView(R.id.product_private_copy);
		alternativesLayout = findView(R.id.product_alternatives_layout);
		alternativeTitleLbl = (TextView) findView(R.id.alternative_title_lbl);
		alternativeValueLbl = (TextView) findView(R.id.alternative_value_lbl);
		alternativeProductsList = (RecyclerView) findView(R.id.alternative_products_list);
		deliveryLayout = findView(R.id.product_delivery_layout);
		expeditionLbl = (TextView) findView(R.id.product_expedition_lbl);
		deliveryItemView = (DeliveryItemView) findView(R.id.product_delivery_item_view);
		brandContentDivider = findView(R.id.product_brand_content_divider);
		brandContentReadMore = (ReadMoreView) findView(R.id.product_brand_content_read_more);
		brandContentWebView = (VPWebView) findView(R.id.product_brand_content_webview);
		datasheetLayout = findView(R.id.product_datasheet_layout);
		datasheetLayouts = (LinearLayout) findView(R.id.product_datasheet_layouts);
		alcoholWarningLbl = (TextView) findView(R.id.product_complementary_info_alcohol_warning_lbl);
		vendorLayout = findView(R.id.product_vendor_layout);
		vendorVisualImg = (ImageView) findView(R.id.vendor_visual_img);
		vendorDescriptionLbl = (TextView) findView(R.id.vendor_description_lbl);
		vendorReadMoreBtn = (Button) findView(R.id.vendor_readmore_btn);
		vendorAccessSellerBtn = (Button) findView(R.id.vendor_access_seller_btn);
		vendorAccessDeliveryBtn = (Button) findView(R.id.vendor_access_delivery_btn);
		reassuranceView = (CatalogReassuranceView) findView(R.id.catalog_reassurance_view);
		picturesView = new ProductPicturesView(getRoot());
		wineQuoteView = new WineQuoteView(getRoot());
	}

	/**
	 * The scroll listener is only created and registered when the scroll view exists, which
	 * matches the null check in onRecycle.
	 */
	public final void bindListeners() {
		if(contentScroll != null) {
			scrollListener = new ScrollListener();
			contentScroll.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
		}
		brandContentReadMore.setOnCollapseListener(collapseListener);
	}

	/**
	 * The caller's callback runs first, and only then does StoreNavigator navigate using the given
	 * name.
	 */
	private void invokeAndTrack(Function0<Unit> onSizeGuideClickCallback, String name, View view) {
		onSizeGuideClickCallback.invoke();
		StoreNavigator.navigate(getContext(), name);
	}

	/**
	 * Null clears the three label listeners; onRecycle calls it that way.
	 */
	public void setProductDetailsActions(@Nullable final ProductDetailsActions actions) {
		if (actions != null) {
			ecoPartFurnitureLbl.setOnClickListener(v -> actions.onEcoPartClicked());
			deeeLbl.setOnClickListener(v -> actions.onDeeeClicked());
			privateCopyLbl.setOnClickListener(v -> actions.onPrivateCopyClicked());
		} else {
			ecoPartFurnitureLbl.setOnClickListener(null);
			deeeLbl.setOnClickListener(null);
			privateCopyLbl.setOnClickListener(null);
		}
	}


	/**
	 * Click callbacks for the eco-part, DEEE and private-copy labels, installed by
	 * setProductDetailsActions.
	 */
	public interface ProductDetailsActions {

		void onEcoPartClicked();

		void onDeeeClicked();

		void onPrivateCopyClicked();
	}

	/**
	 * Callbacks for the add-to-cart and select-model buttons, installed by setMainCtaActions.
	 */
	public interface MainCtaActions {

		void onAddToCart();

		void onSelectModel();
	}

	/**
	 * Callbacks for the three vendor buttons, installed by setVendorActions.
	 */
	public interface VendorActions {

		void onVendorReadMore();

		void onAccessSeller();

		void onAccessDelivery();
	}

}
