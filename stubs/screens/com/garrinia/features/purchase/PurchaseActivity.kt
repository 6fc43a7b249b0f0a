// Stand-in for the purchase screen, absent from the tree: see StandInScreenActivity.
package com.garrinia.features.purchase

import com.garrinia.standin.StandInScreenActivity

class PurchaseActivity : StandInScreenActivity()
