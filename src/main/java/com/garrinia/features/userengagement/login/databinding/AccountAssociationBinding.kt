/*
 * Holds the account-association dialog's views as typed properties. It does no lookup of its own,
 * so whoever builds it must pass the root and each view already found.
 */
package com.garrinia.features.userengagement.login.databinding

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.dornero.kawaui.atom.button.KawaUiButton
import com.dornero.kawaui.atom.link.KawaUiLink
import com.dornero.kawaui.atom.textinput.KawaUiTextInput
import com.dornero.kawaui.atom.textview.KawaUiTextView

/** Binding of dialog_account_association.xml (its views are looked up by the dialog's inflater). */
class AccountAssociationBinding(
    private val rootView: LinearLayout,
    val bottomSheetIndicator: ImageView,
    val continueButton: KawaUiButton,
    val forgottenPasswordLink: KawaUiLink,
    val passwordInput: KawaUiTextInput,
    val title: KawaUiTextView,
) : ViewBinding {
    /**
     * Returns the same LinearLayout the constructor received; no view is created or searched here.
     */
    override fun getRoot(): LinearLayout = rootView
}
