/*
 * Hosts an address list screen whose fragment is chosen from the route parameter and placed inside
 * the collapsing toolbar's container. onCreate builds the dependency component before the base
 * class runs, inflates the layout, adds the fragment and then configures the toolbar. The fragment
 * hands its RecyclerView back through a listener so the toolbar can collapse with the list's
 * scroll. For checkout routes the toolbar also shows a cart countdown whose card style follows the
 * seconds left.
 */
package com.dornero.address.list.ui.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dornero.address.list.R
import com.dornero.address.list.databinding.ActivityAddressListBinding
import com.dornero.address.list.di.AddressListComponent
import com.dornero.address.list.di.AddressListComponentBuilder
import com.dornero.address.list.di.AddressListComponentProvider
import com.dornero.kawaui.atom.multiline_collapsing_toolbar.RecyclerViewListener
import com.dornero.kawaui.atom.multiline_collapsing_toolbar.StartScrollStrategy
import com.dornero.router.features.account.MyAccountPageType
import com.dornero.router.features.address.AddressConfigurationType
import com.dornero.router.features.address.list.AddressListParameter
import com.dornero.vpcore.activity.CoreActivity
import com.dornero.vpcore.route.link.ParcelableParameter
import com.dornero.vpcore.route.requireParameter
import com.garrinia.app.initializers.member.MemberInitializer
import com.garrinia.core.utils.kotlinx.android.app.trackScreen
import com.garrinia.core.utils.kotlinx.android.content.getThemeColor
import com.garrinia.core.utils.kotlinx.android.view.hide
import com.garrinia.core.utils.kotlinx.android.view.show
import com.garrinia.ui.cart.CartTimer
import com.garrinia.utils.ResourceProvider
import java.util.concurrent.TimeUnit

class AddressListActivity : CoreActivity(), AddressListContract, AddressListComponentProvider {

    /**
     * Read on first use, which is setupFragment in onCreate, so the intent must carry an
     * AddressListParameter by then, or the account's address page (MyAccountPage(PAGE_ADDRESS)),
     * which is the account's list.
     */
    private val route: AddressListParameter by lazy {
        // In the else branch, a parameter that is neither the account address page nor an
        // AddressListParameter fails the cast with a ClassCastException.
        when (val parameter = intent.requireParameter<ParcelableParameter>()) {
            MyAccountPageType.PAGE_ADDRESS -> AddressListParameter(AddressConfigurationType.ACCOUNT)
            else -> parameter as AddressListParameter
        }
    }
    private lateinit var binding: ActivityAddressListBinding
    private lateinit var _addressListComponent: AddressListComponent

    /**
     * Reading this before initDependencies has run throws UninitializedPropertyAccessException,
     * since the backing field is lateinit.
     */
    override val addressListComponent: AddressListComponent
        get() = _addressListComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the component exists and this activity is injected before
        // the base setup. Fragments restored during super.onCreate can then already read
        // addressListComponent.
        initDependencies()
        super.onCreate(savedInstanceState)
        trackScreen()
        binding = ActivityAddressListBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // This is the first read of route, so the lazy parameter lookup happens here. It must come
        // before setupToolbar, which switches on route.
        setupFragment()
        setupToolbar()
    }

    override fun setToolbarTitle(@StringRes title: Int) {
        binding.collapsingToolbar.setTitle(ResourceProvider.getString(title, this))
    }

    override fun setProgressVisible(shown: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        binding.progressBar.visibility = if (shown) View.VISIBLE else View.GONE
    }

    private fun initDependencies() {
        _addressListComponent = AddressListComponentBuilder
            .builder()
            .member(MemberInitializer.component())
            .build()

        // Goes through the overriding getter, which is safe only because the field was assigned
        // just above.
        addressListComponent.inject(this)
    }

    private fun setupToolbar() {
        binding.collapsingToolbar.setNavigationIconOnClick {
            onBackPressed()
        }
        binding.collapsingToolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_arrow))
        configureCountdown()
    }

    private fun configureCountdown() {
        // Any other configuration type leaves the countdown card as the layout declares it.
        when (route.configurationType) {
            AddressConfigurationType.CHECKOUT -> {
                binding.toolbarCountdownCardView.show()
                // Observing with this activity as lifecycle owner stops updates once the activity
                // is destroyed. The threshold is 300 seconds: 301 gets the flat style and 300 gets
                // the elevated one.
                CartTimer.Countdown.secondsLeft.observe(this) { secondLeft ->
                    // Highlight the countdown once five minutes or less remain
                    if (secondLeft <= TimeUnit.MINUTES.toSeconds(5)) {
                        applyElevatedStyle()
                    } else {
                        applyNoElevationStyle()
                    }
                }
            }
            AddressConfigurationType.POST_SALES, AddressConfigurationType.ACCOUNT -> {
                binding.toolbarCountdownCardView.hide()
            }
            else -> Unit
        }

    }

    /**
     * Flat card with black-gray text, used while more than five minutes remain.
     */
    private fun applyNoElevationStyle() {
        binding.toolbarCountdownCardView.setCardElevation(
            resources.getDimension(R.dimen.no_elevation)
        )
        val colorBlackGray = ContextCompat.getColor(this, R.color.black_gray)
        binding.countdownTextView.setTextColor(colorBlackGray)

    }

    /**
     * Raised card with the theme's primary color, used at five minutes or less.
     */
    private fun applyElevatedStyle() {
        binding.toolbarCountdownCardView.setCardElevation(
            resources.getDimension(R.dimen.default_elevation)
        )
        val colorPrimary = this.getThemeColor(R.attr.colorPrimary)
        binding.countdownTextView.setTextColor(colorPrimary)
    }

    private fun setupFragment() {
        // The factory picks the fragment from the route.
        val f = AddressListFragmentFactory.createFragment(route)
        f.setRecyclerViewListener(object : RecyclerViewListener {
            override fun onRecyclerViewReady(
                recyclerView: RecyclerView,
                startScrollStrategy: StartScrollStrategy
            ) {
                // Links the toolbar's collapse to the list's scrolling, using the start strategy
                // the fragment supplies.
                binding.collapsingToolbar.setupWithRecyclerView(recyclerView, startScrollStrategy)
            }
        })
        with(supportFragmentManager) {
            val ft = beginTransaction()
            // replace also runs after recreation, so it swaps out any fragment restored into the
            // container. The listener is set before commit because commit runs asynchronously.
            ft.replace(binding.collapsingToolbar.getFragmentContainerView().id, f).commit()
        }
    }
}
