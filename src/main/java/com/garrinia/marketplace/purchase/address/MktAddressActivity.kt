/*
 * Runs the address form. After injection it builds its dialogs manager, validator and interactor
 * from an AddressProvider. It looks the city up once the zip code reaches five characters. On save
 * it builds an MkpMemberAddress from the trimmed fields and the member id, and sends only a valid
 * one to interactor.saveAddress before closing with a result. All subscriptions share one
 * CompositeDisposable, disposed in onDestroy.
 */
package com.garrinia.marketplace.purchase.address

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.garrinia.datasource.MemberDataSource
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.marketplace.R
import com.garrinia.marketplace.injection.MarketplaceComponentProvider
import com.garrinia.marketplace.purchase.model.address.MkpMemberAddress
import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.marketplace.ws.service.MktMemberRetrofitService
import com.garrinia.vpcore.tracking.mixpanel.MixpanelTracker2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference

/**
 * The marketplace cart's address form, the screen over [AddressProvider] and [MktAddress]: names,
 * street, zip code (which fills the city in) and city; a valid address is saved in the member's
 * marketplace address book and the step ends with RESULT_OK, an invalid one shows the message dialog.
 */
class MktAddressActivity : ToolbarBaseActivity() {

    lateinit var memberService: MktMemberRetrofitService
    lateinit var mixpanelTracker: MixpanelTracker2
    /**
     * Passed to provideInteractor as is; it stays 0 unless it is set before onCreate reaches that
     * call.
     */
    var countryId: Int = 0

    private lateinit var interactor: MktAddress.Interactor
    private lateinit var validator: MktAddress.AddressValidator
    private var dialogsManager: MktDialogsManager? = null
    private val disposables = CompositeDisposable()

    private fun field(id: Int): EditText = findViewById(id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mkt_address)
        setupToolbar()
        // Injection must come before provideInteractor reads memberService and mixpanelTracker,
        // since reading a lateinit field before it is set throws.
        MarketplaceComponentProvider.requireComponent().inject(this)
        val provider = AddressProvider(WeakReference(this))
        dialogsManager = provider.provideDialogsManager()
        validator = provider.provideAddressValidator()
        interactor = provider.provideInteractor(memberService, mixpanelTracker, countryId)

        field(R.id.mkt_address_zip_code).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable) {
                // Looks the city up only when exactly five characters are present: typing the
                // fifth digit triggers one lookup, while a sixth character or a deletion down to
                // four triggers none.
                if (s.length == ZIP_CODE_LENGTH) findCity(s.toString())
            }
        })
        findViewById<android.view.View>(R.id.mkt_address_save).setOnClickListener { save() }
    }

    override fun onDestroy() {
        // Disposing before super.onDestroy cancels pending lookups and saves, so their callbacks
        // do not run against a destroyed screen.
        disposables.dispose()
        super.onDestroy()
    }

    private fun findCity(zipCode: String) {
        // Runs the lookup on the io scheduler and delivers on the main thread, where the first
        // city returned, if any, goes into the city field; no city or a failed lookup leaves the
        // field as typed.
        disposables.add(interactor.getCitiesByZipCode(zipCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                result.cities?.firstOrNull()?.let { field(R.id.mkt_address_city).setText(it) }
            }, { }))
    }

    private fun text(id: Int): String = field(id).text.toString().trim()

    private fun save() {
        // Reads the member id first, then builds the address with null for the fields this form
        // does not collect; validation runs on that address before any network call.
        disposables.add(MemberDataSource.memberId
            .map { memberId ->
                MkpMemberAddress(null, memberId, null, text(R.id.mkt_address_first_name), text(R.id.mkt_address_last_name),
                    text(R.id.mkt_address_street), null, text(R.id.mkt_address_zip_code), text(R.id.mkt_address_city), null)
            }
            .subscribe({ address ->
                if (!validator.isValid(address)) {
                    dialogsManager?.showMessageDialog(getString(R.string.mkt_address_invalid_title), getString(R.string.mkt_address_invalid_text))
                    return@subscribe
                }
                disposables.add(interactor.saveAddress(address)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_ADDRESS_ID, result.datas?.lastOrNull()?.id))
                        // The result extra is the id of the last address in the book the save
                        // returns, and is null when that book is empty or absent.
                        finish()
                    }, { dialogsManager?.showErrorDialog() }))
            }, { dialogsManager?.showErrorDialog() }))
    }

    companion object {
        const val EXTRA_ADDRESS_ID = "mkt_address_id"
        /**
         * A zip code is taken as complete at this length; it gates the city lookup only, not
         * validation.
         */
        private const val ZIP_CODE_LENGTH = 5

        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, MktAddressActivity::class.java)
    }
}
