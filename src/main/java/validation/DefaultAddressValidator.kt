package validation

import com.garrinia.marketplace.purchase.address.MktAddress
import com.garrinia.marketplace.purchase.model.address.MkpMemberAddress

/** An address can be saved when its names, street, zip code and city are filled in. */
class DefaultAddressValidator : MktAddress.AddressValidator {

    override fun isValid(address: MkpMemberAddress): Boolean =
        listOf(address.firstName, address.lastName, address.address1, address.zipCode, address.city).none { it.isNullOrBlank() }
}
