/*
 * Shows a list of brand alerts in a RecyclerView, picking one of two layouts per item from its
 * isSubscribed flag. List diffs are worked out on the caller's executor. Each row's ComposeView is
 * filled by the supplied bind lambda, which gets the view, the item and a flag: true for the
 * generic row, false for the specific one.
 */
package com.dornero.confirmation.ui.adapter.brandalert

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import model.BrandAlert
import com.dornero.confirmation.databinding.GenericBrandBinding
import com.dornero.confirmation.databinding.SpecificBrandBinding
import java.util.concurrent.Executor

/**
 * The executor is used as the AsyncDifferConfig background executor, so list diffs run there
 * rather than on the main thread.
 */
internal class BrandSubscriptionAdapter(
    executor: Executor,
    private val bind: (ComposeView, BrandAlert, Boolean) -> Unit
) : ListAdapter<BrandAlert, RecyclerView.ViewHolder>(AsyncDifferConfig.Builder(BrandAlertDiffCallback()).apply {
    setBackgroundThreadExecutor(executor)
}.build()) {

    // These view type ids tie getItemViewType to onCreateViewHolder and must match in both.
    companion object {
        private const val ID_GENERIC = 0
        private const val ID_SPECIFIC = 1
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ElementType

    // A subscribed item maps to ID_SPECIFIC (1) and a SpecificBrandViewHolder; any other item maps
    // to ID_GENERIC (0).
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return if (item.isSubscribed) ID_SPECIFIC else ID_GENERIC
    }

    // Only 0 and 1 come from getItemViewType, so the else branch throws only if another view type
    // reaches this adapter.
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            ID_GENERIC -> GenericBrandViewHolder(
                GenericBrandBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    /* attachToParent */ false
                )
            )

            ID_SPECIFIC -> SpecificBrandViewHolder(
                SpecificBrandBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    /* attachToParent */ false
                )
            )

            else -> throw IllegalArgumentException("ViewType value not predefined [$viewType]")
        }

    // The holder's class mirrors its view type. A generic row binds its subscribeMonoBrand view
    // with flag true. A specific row sets the brand name first, then binds heartIcon with flag
    // false.
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val brandAlert = getItem(position)
        val subscriptionBind = bind
        if (holder is GenericBrandViewHolder) {
            subscriptionBind(holder.binding.subscribeMonoBrand, brandAlert, true)
        } else if (holder is SpecificBrandViewHolder) {
            holder
                .binding.name
                .apply {
                    text = brandAlert.name
                }
            subscriptionBind(holder.binding.heartIcon, brandAlert, false)
        }
    }
}
