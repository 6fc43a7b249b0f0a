package com.garrinia.ws.result

import androidx.annotation.Keep

/**
 * Base of the web-service results that carry a message; the subclasses add their data and result codes.
 */
@Keep
open class WsMsgResult
