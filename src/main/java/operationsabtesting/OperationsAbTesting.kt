package operationsabtesting

import abtestingpreferences.AbTestingPreferences
import com.dornero.vpcore.route.Router

/** The A/B tested way a sale's product opens: through [router], with the variations of [preferences]. */
class OperationsAbTesting(val router: Router, val preferences: AbTestingPreferences)
