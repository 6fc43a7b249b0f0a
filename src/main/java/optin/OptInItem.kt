package optin

import com.dornero.orderpipe.abstraction.v3.OptInLink
import com.dornero.orderpipe.abstraction.v3.TranslationValue

/**
 * An opt-in of the checkout's terms as TermsAndConditionsFragment lists it: the cart's opt-in (its prompt and
 * links), whether the member ticked it and whether it is marked as missing.
 */
data class OptInItem(
    val id: String,
    val mandatory: Boolean,
    val prompt: TranslationValue?,
    val links: List<OptInLink>,
    var isChecked: Boolean = false,
    var hasError: Boolean = false,
)
