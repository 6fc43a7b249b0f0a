/*
 * Product-detail screen that shows several product families on one page and lets the user switch
 * between them with a spinner. newInstance stores the families in the arguments, onCreate injects
 * dependencies and reads them back, and createPresenter wires an OnePagePresenter with data
 * source, analytics and display rules. onCreateView hands the families to the presenter.
 * onViewCreated binds views, restores saved state, then calls setUp and loadContent. The presenter
 * drives the screen through the OnePageContract.View methods, and spinner selections return to it
 * through FamilySelectionListener.
 */
package com.garrinia.features.product.onepage;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.dornero.kawaui.utils.ContextThemeKt;
import com.garrinia.R;
import com.garrinia.app.initializers.member.MemberInitializer;
import com.garrinia.business.operations.OperationManager;
import com.garrinia.business.sales.SaleAvailabilityChecker;
import com.garrinia.datasource.CartDataSource;
import com.garrinia.datasource.DataSourceComponent;
import com.garrinia.features.cart.CartController;
import com.garrinia.features.cart.wrapper.CartWrapper;
import com.garrinia.features.launcher.LaunchErrorHandler;
import com.garrinia.features.product.detail.ProductDataSource;
import com.garrinia.features.product.detail.ProductDetailAnalytics;
import com.garrinia.features.product.detail.ProductDetailFragment;
import com.garrinia.features.product.stock.StockManager;
import com.garrinia.logger.FrontendLogger;
import com.garrinia.remote.CatalogProductStockRemoteStore;
import com.garrinia.router.intentbuilder.ActivityIntentBuilder;
import com.garrinia.utils.DisplayRules;
import com.garrinia.ws.model.ProductFamilyOnePage;
import com.garrinia.ws.service.OperationService;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OnePageProductFragment extends ProductDetailFragment<OnePagePresenter> implements OnePageContract.View {

	public static final String TAG = OnePageProductFragment.class.getSimpleName();
	public static final String PACKAGE_NAME = OnePageProductFragment.class.getPackage().getName();
	/**
	 * Bundle key prefixed with the package name.
	 */
	public static final String ARGS_KEY = PACKAGE_NAME + ":ARG_PRODUCTS_FAMILIES";

	//product families shown on this page
	public List<ProductFamilyOnePage> productFamilies;
	@Inject
	public ActivityIntentBuilder intentRouter;
	//spinner to select the family
	public Spinner familySpinner;
	@Inject
	public CartController cartController;
	@Inject
	public CartDataSource dataSource;
	@Inject
	public OperationManager operations;
	@Inject
	public FrontendLogger logger;
	@Inject
	public OperationService operationService;
	@Inject
	public StockManager stockManager;
	@Inject
	public LaunchErrorHandler launcherManager;
	@Inject
	public CatalogProductStockRemoteStore stockRemoteStore;
	@Inject
	public CartWrapper cartWrapper;
	public HighlightProductView highlightView;
	public ImageView optionImage;
	public TextView optionText;
	public int currentId;

	public static OnePageProductFragment newInstance(@NonNull List<ProductFamilyOnePage> productFamilies) {
		OnePageProductFragment newFragment = new OnePageProductFragment();
		// save arguments
		Bundle args = new Bundle();
		// Copied into an ArrayList because putParcelableArrayList takes one.
		args.putParcelableArrayList(ARGS_KEY, new ArrayList<ProductFamilyOnePage>(productFamilies));
		newFragment.setArguments(args);

		return newFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Injection runs before super.onCreate so the @Inject fields are already set if base-class
		// setup uses them, such as createPresenter reading operations, logger and the stores.
		DataSourceComponent.builder().memberComponent(MemberInitializer.getComponent()).build().inject(this);
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			// Stays null when no arguments were set, and that value is still passed to the
			// presenter in onCreateView.
			productFamilies = args.getParcelableArrayList(ARGS_KEY);
		}

	}

	@Override
	public OnePagePresenter createPresenter() {
		// One DisplayRules instance is shared by the availability checker used for analytics and
		// by the presenter, so both apply the same rules for currentId.
		DisplayRules rules = new DisplayRules(operations, currentId);
		SaleAvailabilityChecker checker = new SaleAvailabilityChecker(rules);
		return new OnePagePresenter(
				launcherManager,
				new ProductDataSource(cartController, this, stockRemoteStore),
				new ProductDetailAnalytics(getContext(), dataSource, checker, operations),
				stockManager,
				rules,
				currentId,
				operationService,
				logger,
				cartWrapper);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = super.onCreateView(inflater, container, savedInstanceState);

		if (view != null) {
			// The product layout is inflated from a stub inside the base view before onViewCreated
			// looks up views.
			ViewStub productStub = (ViewStub) view.findViewById(R.id.product_container_stub);
			productStub.inflate();
		}

		// initialize products
		presenter.setProductFamilies(productFamilies);

		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Views are bound before the presenter is restored and set up, because its callbacks use
		// familySpinner and highlightView.
		bindViews(view);

		// restore state
		if (savedInstanceState != null) {
			// Read under the same key that onSaveInstanceState writes.
			OnePageState savedState = savedInstanceState.getParcelable("product_saved_state");
			presenter.restoreState(savedState);
		}

		presenter.setUp();
		presenter.loadContent();
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable("product_saved_state", presenter.getSavedState());
	}

	private void bindViews(@NonNull View view) {
		familySpinner = (Spinner) view.findViewById(R.id.product_families_spn);
		// Shown by default. hideFamilySpinner and updateAvailability can hide it later.
		familySpinner.setVisibility(View.VISIBLE);

		highlightView = (HighlightProductView) view.findViewById(R.id.product_highlight_layout);
	}

	@Override
	public void showGantIcon() {
		// optionImage exists only after showOptionsText has inflated the options stub, so an icon
		// requested before that is ignored.
		if (optionImage != null) {
			optionImage.setImageResource(R.drawable.ic_gant_blanc);
		}
	}

	@Override
	public void hideFamilySpinner() {
		familySpinner.setVisibility(View.GONE);
	}

	@Override
	public void showFamilies(List<String> familiesLabels) {
		// Preselects the last label without animation, for example index 2 of 3 labels. The
		// listener is attached after that selection.
		ProductFamilyAdapter familyAdapter = new ProductFamilyAdapter(getHostActivity(), familiesLabels);
		familySpinner.setAdapter(familyAdapter);
		familySpinner.setSelection(familiesLabels.size() - 1, false);
		familySpinner.setOnItemSelectedListener(new FamilySelectionListener());
		familySpinner.setVisibility(View.VISIBLE);
	}

	@Override
	public int getSelectedFamilyIndex() {
		return familySpinner.getSelectedItemPosition();
	}

	@Override
	public boolean onScreenDisplayed() {
		// Tracks the screen view before delegating to the base class.
		presenter.trackScreenView();
		return super.onScreenDisplayed();
	}

	@Override
	public void showInfoText(String infoText) {
		if (contentView != null) {
			infoTextLabel.setText(infoText);
			infoTextLabel.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void show72hIcon() {
		if (optionImage != null) {
			optionImage.setImageResource(R.drawable.ic_72h);
		}
	}

	@Override
	public void selectFamily(int index) {
		familySpinner.setSelection(index, false);
	}

	@Override
	public void updateAvailability(boolean hasStock) {
		// Out of stock hides the spinner, shows the sold-out label and greys the price. In stock
		// restores the theme's primary color and hides the sold-out label, but does not show the
		// spinner again.
		if (! hasStock) {
			familySpinner.setVisibility(View.GONE);
			soldOutLabel.setVisibility(View.VISIBLE);
			priceLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.hot_gray));
		} else {
			priceLabel.setTextColor(ContextThemeKt.getPrimaryColor(requireContext()));
			soldOutLabel.setVisibility(View.GONE);
		}
	}

	@Override
	public void showSpinnerLayout() {
		// Both standard buttons are hidden only when both are bound. The spinner bar then shows,
		// with its info label hidden during a special operation.
		if (addToCartButton != null && secondaryButton != null) {
			addToCartButton.setVisibility(View.GONE);
			secondaryButton.setVisibility(View.GONE);
		}
		if (spinnerBottomBar != null) {

			spinnerBottomBar.setVisibility(View.VISIBLE);

			spinnerInfoLabel.setVisibility(operations.isSpecialOperation() ? View.GONE : View.VISIBLE);

			ConstraintLayout.LayoutParams desclp = new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams.WRAP_CONTENT), ConstraintLayout.LayoutParams.WRAP_CONTENT);
			desclp.bottomToTop = R.id.add_to_cart_with_spinner;
			desclp.rightToRight = R.id.product_detail_main_layout;
		}
	}

	@Override
	public void setDescriptionVisible(boolean isVisible) {
		if (descriptionLabel != null) {

			descriptionLabel.setVisibility(isVisible ? View.VISIBLE : View.GONE);
			// Sets the top margin to 0 on the rating bar's existing params object.
			ConstraintLayout.LayoutParams ratingBarLayout = (ConstraintLayout.LayoutParams) ratingBar.getLayoutParams();
			ratingBarLayout.topMargin = 0;
		}
	}

	@Override
	public void updateAddToCartText() {
		// The operation's own add-to-cart label takes priority over the localized default. The
		// standard button is used when present, otherwise the spinner bar's button.
		if (addToCartButton != null) {
			String operationLabel = operations.getAddToCartLabel();
			addToCartButton.setText(!TextUtils.isEmpty(operationLabel) ? operationLabel : getLocalizedString(R.string.mobile_sales_product_button_add_to_cart));
		} else if (spinnerAddToCartButton != null) {
			String operationLabel = operations.getAddToCartLabel();
			spinnerAddToCartButton.setText(!TextUtils.isEmpty(operationLabel) ? operationLabel : getLocalizedString(R.string.mobile_sales_product_button_add_to_cart));
		}
	}

	@Override
	public void show48hIcon() {
		if (optionImage != null) {
			optionImage.setImageResource(R.drawable.ic_48h);
		}
	}

	@Override
	public void showHighlight(ProductFamilyOnePage familyOnePage) {
		highlightView.bindPage(familyOnePage);
	}

	@Override
	public void enableChooseButton(boolean enabled) {
		// Acts only while the spinner is visible and enabled is true; passing false changes
		// nothing. The chosen button then shows the operation label or the choose-product text and
		// opens the spinner when tapped.
		if (familySpinner.getVisibility() == View.VISIBLE) {
			Button button = null;
			if (addToCartButton != null) {
				button = addToCartButton;
			} else if (spinnerAddToCartButton != null) {
				button = spinnerAddToCartButton;
			}

			if (button != null && enabled) {
				button.setEnabled(true);
				String operationText = operations.getAddToCartLabel();
				button.setText(TextUtils.isEmpty(operationText) ? getLocalizedString(R.string.mobile_sales_product_button_choose_product) : operationText);
				button.setOnClickListener(this::onChooseClicked);
			}
		}
	}

	@Override
	public void resetView() {

	}

	@Override
	public void hideBottomBar() {
		if (spinnerBottomBar != null) {
			spinnerBottomBar.setVisibility(View.GONE);

			ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams((ConstraintLayout.LayoutParams.WRAP_CONTENT), ConstraintLayout.LayoutParams.WRAP_CONTENT);
			lp.bottomToTop = R.id.product_buttons;
			lp.rightToRight = R.id.product_detail_main_layout;
		}
	}

	@Override
	public void show24hIcon() {
		if (optionImage != null) {
			optionImage.setImageResource(R.drawable.ic_24h);
		}
	}

	@Override
	public void showOptionsText(ProductFamilyOnePage familyOnePage) {
		// The options stub is inflated first so optionImage and optionText exist.
		inflateOptionsStub();
		if (optionsContainer != null && optionText != null) {
			optionsContainer.setVisibility(View.VISIBLE);
			optionText.setText(familyOnePage.optionText);
		}
	}

	public final void inflateOptionsStub() {
		// A ViewStub is replaced by its layout when inflated, so on later calls findViewById
		// returns null and the views bound the first time are kept.
		if (optionsContainer != null) {
			ViewStub optionsStub = (ViewStub) optionsContainer.findViewById(R.id.product_options_stub);

			if (optionsStub != null) {
				View optionsLayout = optionsStub.inflate();
				optionImage = (ImageView) optionsLayout.findViewById(R.id.product_options_img);
				optionText = (TextView) optionsLayout.findViewById(R.id.product_options_text_lbln_text);
			}
		}
	}

	@Override
	public void openNextScreen() {
		// Starts the activity built by the injected router from the host activity.
		getHostActivity().startActivity(intentRouter.createIntent(requireActivity()));
	}

	private void onChooseClicked(@NonNull View view) {
		// performClick opens the spinner's dropdown, so the choose button acts as the family
		// picker.
		familySpinner.performClick();
	}

	@Override
	public String getPagerRatioLabel() {
		return getString(R.string.ratio_product_pictures_pager_OP_h);
	}

	public class FamilySelectionListener implements AdapterView.OnItemSelectedListener {
		@Override
		public void onItemSelected(AdapterView<?> adapterView, View selectedView, int position, long id) {
			// Forwards the selected spinner position to the presenter.
			presenter.onFamilySelected(position);
		}

		@Override
		public void onNothingSelected(AdapterView<?> adapterView) {
		}
	}
}
