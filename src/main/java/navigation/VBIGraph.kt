package navigation

/** The arguments of the sold-by-seller (VBI) screens. */
object VBIGraph {
    const val SellerDetailsArg = "sellerDetails"
}
