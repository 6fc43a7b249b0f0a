/*
 * Lists the pick-up points for a delivery choice and returns the one tapped. The launching intent,
 * built by createIntent, carries the item id, the pick-up type, the postcode and the phone.
 * onCreate injects the cart service, builds the dialogs manager and the interactor from the
 * module, tracks the page, and fetches the points. Each point becomes a button; tapping one sets
 * an OK result with the echoed item id and phone plus the point, then closes. A failed fetch shows
 * the error dialog and sets no result.
 */
package com.garrinia.marketplace.purchase.pickuppoints

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.marketplace.R
import com.garrinia.marketplace.injection.MarketplaceComponentProvider
import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.marketplace.utils.MktTrackingEvent
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import com.garrinia.ws.model.PickupPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * The marketplace delivery's pick-up point chooser, over the interactor [PickupPointsModule] builds: the points
 * near the delivery address's postcode; the one tapped is handed back with the delivery choice's id and the
 * member's phone. A failed search shows the error dialog.
 */
class PickupPointsActivity : ToolbarBaseActivity() {

    /**
     * Set by the component injection in onCreate, before the interactor uses it.
     */
    lateinit var cartService: CartServiceRetrofit

    /**
     * Nullable because it exists only from onCreate on.
     */
    private var dialogsManager: MktDialogsManager? = null
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mkt_pickup_points)
        setupToolbar()
        MarketplaceComponentProvider.requireComponent().inject(this)
        val module = PickupPointsModule(WeakReference(this))
        dialogsManager = module.createMktDialogsManager()
        val interactor = module.createPickupPointsInteractor(cartService, mixPanelManager, module.createGeocoder())
        interactor.trackEvent(MktTrackingEvent.pageEvent("Pickup Points", true).build())
        // A missing postcode is sent as "" and a missing type as 0.
        disposables.add(interactor.getPickupPoints(intent.getStringExtra(EXTRA_ZIP_CODE).orEmpty(), intent.getIntExtra(EXTRA_TYPE, 0))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { findViewById<View>(R.id.mkt_pickup_loading).visibility = View.GONE }
            .subscribe({ showPickupPoints(it) }, { dialogsManager?.showErrorDialog() }))
    }

    override fun onDestroy() {
        // Disposing drops a search still running when the activity is destroyed.
        disposables.dispose()
        super.onDestroy()
    }

    private fun showPickupPoints(points: List<PickupPoint>) {
        // Buttons are appended to the list without clearing it first.
        val list = findViewById<LinearLayout>(R.id.mkt_pickup_list)
        points.forEach { point ->
            list.addView(Button(this).apply {
                // Two lines: the point of interest, then its address.
                text = "${point.pointOfInterest}\n${point.address}"
                setOnClickListener { choose(point) }
            })
        }
    }

    private fun choose(point: PickupPoint) {
        // The item id and phone are copied from the launching intent, so the caller gets back what
        // it sent (item id 0 and a null phone if they were missing); putExtra needs PickupPoint to
        // be Parcelable or Serializable.
        setResult(Activity.RESULT_OK, Intent()
            .putExtra(EXTRA_ITEM_ID, intent.getIntExtra(EXTRA_ITEM_ID, 0))
            .putExtra(EXTRA_PHONE, intent.getStringExtra(EXTRA_PHONE))
            .putExtra(EXTRA_PICKUP_POINT, point))
        // setResult runs before finish() so the result reaches the caller.
        finish()
    }

    companion object {
        /**
         * Public keys, because the caller reads the item id, phone and point from the result
         * intent.
         */
        const val EXTRA_ITEM_ID = "mkt_pickup_item_id"
        const val EXTRA_PHONE = "mkt_pickup_phone"
        const val EXTRA_PICKUP_POINT = "mkt_pickup_point"
        /**
         * Private keys, so only createIntent writes the type and postcode.
         */
        private const val EXTRA_TYPE = "mkt_pickup_type"
        private const val EXTRA_ZIP_CODE = "mkt_pickup_zip_code"

        /**
         * zipCode and phone may be null; a null postcode is read back as "" in onCreate.
         */
        @JvmStatic
        fun createIntent(context: Context, itemId: Int, pickupPointType: Int, zipCode: String?, phone: String?): Intent =
            Intent(context, PickupPointsActivity::class.java)
                .putExtra(EXTRA_ITEM_ID, itemId)
                .putExtra(EXTRA_TYPE, pickupPointType)
                .putExtra(EXTRA_ZIP_CODE, zipCode)
                .putExtra(EXTRA_PHONE, phone)
    }
}
