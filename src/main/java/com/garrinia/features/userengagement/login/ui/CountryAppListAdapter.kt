/*
 * Shows a single RecyclerView list of countries followed by app redirection entries, with clicks
 * passed back through the two lambdas given to the constructor. The first countryList.size
 * positions are countries and the rest index into appList, offset by that size. getItemViewType
 * returns a layout id, onCreateViewHolder picks a holder from that id, and onBindViewHolder
 * dispatches on the holder's class. These three steps must stay in agreement, or a position would
 * bind to the wrong list or index out of range.
 */
package com.garrinia.features.userengagement.login.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornero.vpcore.app.App
import com.garrinia.locale.Country
import com.garrinia.features.userengagement.login.R
import com.garrinia.features.userengagement.login.databinding.AppRedirectionItemBinding
import com.garrinia.features.userengagement.login.databinding.CountryItemBinding

internal class CountryAppListAdapter(
    private val countryList: List<Country>,
    private val appList: List<App>,
    private val onCountryClickListener: (Country) -> Unit,
    private val onAppClickListener: (App) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows from both lists share one index space: 3 countries and 2 apps give 5 rows, numbered 0
     * to 4.
     */
    override fun getItemCount(): Int = countryList.size + appList.size

    // Countries are listed first, followed by the app redirections
    override fun getItemViewType(position: Int): Int =
        if (position < countryList.size) {
            // Layout resource ids serve as view type values, which gives two distinct ints without
            // extra constants.
            R.layout.item_country
        } else {
            R.layout.item_app_redirection
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An app row's index is shifted by the country count: with 3 countries, position 3 binds
        // appList[0] and position 4 binds appList[1].
        when (holder) {
            is AppViewHolder -> holder.bind(
                app = appList[position - countryList.size],
                onClickListener = onAppClickListener
            )
            is CountryViewHolder -> holder.bind(
                country = countryList[position],
                onClickListener = onCountryClickListener
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == R.layout.item_app_redirection) {
            AppViewHolder(parent)
        } else {
            CountryViewHolder(parent)
        }

    internal class CountryViewHolder(private val binding: CountryItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The row is inflated with attachToParent false because RecyclerView adds the view to the
         * parent itself.
         */
        constructor(parent: ViewGroup) : this(
            CountryItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        fun bind(country: Country, onClickListener: (Country) -> Unit) {
            binding.flag.setImageResource(country.flagRes)
            binding.label.setTranslatableRes(country.nameRes)
            // The listener is set again on every bind, so a recycled row reports the country it
            // currently shows.
            binding.root.setOnClickListener {
                onClickListener(country)
            }
        }
    }

    internal class AppViewHolder(private val binding: AppRedirectionItemBinding) : RecyclerView.ViewHolder(binding.root) {
        constructor(parent: ViewGroup) : this(
            AppRedirectionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )

        fun bind(app: App, onClickListener: (App) -> Unit) {
            // The pair is unpacked as title resource first and body text resource second.
            val (titleRes, textRes) = getLabelResIds(app)
            binding.title.setText(titleRes)
            binding.text.setText(textRes)
            binding.root.setOnClickListener {
                onClickListener(app)
            }
        }

        // Title and text resources for each kind of app
        private fun getLabelResIds(app: App): Pair<Int, Int> =
            app.on(
                {
                    Pair(
                        R.string.mobile_prelogin_crosslogin_popin_privalia,
                        R.string.mobile_prelogin_crosslogin_popin_redirection_text_privalia
                    )
                },
                {
                    Pair(
                        R.string.mobile_prelogin_crosslogin_popin_redirection_title_veepe,
                        R.string.mobile_prelogin_crosslogin_popin_redirection_text_dornero
                    )
                },
                {
                    Pair(
                        R.string.mobile_prelogin_crosslogin_popin_redirection_title_vex,
                        R.string.mobile_prelogin_crosslogin_popin_redirection_text_vex
                    )
                }
            )
    }
}
