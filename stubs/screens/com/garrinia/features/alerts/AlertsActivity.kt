// Stand-in for the alerts screen, absent from the tree: see StandInScreenActivity.
package com.garrinia.features.alerts

import com.garrinia.standin.StandInScreenActivity

class AlertsActivity : StandInScreenActivity()
