/*
 * Gson type token that captures List<Int>, so JSON lists parse with their element type.
 */
package com.garrinia.features.home.database.converters

import com.google.gson.reflect.TypeToken

class IntListType : TypeToken<List<Int>>()
