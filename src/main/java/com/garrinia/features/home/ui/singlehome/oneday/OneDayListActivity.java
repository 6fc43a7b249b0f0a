/*
 * Shows a full list of banner operations and opens the one the user taps. onCreate sets up the
 * list, then loads operations from the injected BannerMapper on an IO thread. Back on the main
 * thread, it builds a OneDayListAdapter with this activity as click listener. A tap tracks an
 * event carrying the operation's position in the loaded list, then hands the operation to the
 * injected OperationsHelper to open it. The load subscription lives in disposables and is cleared
 * in onDestroy, where the adapter's listener is also detached.
 */
package com.garrinia.features.home.ui.singlehome.oneday;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornero.router.features.flashsales.FlashSalesOrigin;
import com.garrinia.app.initializers.member.MemberInitializer;
import com.garrinia.business.operations.OperationsHelper;
import com.garrinia.core.utils.DeviceUtils;
import com.garrinia.features.base.ToolbarBaseActivity;
import com.garrinia.features.home.ui.DaggerHomeComponent;
import com.garrinia.features.home.ui.R;
import com.garrinia.features.product.onepage.BannerMapper;
import com.garrinia.tracking.mixpanel.BusinessNameMapper;
import com.garrinia.tracking.mixpanel.MixpanelPageType;
import com.garrinia.vpcore.tracking.mixpanel.MixpanelManager;
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker;
import com.garrinia.ws.model.Operation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class OneDayListActivity extends ToolbarBaseActivity implements OneDayListAdapter.OneDayAdapterListener {

	@Inject
	public OperationsHelper navigator;
	@Inject
	public BannerMapper operationRepository;

	public OneDayListAdapter adapter;
	/**
	 * Starts empty so indexOf and size in onOperationClick have a list before loading finishes;
	 * showOperations replaces it with the loaded list.
	 */
	public List<Operation> operations = Collections.emptyList();
	public final CompositeDisposable disposables = new CompositeDisposable();

	private List<Operation> loadOperations() throws Exception {
		return operationRepository.loadBannerOperations();
	}

	/**
	 * Runs on the main thread because of observeOn; each call builds a new adapter instead of
	 * updating the old one.
	 */
	private void showOperations(RecyclerView recyclerView, List<Operation> operations) throws Exception {
		this.operations = operations;
		adapter = new OneDayListAdapter(operations);
		adapter.setListener(this);
		recyclerView.setAdapter(adapter);
	}

	@Override
	public void onOperationClick(Operation operation) {
		// indexOf relies on equals; an operation not found yields -1, which is then sent as both
		// position properties.
		int position = operations.indexOf(operation);

		MixpanelTracker.MixpanelEvent2.event("Click Sales Banner")
			.businessName(BusinessNameMapper.map(operation))
			.clickCount(1)
			.fromBanner(true)
			.intProperty("Banner Position", position)
			.stringProperty("Category", "topcarousel")
			.intProperty("Position in category", position)
			.intProperty("# of sales in the category", operations.size())
			.setPreopening(operation.operationDetail.isPreopening)
			.track(this);
		// Flushes queued tracking events before navigating away from this screen.
		MixpanelManager.with(this).flush();

		navigator.enterOperation(this, operation, FlashSalesOrigin.OneDayList, MixpanelPageType.DirectAccess.INSTANCE.getLabel());
	}

	@Override
	public void inject() {
		// Fills the @Inject fields; navigator and operationRepository stay null until this runs.
		DaggerHomeComponent.builder().memberComponent(MemberInitializer.INSTANCE.component()).context(this)
			.build().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.one_day_list_activity);
		setToolbarTitle(R.string.mobile_sales_home_ondaycarrousel_modal_titre);

		/* subtitle message */
		TextView txtHeader = (TextView) findViewById(R.id.one_day_list_header_txt);
		// Newlines in the header text from the layout become spaces so it reads as one line.
		String text = txtHeader.getText().toString().replace("\n", " ");
		txtHeader.setText(text);

		/* main list*/
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.one_day_op_list);
		recyclerView.setHasFixedSize(true);
		recyclerView.addItemDecoration(new ListSpacingDecoration(this));

		// A failed load is logged and replaced by an empty list, so the success path still runs
		// and an empty adapter is set instead of none.
		Disposable operationsDisposable = Single.fromCallable(this::loadOperations)
			.doOnError(Timber::e)
			.onErrorReturnItem(Collections.<Operation>emptyList())
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(operations -> showOperations(recyclerView, operations), Timber::e);

		// Keeping the subscription lets onDestroy cancel it, so showOperations does not run after
		// the activity is destroyed.
		disposables.add(operationsDisposable);
	}

	@Override
	public void onDestroy() {
		// The adapter is only created once the operations have loaded
		if (adapter != null) {
			// Drops the adapter's reference back to this activity.
			adapter.setListener(null);
		}
		disposables.clear();
		super.onDestroy();
	}

	public boolean isNavigationEnabled() {
		return false;
	}

	@Override
	public void trackScreen() {
		MixpanelTracker.MixpanelEvent2.viewEvent("One day popin")
			.track(this);
	}

	public void onDataLoaded() {

	}

	/**
	 * Gives every item a 10 dp bottom gap and equal left and right margins of 10 dp, or 60 dp when
	 * DeviceUtils reports a tablet.
	 */
	public static class ListSpacingDecoration extends RecyclerView.ItemDecoration {

		public final int verticalSpacing;
		public final int horizontalSpacing;

		public ListSpacingDecoration(Context context) {
			this.verticalSpacing = DeviceUtils.dpToPx(context, 10);
			this.horizontalSpacing = DeviceUtils.dpToPx(context, DeviceUtils.isTablet(context) ? 60 : 10);
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			outRect.bottom = verticalSpacing;
			outRect.left = outRect.right = horizontalSpacing;
		}
	}
}
