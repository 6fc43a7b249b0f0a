/*
 * Hosts the address form screen. It builds the Dagger component that its fragments obtain through
 * AddressFormComponentProvider and reads AddressEditingParams from the launching intent. It then
 * puts the fragment chosen by AddressFormDelegate into the container. Through AddressFormContract
 * the form can expand or collapse the toolbar and toggle a loading overlay. Back presses are
 * offered to the hosted fragment first.
 */
package com.dornero.features.address.editing.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.garrinia.app.initializers.member.MemberInitializer
import com.dornero.features.address.editing.di.AddressFormComponent
import com.dornero.features.address.editing.di.AddressFormComponentProvider
import com.dornero.features.address.editing.di.DaggerAddressFormComponent
import com.dornero.features.address.editing.ui.common.AddressFormContract
import com.dornero.features.address.editing.ui.common.AddressFormDelegate
import com.dornero.orderpipe.toolbar.NoSolidToolbarContract
import com.dornero.orderpipe.toolbar.NoSolidToolbarDelegate
import com.dornero.router.features.address.AddressConfigurationType
import com.dornero.router.features.address.editing.AddressEditingParams
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.route.RouteBundles
import com.garrinia.core.utils.kotlinx.android.app.setupActivity
import com.garrinia.features.delivery.R
import com.garrinia.features.delivery.databinding.ActivityAddressFormBinding

class AddressFormActivity : CoreActivity(),
    AddressFormContract,
    AddressFormComponentProvider,
    NoSolidToolbarContract {

    /**
     * This class's own code never assigns it, so getToolbarDelegate throws
     * UninitializedPropertyAccessException if it is read before something sets it.
     */
    lateinit var noSolidToolbarDelegate: NoSolidToolbarDelegate

    lateinit var binding: ActivityAddressFormBinding
    private val formDelegate = AddressFormDelegate()

    /**
     * Lazy, so the intent is parsed only on first access and the result is then cached for every
     * later read of configuration.
     */
    private val parameterLazy = lazy { RouteBundles.getParameter<AddressEditingParams>(intent) }
    private val configuration get() = parameterLazy.value

    lateinit var addressFormComponent: AddressFormComponent

    override fun provideAddressFormComponent(): AddressFormComponent = addressFormComponent

    override fun getToolbarDelegate(): NoSolidToolbarDelegate = noSolidToolbarDelegate

    override fun onCloseRequested() = finish()

    /**
     * Builds the component from the member component and this activity's lifecycle, then injects
     * this activity's fields through it.
     */
    private fun injectComponent() {
        addressFormComponent = DaggerAddressFormComponent.builder()
            .memberComponent(MemberInitializer.component())
            .lifecycle(lifecycle)
            .build()
        provideAddressFormComponent().injectAddressFormActivity(this)
    }

    private fun configureCheckoutStep() {
        // In the checkout flow the navigation icon is hidden, so the toolbar offers no up action
        // there.
        if (configuration.configurationType == AddressConfigurationType.CHECKOUT) {
            binding.toolbarLayout.toolbar.setNavigationVisible(false)
        }
    }

    private fun showAddressFormFragment() {
        val fragment = formDelegate.createFragment(configuration)
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container_address, fragment, ADDRESS_FORM_FRAGMENT_TAG)
            .commit()
    }

    // region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        // Must run before super.onCreate, which can restore fragments whose onCreate asks this
        // activity for addressFormComponent. Calling it later would read an unset lateinit.
        injectComponent()
        super.onCreate(savedInstanceState)
        setupActivity(this)
        binding = ActivityAddressFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        configureCheckoutStep()
        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would place a second form in the container.
        if (savedInstanceState == null) {
            showAddressFormFragment()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container_address)
        val pressed = fragment as? IOnBackPressed

        // detect onBackPressed event
        if (pressed != null && !pressed.onBackPressed()) {
            super.onBackPressed()
        }
    }
    // endregion

    // region Address Form Contract
    override fun showForm() = binding.toolbarLayout.toolbar.expand()

    override fun setSaving(isSaving: Boolean) = with(binding) {
        // GONE rather than INVISIBLE, so the overlay takes no layout space while nothing is being
        // saved.
        loadingLayout.loadingView.setVisibility(if (isSaving) View.VISIBLE else View.GONE)
    }

    /**
     * Goes through the same fragment-first back handling as the system back button.
     */
    override fun goBack() = onBackPressed()

    override fun close() = binding.toolbarLayout.toolbar.collapse()
    // endregion

    companion object {
        private const val ADDRESS_FORM_FRAGMENT_TAG = "AddressFormFragment"
    }
}
