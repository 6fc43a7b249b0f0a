// Stand-in for the revamped return flow's host, absent from the tree (its products-selection and confirmation
// fragments, view models and component are absent too): see StandInScreenActivity. ReturnActivityNameMapper maps
// ReturnActivityType.RevampReturnOrderActivity to it until the host and its fragments come in.
package com.dornero.features.returns.returnsrevamp.ui.common.activity

import com.garrinia.standin.StandInScreenActivity

class RevampReturnOrderActivity : StandInScreenActivity()
