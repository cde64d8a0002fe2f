package image.loader

class ComponentRegistry private constructor(
    val interceptors: List<q5.b_2>,
    val mappers: List<Pair<r5.b_2<out Any, *>, Class<out Any>>>,
    val fetchers: List<Pair<p5.g_2<out Any>, Class<out Any>>>,
    val decoders: List<n5.e_2>,
) {
    /**
     * No-argument form: every interceptor, mapper, fetcher and decoder list is empty.
     */
    constructor() : this(emptyList(), emptyList(), emptyList(), emptyList())
}
