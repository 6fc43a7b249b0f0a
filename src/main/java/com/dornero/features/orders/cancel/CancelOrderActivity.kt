/*
 * Hosts the cancel-order flow. On a fresh start it inflates the layout and adds a
 * CancelOrderConfirmationFragment that receives the launch parameters as its arguments.
 * Dependencies come from a Dagger component built on top of the shared member component. By
 * implementing CancelOrderEffects, the activity lets the hosted screen toggle the toolbar progress
 * bar, set a translated title, stop nested scrolling and show a retry error notification.
 */
package com.dornero.features.orders.cancel

import com.garrinia.app.injection.ComponentProvider

import com.dornero.features.orders.listrevamp.di.DaggerCancelOrderComponent

import android.os.Bundle
import android.view.View

import androidx.core.content.IntentCompat
import androidx.fragment.app.commit

import com.dornero.vpcore.route.RouteBundles as AddressResultHelper

import com.dornero.router.features.postsales.orders.CancelOrderParameters

import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.translation.tool.LifecycleAwareTranslationSupport.LifecycleAwareTranslationSupportDefaults.translateAsync

import com.dornero.features.orders.databinding.ActivityCancelOrderBinding

import com.garrinia.R as CheckoutR

import com.dornero.kawaui.atom.notification.NotificationType

class CancelOrderActivity : CoreActivity(), CancelOrderEffects {

    private lateinit var binding: ActivityCancelOrderBinding

    /**
     * Read lazily and force-unwrapped, so the first access throws if the intent lacks this extra.
     * In onCreate that access happens only on a fresh start.
     */
    private val parameters: CancelOrderParameters by lazy {
        IntentCompat.getParcelableExtra(intent, AddressResultHelper.PARAMETER_KEY, CancelOrderParameters::class.java)!!
    }

    /**
     * Showing the progress bar sets its visibility directly, while hiding it goes through the
     * toolbar's own hideProgressBar.
     */
    override fun setLoading(isLoading: Boolean) {
        when (isLoading) {
            true -> binding.toolbar.progressBar.visibility = View.VISIBLE

            false -> binding.toolbar.hideProgressBar()
        }
    }

    override fun showGeneralError() {
        binding.notification.show(
            CheckoutR.string.checkout_errors_general_retry_notification,
            NotificationType.ERROR,
            true
        )
    }

    override fun inject() {
        val component = ComponentProvider.get()
        DaggerCancelOrderComponent.builder()
            .memberComponent(component)
            .build()
            .inject(this)

        // The translation tool comes from the same member component used for injection, so
        // translateAsync calls use it.
        translationTool = component.translationTool
    }

    override fun disableNestedScrolling() {
        binding.toolbar.nestedScrollView.isNestedScrollingEnabled = false
    }

    override fun setToolbarTitle(title: Int) {
        val toolbar = binding.toolbar
        // The title appears only when the async translation calls back. The toolbar is captured
        // first, so the callback uses that view.
        translateAsync(title) { translatedTitle ->
            toolbar.setTitle(translatedTitle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCancelOrderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportFragmentManager.addOnBackStackChangedListener {
        }
        binding.toolbar.setNavigationIconOnClick {
            finish()
        }

        // After recreation the fragment manager restores the existing fragment, so adding another
        // here would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                val containerId = binding.toolbar.fragmentContainerView.id
                val fragment = CancelOrderConfirmationFragment()
                fragment.arguments = AddressResultHelper.toBundle(parameters)
                add(containerId, fragment, null)
            }
        }
    }
}
