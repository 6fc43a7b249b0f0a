/*
 * Forwards map removal and bulk puts to library calls.
 */
package kotlin.collections

import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.PersistentMap

@kotlin.SinceKotlin(version = "1.1")
public fun minusKey(map: ImmutableMap<kotlin.Any?, kotlin.Any?>, key: kotlin.Any?): kotlin.collections.Map<kotlin.Any?, kotlin.Any?> {
    // Returns a map without key; the input map is unchanged.
    return map.minus(key)
}

public fun putAllFromList(map: kotlin.collections.LinkedHashMap<kotlin.Int, kotlin.collections.List<kotlin.String>>, list: kotlin.collections.List<kotlin.Pair<kotlin.Int, kotlin.collections.List<kotlin.String>>>): kotlin.Unit {
    // Later pairs with the same key overwrite earlier ones; a key keeps its first insertion
    // position.
    map.putAll(list)
}

public fun putAllPairs(builder: PersistentMap.Builder<kotlin.String, kotlin.String>, pairs: kotlin.Array<kotlin.Pair<kotlin.String, kotlin.String>>): kotlin.Unit {
    builder.putAll(pairs)
}
