/*
 * Shows a dialog with three pickup point type switches (parcel locker, shop, post office) and
 * sends the chosen set back through the fragment result API. The starting switch states come from
 * the FilterParameter in the fragment arguments, read once through parametersLazy and held in
 * remembered Compose state while the dialog shows. Each switch flips its own state. The apply
 * button sends the current states and the clear button sends none, both through dismissWithResult,
 * which sets the result and then dismisses. The header title comes from headerModel, and inject
 * fills dependencies from the host activity's component.
 */
package com.dornero.pickuppoint.ui.filters

import ak.PrimaryButton
import ak.SecondaryButton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider as MaterialDivider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult

import bk.Toggle

import com.dornero.vpcore.route.RouteBundles as ParameterKeys

import com.dornero.pickuppoint.abstraction.dto.PickUpPointType
import com.dornero.pickuppoint.ui.PickupPointComponentOwner

import com.dornero.kawaui.compose.translation.translatedStringResource as localizedString

import com.dornero.pickuppoint.R.string as SavingTextLoader

import yk.DesignSystem
import yk.LocalSpacing
import yk.strokeLowEmphasis

import zl.FilterParameter
import header.HeaderModel

internal class FilterBottomSheetDialogFragment : BaseHeaderDialogFragment() {

    /**
     * Resolved on first read, during FilterOptions' first composition. The arguments must hold a
     * FilterParameter under PARAMETER_KEY, or the !! throws a NullPointerException.
     */
    private val parametersLazy = lazy {
        arguments?.let { BundleCompat.getParcelable(it, ParameterKeys.PARAMETER_KEY, FilterParameter::class.java) }!!
    }

    // Hands the selected pickup point types back to the caller and closes the dialog.
    private fun dismissWithResult(
        fragment: FilterBottomSheetDialogFragment,
        parcelLocker: Boolean,
        shop: Boolean,
        postOffice: Boolean,
    ) {
        // The callers must listen on "filters_dialog_request_key" and read a list of
        // PickUpPointType under "filters_dialog_result_key". The list keeps the fixed order
        // locker, shop, post office: parcelLocker=true, shop=false, postOffice=true gives
        // [PARCEL_LOCKER, POST_OFFICE], and all false gives an empty list.
        fragment.setFragmentResult(
            requestKey = "filters_dialog_request_key",
            result = bundleOf(
                "filters_dialog_result_key" to ArrayList(listOfNotNull(
                    PickUpPointType.PARCEL_LOCKER.takeIf { parcelLocker == true },
                    PickUpPointType.SHOP.takeIf { shop == true },
                    PickUpPointType.POST_OFFICE.takeIf { postOffice == true },
                ))
            )
        )
        // The result is set before the dialog closes, so it is already stored when the dismissal
        // happens.
        dismiss()
    }

    @Composable
    override fun renderBody(modifier: Modifier) {
        // The modifier passed in is not applied here.
        FilterOptions()
    }

    /**
     * A getter, so every read builds a new HeaderModel.
     */
    override val headerModel: HeaderModel
        get() = HeaderModel(
            titleRes = SavingTextLoader.checkout_pickup_point_filter_sectiontitle,
        )

    @Composable
    private fun FilterOptions() {
        // remember keeps each state across recompositions, so the value from the arguments only
        // sets the start and toggles are not reset on redraw.
        val parcelLocker = remember {
            mutableStateOf(parametersLazy.value.filter.contains(PickUpPointType.PARCEL_LOCKER))
        }
        val shop = remember {
            mutableStateOf(parametersLazy.value.filter.contains(PickUpPointType.SHOP))
        }
        val postOffice = remember {
            mutableStateOf(parametersLazy.value.filter.contains(PickUpPointType.POST_OFFICE))
        }
        // Reading the three .value fields here makes this block recompose on every toggle.
        // ActionButtons then gets fresh values, so the apply lambda always sees the latest
        // choices.
        Column {
            FilterOption(
                title = localizedString(SavingTextLoader.checkout_pickup_point_filter_locker_title),
                subtitle = localizedString(SavingTextLoader.checkout_pickup_point_filter_locker_description),
                checked = parcelLocker.value,
                onCheckedChange = { parcelLocker.value = !parcelLocker.value },
            )
            Divider()
            FilterOption(
                title = localizedString(SavingTextLoader.checkout_pickup_point_filter_shop_title),
                subtitle = localizedString(SavingTextLoader.checkout_pickup_point_filter_shop_description),
                checked = shop.value,
                onCheckedChange = { shop.value = !shop.value },
            )
            Divider()
            FilterOption(
                title = localizedString(SavingTextLoader.checkout_pickup_point_filter_postoffice_title),
                subtitle = localizedString(SavingTextLoader.checkout_pickup_point_filter_postoffice_description),
                checked = postOffice.value,
                onCheckedChange = { postOffice.value = !postOffice.value },
            )
            Divider()
            // The divider above the buttons also adds bottom padding, which sets the gap between
            // the last option and the buttons.
            ActionButtons(parcelLocker.value, shop.value, postOffice.value)
        }
    }

    @Composable
    private fun ActionButtons(parcelLocker: Boolean, shop: Boolean, postOffice: Boolean) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalSpacing.current.m),
            horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.s),
        ) {
            // Clear ignores the switch states and sends an empty list.
            SecondaryButton(
                modifier = Modifier.weight(1f),
                text = localizedString(SavingTextLoader.checkout_pickup_point_filter_action_clear),
                onClick = {
                    dismissWithResult(
                        fragment = this@FilterBottomSheetDialogFragment,
                        parcelLocker = false,
                        shop = false,
                        postOffice = false,
                    )
                },
            )
            // Both buttons have weight 1f, so they split the row width equally.
            PrimaryButton(
                modifier = Modifier.weight(1f),
                text = localizedString(SavingTextLoader.checkout_pickup_point_filter_action_apply),
                onClick = {
                    dismissWithResult(
                        fragment = this@FilterBottomSheetDialogFragment,
                        parcelLocker = parcelLocker,
                        shop = shop,
                        postOffice = postOffice,
                    )
                },
            )
        }
    }

    @Composable
    fun FilterOption(
        title: String,
        subtitle: String,
        checked: Boolean,
        onCheckedChange: () -> Unit,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = DesignSystem.spacing.m,
                    vertical = DesignSystem.spacing.s,
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the text column all width left over after the Toggle, which pushes
            // the switch to the row's end.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = DesignSystem.spacing.m),
            ) {
                Text(
                    text = title,
                    style = DesignSystem.typography.bodyTextBookStrong,
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = subtitle,
                    style = DesignSystem.typography.bodySmall,
                )
            }
            // The new checked value from Toggle is dropped. The caller's lambda flips its own
            // state instead, so the shown state always comes from the parent's state.
            Toggle(
                checked = checked,
                onCheckedChange = { onCheckedChange.invoke() },
            )
        }
    }

    @Composable
    private fun Divider() {
        // Spans the full width, with only bottom padding, so each divider also spaces the item
        // below it.
        MaterialDivider(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = LocalSpacing.current.m),
            color = strokeLowEmphasis,
            thickness = 1.dp,
        )
    }

    /**
     * Throws ClassCastException if the host activity does not implement PickupPointComponentOwner.
     * If getPickUpPointComponent returns null, nothing is injected.
     */
    override fun inject() {
        (requireActivity() as PickupPointComponentOwner)
            .getPickUpPointComponent()
            ?.inject(this)
    }

}
