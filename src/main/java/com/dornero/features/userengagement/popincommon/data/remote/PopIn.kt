package com.dornero.features.userengagement.popincommon.data.remote

/**
 * One entry of the pop-in feed ([PopInsResponse.popIns]); [PopInDeserializer] picks the kind from its popinType.
 */
interface PopIn
