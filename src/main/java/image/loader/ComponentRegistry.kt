/*
 * Read-only lists of interceptors, class-keyed mappers and fetchers, and decoders; outside code
 * can only build the empty registry through the public no-arg constructor.
 */
package image.loader

import coil.decode.Decoder
import coil.fetch.Fetcher
import coil.intercept.Interceptor
import coil.map.Mapper

class ComponentRegistry private constructor(
    val interceptors: List<Interceptor>,
    val mappers: List<Pair<Mapper<out Any, *>, Class<out Any>>>,
    val fetchers: List<Pair<Fetcher<out Any>, Class<out Any>>>,
    val decoders: List<Decoder>,
) {
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList())
}
