/*
 * Shows the member's marketplace address book as a text list and returns the tapped address's id.
 * After injection it reads the member id and fetches the book through the interactor the provider
 * builds for that id. It then fills the list on the main thread. A failure at either step shows
 * the error dialog.
 */
package com.garrinia.marketplace.purchase.addresschooser

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import com.garrinia.datasource.MemberDataSource
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.marketplace.R
import com.garrinia.marketplace.injection.MarketplaceComponentProvider
import com.garrinia.marketplace.purchase.model.address.MkpMemberAddress
import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.marketplace.ws.service.CartServiceRetrofit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * The marketplace cart's address chooser, the screen over [AddressChooserProvider]: the member's
 * address book; the address tapped is handed back (its id, [EXTRA_ADDRESS_ID]) with RESULT_OK.
 */
class AddressChooserActivity : ToolbarBaseActivity() {

    lateinit var cartService: CartServiceRetrofit

    private var dialogsManager: MktDialogsManager? = null
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mkt_address_chooser)
        setupToolbar()
        // Injection has to come before the fetch below, which hands the lateinit cartService to
        // the provider.
        MarketplaceComponentProvider.requireComponent().inject(this)
        val provider = AddressChooserProvider(WeakReference(this))
        dialogsManager = provider.provideDialogsManager()

        // subscribeOn(io) runs the member id read and the address book request off the main
        // thread; observeOn brings the result back to the main thread, where the views are
        // touched.
        disposables.add(MemberDataSource.memberId
            .flatMap { memberId -> provider.provideInteractor(cartService, memberId).getAddressBook() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result -> showAddresses(result.datas.orEmpty()) }, { dialogsManager?.showErrorDialog() }))
    }

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    private fun showAddresses(addresses: List<MkpMemberAddress>) {
        val list = findViewById<ListView>(R.id.mkt_address_chooser_list)
        // Each row joins the alias, full name, first address line, and zip code with city on
        // separate lines; listOfNotNull drops a null alias or address line, while the trimmed name
        // and city parts are always kept, even when empty.
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, addresses.map { address ->
            listOfNotNull(address.alias, "${address.firstName.orEmpty()} ${address.lastName.orEmpty()}".trim(),
                address.address1, "${address.zipCode.orEmpty()} ${address.city.orEmpty()}".trim()).joinToString("\n")
        })
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ADDRESS_ID, addresses[position].id))
            finish()
        }
    }

    companion object {
        const val EXTRA_ADDRESS_ID = "mkt_address_id"

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, AddressChooserActivity::class.java)
    }
}
