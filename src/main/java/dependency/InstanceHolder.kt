package dependency

import javax.inject.Provider

/** One instance of what [provider] makes, made on first read. */
class InstanceHolder<T> private constructor(provider: Provider<T>) {

    val instance: T by lazy { provider.get() }

    companion object {
        @JvmStatic
        fun <T> create(provider: Provider<T>) = InstanceHolder(provider)
    }
}
