// Stand-in for the sale-entry screen, absent from the tree: see StandInScreenActivity.
package com.garrinia.business.operations.pre.enter.operation

import com.garrinia.standin.StandInScreenActivity

class EnterOperationActivity : StandInScreenActivity()
