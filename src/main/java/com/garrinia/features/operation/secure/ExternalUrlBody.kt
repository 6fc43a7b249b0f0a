package com.garrinia.features.operation.secure

import proguard.annotation.Keep

@Keep
internal data class ExternalUrlBody(val externalUrl: String)
