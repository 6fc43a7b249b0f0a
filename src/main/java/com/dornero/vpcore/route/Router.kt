package com.dornero.vpcore.route

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.dornero.vpcore.route.link.activity.ActivityLink
import com.dornero.vpcore.route.link.activity.ActivityName
import com.dornero.vpcore.route.link.activity.ActivityNameMapper
import com.dornero.vpcore.route.link.activity.chain.ActivityLinkInterceptor
import com.dornero.vpcore.route.link.compose.ComposableNameMapper
import com.dornero.vpcore.route.link.compose.ComposableNameMapperHolder
import com.dornero.vpcore.route.link.deeplink.DeepLink
import com.dornero.vpcore.route.link.deeplink.DeepLinkMapper
import com.dornero.vpcore.route.link.deeplink.NoDeepLinkMapperException
import com.dornero.vpcore.route.link.deeplink.chain.DeepLinkInterceptor
import com.dornero.vpcore.route.link.fragment.FragmentLink
import com.dornero.vpcore.route.link.fragment.FragmentName
import com.dornero.vpcore.route.link.fragment.FragmentNameMapper
import com.dornero.vpcore.route.link.interceptor.Chain

/**
 * Turns links into intents and fragments, and deep links into the activities they open.
 *
 * Features register their mappers (addActivityNameMapper, addFragmentNameMapper, addDeepLinkMapper,
 * register for composable mappers); the interceptors given to the builder see every link before it
 * is resolved.
 */
class Router internal constructor(
    private val deepLinkInterceptors: List<DeepLinkInterceptor>,
    private val activityLinkInterceptors: List<ActivityLinkInterceptor>
) {
    private val activityNameMappers = LinkedHashMap<ActivityName, ActivityNameMapper<out ActivityName>>()
    private val fragmentNameMappers = LinkedHashMap<FragmentName, FragmentNameMapper<out FragmentName>>()
    private val deepLinkMappers = mutableListOf<DeepLinkMapper<out DeepLink>>()
    val composableNameMappers = mutableListOf<ComposableNameMapper>()

    /**
     * The composable name mapper a feature sets, beside the composables it registers.
     */
    val composableNameMapper = ComposableNameMapperHolder()

    /**
     * The mapper serves every name it lists; a later mapper for the same name replaces it.
     */
    @Synchronized
    fun addActivityNameMapper(mapper: ActivityNameMapper<out ActivityName>) {
        mapper.getActivityNames().forEach { activityNameMappers[it] = mapper }
    }

    @Synchronized
    fun addFragmentNameMapper(mapper: FragmentNameMapper<out FragmentName>) {
        mapper.getFragmentNames().forEach { fragmentNameMappers[it] = mapper }
    }

    /** The form the feature initializers register their fragment mappers in. */
    fun register(mapper: FragmentNameMapper<out FragmentName>) = addFragmentNameMapper(mapper)

    /** The ways in the features register. */
    val entryPointStrategies = mutableListOf<EntryPointStrategy>()

    @Synchronized
    fun registerEntryPointStrategy(strategy: EntryPointStrategy) {
        entryPointStrategies.add(strategy)
    }

    @Synchronized
    fun register(mapper: ComposableNameMapper) {
        composableNameMappers.add(mapper)
    }

    /**
     * Mappers are tried in the order they were added; the first that accepts a link maps it.
     */
    @Synchronized
    fun addDeepLinkMapper(mapper: DeepLinkMapper<out DeepLink>) {
        deepLinkMappers.add(mapper)
    }

    /**
     * Runs the activity link interceptors, then builds the intent of the resulting link with its
     * parameter in the extras.
     */
    fun createIntent(context: Context, link: ActivityLink<out ActivityName>): Intent {
        val mapper = activityNameMapperFor(link)
        val routed = InterceptorChain(activityLinkInterceptors.map { interceptor ->
            { chain: Chain<ActivityNameMapper<out ActivityName>, ActivityLink<ActivityName>>,
              m: ActivityNameMapper<out ActivityName>, l: ActivityLink<ActivityName> ->
                interceptor.intercept(chain, m, l)
            }
        }).proceed(mapper, link)
        val routedMapper = if (routed === link) mapper else activityNameMapperFor(routed)
        @Suppress("UNCHECKED_CAST")
        val activityClass = (routedMapper as ActivityNameMapper<ActivityName>).getActivityClass(routed)
        return RouteBundles.putParameter(Intent(context, activityClass), routed.parameter)
    }

    /**
     * A new instance of the fragment the link names, with the link's parameter as its arguments.
     */
    fun createFragment(link: FragmentLink<out FragmentName>): Fragment {
        val mapper = synchronized(this) { fragmentNameMappers[link.fragmentName] }
            ?: throw IllegalArgumentException("No FragmentNameMapper registered for ${link.fragmentName}")
        @Suppress("UNCHECKED_CAST")
        val fragmentClass = (mapper as FragmentNameMapper<FragmentName>).getFragmentClass(link)
        return fragmentClass.getDeclaredConstructor().newInstance().apply {
            arguments = RouteBundles.toBundle(link.parameter)
        }
    }

    /** The name screens ask for [createFragment] under. */
    fun getFragment(link: FragmentLink<out FragmentName>): Fragment = createFragment(link)

    /**
     * Starts the activities the deep link maps to, as one back stack.
     *
     * @throws NoDeepLinkMapperException when no registered mapper accepts the link.
     */
    fun navigate(activity: Activity, deepLink: DeepLink) {
        val mapper = deepLinkMapperFor(deepLink)
        val routed = InterceptorChain(deepLinkInterceptors.map { interceptor ->
            { chain: Chain<DeepLinkMapper<out DeepLink>, DeepLink>, m: DeepLinkMapper<out DeepLink>, l: DeepLink ->
                interceptor.intercept(chain, m, l)
            }
        }).proceed(mapper, deepLink)
        val routedMapper = if (routed === deepLink) mapper else deepLinkMapperFor(routed)
        @Suppress("UNCHECKED_CAST")
        val intents = (routedMapper as DeepLinkMapper<DeepLink>).mapToActivityLinks(routed)
            .map { createIntent(activity, it) }
        if (intents.isNotEmpty()) {
            activity.startActivities(intents.toTypedArray())
        }
    }

    @Synchronized
    private fun activityNameMapperFor(link: ActivityLink<out ActivityName>) =
        activityNameMappers[link.activityName]
            ?: throw IllegalArgumentException("No ActivityNameMapper registered for ${link.activityName}")

    @Synchronized
    private fun deepLinkMapperFor(deepLink: DeepLink) =
        deepLinkMappers.firstOrNull { it.accepts(deepLink) } ?: throw NoDeepLinkMapperException(deepLink)

    /**
     * Calls the interceptors in order; after the last one the link comes back unchanged.
     */
    private class InterceptorChain<M, L>(
        private val interceptors: List<(Chain<M, L>, M, L) -> L>,
        private val index: Int = 0
    ) : Chain<M, L> {
        override fun proceed(mapper: M, link: L): L =
            if (index < interceptors.size) {
                interceptors[index](InterceptorChain(interceptors, index + 1), mapper, link)
            } else {
                link
            }
    }

    class Builder internal constructor() {
        private val deepLinkInterceptors = mutableListOf<DeepLinkInterceptor>()
        private val activityLinkInterceptors = mutableListOf<ActivityLinkInterceptor>()

        fun addDeepLinkInterceptor(interceptor: DeepLinkInterceptor) = apply { deepLinkInterceptors.add(interceptor) }

        fun addActivityLinkInterceptor(interceptor: ActivityLinkInterceptor) =
            apply { activityLinkInterceptors.add(interceptor) }

        fun build() = Router(deepLinkInterceptors.toList(), activityLinkInterceptors.toList())
    }
}

fun routerBuilder(): Router.Builder = Router.Builder()
