/*
 * Shows an order's details inside a toolbar screen. The launch parameters come from the intent,
 * and they decide which of three fragments goes into the content container, which happens only on
 * a fresh start. inject wires the cancel-order factory chain from the shared component and stores
 * the translation tool. The parcel and link callbacks that this activity receives as
 * OrdersViewsListener open a parcel-content bottom sheet or a URL. The companion holds that
 * bottom-sheet builder and the mapping from OrderDetailsData to the fragments' parameter type.
 */
package com.dornero.features.orders.detailrevamp.presentation

import com.garrinia.app.injection.ComponentProvider
import com.dornero.features.orders.detail.OrderDetailParams as OrderDetailParameters
import com.dornero.features.orders.detail.parcel.ParcelContentBottomSheet
import com.dornero.features.orders.detail.parcel.ParcelItemView
import com.dornero.features.orders.detail.parcel.SerialClickListener
import com.dornero.features.orders.listrevamp.di.CancelOrderDependencies
import com.dornero.features.orders.listrevamp.di.CancelOrderModule
import com.dornero.features.orders.listrevamp.di.CancelOrderRepositoryFactory
import com.dornero.features.orders.listrevamp.di.OrderApiFactory
import com.dornero.features.orders.listrevamp.di.CancelOrderBinder
import com.dornero.features.orders.listrevamp.di.CancelOrderActionBinder
import com.dornero.features.orders.listrevamp.di.CancelOrderActionProvider
import dagger.internal.DoubleCheck as DaggerProviders
import dagger.internal.DoubleCheck as DoubleCheckProvider
import com.dornero.features.orders.listrevamp.di.CancelOrderRemoteSource
import com.dornero.features.orders.listrevamp.di.CancelOrderStore
import com.dornero.features.orders.listrevamp.di.CancelOrderStoreBinder
import com.garrinia.core.utils.SnackbarHelper
import com.dornero.vpcore.route.RouteBundles as AddressResultHelper
import com.dornero.router.features.postsales.orders.OrderDetailsData
import com.dornero.router.features.postsales.orders.OrderDetailsLaunchParams
import com.garrinia.core.utils.UrlOpener as UrlNavigator
import com.garrinia.R
import com.dornero.features.orders.databinding.ActivityOrdersBinding
import com.garrinia.utils.media.loadImage

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.viewbinding.ViewBindings

import com.dornero.features.orders.detail.OrderDetailFragment
import com.dornero.features.orders.detail.OrdersViewsListener
import com.dornero.features.orders.detail.pastorders.PastOrderFragment
import com.dornero.features.orders.detail.pastorders.PastOrderType
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.ws.result.orders.OrderDetailResult

class LegacyOrderDetailsActivity : ToolbarBaseActivity(), OrdersViewsListener {

    /**
     * Read lazily from the intent under PARAMETER_KEY, and the !! throws NullPointerException when
     * the extra is absent. In this class it is first read only in onCreate's fresh-start branch,
     * so a restored activity never evaluates it there.
     */
    private val launchParams: OrderDetailsLaunchParams by lazy {
        IntentCompat.getParcelableExtra(
            intent,
            AddressResultHelper.PARAMETER_KEY,
            OrderDetailsLaunchParams::class.java,
        )!!
    }

    /**
     * Builds the cancel-order factories from one component. The repository module feeds
     * OrderApiFactory, CancelOrderRepositoryFactory and CancelOrderDependencies, the network
     * module feeds the remote source, and the API module goes straight to the store. Each
     * DoubleCheck.provider call wraps a factory so that it creates its instance at most once.
     */
    override fun inject() {
        val memberComponent = ComponentProvider.get()
        val apiFactory = CancelOrderModule.ApiModule(memberComponent)
        val networkFactory = CancelOrderModule.NetworkModule(memberComponent)
        val repositoryFactory = CancelOrderModule.RepositoryModule(memberComponent)

        val cancelApiFactory = OrderApiFactory(repositoryFactory)
        DoubleCheckProvider.provider(CancelOrderActionBinder(cancelApiFactory))

        val repFactory = CancelOrderRepositoryFactory(repositoryFactory)
        val actionProvider =
            DoubleCheckProvider.provider(CancelOrderActionProvider(repFactory))

        DoubleCheckProvider.provider(CancelOrderBinder(actionProvider))

        val repositoryFactory1 = CancelOrderDependencies(repositoryFactory)
        val storeRemoteSourceFactory = CancelOrderRemoteSource(networkFactory)
        val storeFactory =
            CancelOrderStore(repositoryFactory1, storeRemoteSourceFactory, apiFactory)

        DaggerProviders.provider(CancelOrderStoreBinder(storeFactory))

        // This is the only value inject assigns to a property of the activity.
        translationTool = memberComponent.getTranslationTool()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null parent with attachToRoot false yields a detached tree, and its root later becomes
        // the content view.
        val contentView = layoutInflater.inflate(
            R.layout.include_orders_activity,
            null,
            false
        )

        // Id of the required child view that is checked last, reported when it is missing
        var missingViewId = R.id.activity_orders_content
        // The container is checked before the toolbar, and either miss falls through to the throw.
        // For example, a present container with a missing toolbar leaves missingViewId at
        // R.id.toolbar, so the message names the toolbar.
        if (ViewBindings.findChildViewById<FrameLayout>(contentView, missingViewId) != null) {
            missingViewId = R.id.toolbar
            val toolbarView = ViewBindings.findChildViewById<View>(contentView, missingViewId)
            if (toolbarView != null) {
                // The cast throws ClassCastException if the view with this id is not an AppCompat
                // Toolbar.
                setSupportActionBar(toolbarView as androidx.appcompat.widget.Toolbar)
                // The inflated root must be a RelativeLayout, because the binding is constructed
                // directly from it.
                val rootView = contentView as RelativeLayout
                val includedLayout = ActivityOrdersBinding(rootView).root

                setContentView(includedLayout)

                //Adding the Fragment
                if (savedInstanceState == null) {
                    // Runs only on a fresh start, because on recreation the fragment manager
                    // restores the fragment it already holds, and adding again would stack a
                    // second one. isPrivalia is tested before isVex, so when both are true the
                    // Privalia type wins. When neither is true, the parameters go into the
                    // argument bundle under the literal key ARG_PARAMS instead of through
                    // newInstance.
                    val fragment = when {
                        launchParams.isPrivalia -> PastOrderFragment.newInstance(
                            parameters = launchParams.details.toParameters(),
                            type = PastOrderType.PRIVALIA
                        )

                        launchParams.isVex -> PastOrderFragment.newInstance(
                            parameters = launchParams.details.toParameters(),
                            type = PastOrderType.VEX
                        )

                        else -> OrderDetailFragment().apply {
                            arguments = bundleOf("ARG_PARAMS" to launchParams.details.toParameters())
                        }
                    }

                    supportFragmentManager.commit {
                        // The four animations are enter, exit, pop-enter and pop-exit, in that
                        // order.
                        setCustomAnimations(
                            R.anim.slide_in_right,
                            R.anim.slide_out_left,
                            R.anim.slide_in_left,
                            R.anim.slide_out_right
                        )

                        add(R.id.activity_orders_content, fragment)
                    }
                }
                // Returning here is the only way to skip the exception below.
                return
            }
        }
        // getResourceName turns the failing id into its package:type/name form for the message.
        throw NullPointerException(
            "Missing required view with ID: ${contentView.resources.getResourceName(missingViewId)}"
        )
    }

    /**
     * Returning true makes the inflated menu display.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_orders, menu)

        super.onCreateOptionsMenu(menu)

        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // onPrepareOptionsMenu runs each time the menu is prepared, so the title is set again on
        // every call.
        setToolbarTitle(R.string.checkout_menu_my_orders_title)
        super.onPrepareOptionsMenu(menu)
        return true
    }

    /**
     * The empty string sends showParcelContent into the missing-tracking branch.
     */
    override fun onParcelContentClick(parcelItems: ArrayList<OrderDetailResult.OrderItem>) {
        showParcelContent(this, parcelItems, "")
    }

    override fun onParcelTrackingClick(serial: String, parcelItems: ArrayList<OrderDetailResult.OrderItem>) {
        // A non-empty serial gets the tracking snackbar, while an empty serial behaves exactly
        // like a content click.
        showParcelContent(this, parcelItems, serial)
    }

    override fun onSiteLinkClick(siteUrl: String) {
        UrlNavigator.open(siteUrl, this)
    }

    companion object {

        /**
         * Callable from any Context without an activity instance. items and every element must be
         * non-null, or the !! operators throw. The child views are looked up only after
         * setContentView, because lookups made before it would return null.
         */
        fun showParcelContent(
            context: Context,
            items: ArrayList<out OrderDetailResult.OrderItem?>?,
            orderId: String?
        ) {
            val dialog = ParcelContentBottomSheet(context, R.style.BottomSheetDialog)

            dialog.setContentView(R.layout.dialog_parcel_content)
            dialog.serialView = dialog.findViewById(R.id.parcel_content_serial)
            dialog.contentLayout = dialog.findViewById(R.id.parcel_content_layout)

            // Each item gets its own row. inflate with a non-null root attaches the layout into
            // orderItemView and returns that root, so the lookups below search inside the row. An
            // empty list shows a sheet with no rows.
            for (item: OrderDetailResult.OrderItem? in items!!) {
                val orderItemView = ParcelItemView(dialog.context)
                val view =
                    LayoutInflater.from(dialog.context).inflate(R.layout.parcel_item_view,
                        orderItemView)
                orderItemView.imageView = view.findViewById(R.id.parcel_item_img)
                orderItemView.nameView = view.findViewById(R.id.parcel_item_name)
                orderItemView.quantityView = view.findViewById(R.id.parcel_item_quantity)
                orderItemView.imageView.loadImage(item!!.imageUrl)
                orderItemView.nameView.setText(item!!.productName)
                // For example, a quantity of 3 is shown as "X 3".
                orderItemView.quantityView.setText("X " + item!!.quantity)
                dialog.contentLayout.addView(orderItemView)
            }

            // TextUtils.isEmpty treats null and "" alike, so both lead to the missing-details
            // message.
            if (!TextUtils.isEmpty(orderId)) {
                SnackbarHelper.show(dialog.serialView,
                    R.string.mobile_menu_orders_tracker_step4_shipment_text,
                    SerialClickListener(dialog, orderId))
            } else {
                // show a missing tracking id text
                SnackbarHelper.show(dialog.serialView,
                    R.string.mobile_menu_orders_tracker_step5_missing_details_title,
                    dialog.serialView::setText)
            }

            // The sheet is shown only after every row has been added.
            dialog.show()
        }

        /**
         * Copies fields one to one by matching names. Because it is declared in the companion,
         * onCreate can call it directly on launchParams.details.
         */
        fun OrderDetailsData.toParameters() = OrderDetailParameters(
            orderUrl = orderUrl,
            orderId = orderId,
            canBeReturned = canBeReturned,
            eligibleToRegain = eligibleToRegain,
            operationName = operationName,
            operationCode = operationCode,
            operationId = operationId,
            orderStatus = orderStatus,
            orderDate = orderDate,
        )
    }
}
