/*
 * Keeps one MixpanelTracker per process whose MixpanelAPI stays null until initialize(context,
 * ...) sets it; every call that reaches Mixpanel goes through api?, so before that point profile
 * and super-property calls do nothing too. The event classes only gather a name and a JSONObject,
 * then look up the shared instance and call its track(name, properties). A tracker made by build()
 * has no context and never gets an api; it is sent by its track(context) or by the shared
 * instance's track(event). The attribution overload of initialize returns at once while the api is
 * still null, so it must follow the context overload.
 */
package com.garrinia.vpcore.tracking.mixpanel

import android.content.Context
import com.garrinia.locale.LocaleManager
import com.garrinia.vpcore.tracking.MixpanelUrlStore
import com.garrinia.vpcore.tracking.OfflineUserIdStore
import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

/**
 * The app's Mixpanel tracker: one per process ([getInstance]), bound to the project token of the
 * current locale. Events are built with [MixpanelEvent2] (or the [MixpanelEvent] and
 * [EventBuilder] factories); a built event ([MixpanelEvent2.build]) is itself a MixpanelTracker
 * holding one event, sent with [track]/[send]. Until [initialize] has run, events are dropped.
 */
class MixpanelTracker private constructor(
    private val context: Context?,
    private val eventName: String? = null,
    private val eventProperties: JSONObject = JSONObject()
) {

    @Volatile
    private var api: MixpanelAPI? = null

    /**
     * Binds the tracker to the token of the current locale ([defaultToken] when the locale has
     * none), on the server stored in [MixpanelUrlStore] when there is one.
     */
    fun initialize(
        context: Context,
        tokens: Map<Locale, String>,
        defaultToken: String,
        localeManager: LocaleManager
    ) {
        // The map is looked up by the exact Locale, language and country both, so a locale absent
        // from it, such as fr_BE when only fr_FR is listed, gets defaultToken.
        val token = tokens[localeManager.getCurrentLocale()] ?: defaultToken
        // The application context is passed so the Mixpanel instance never holds the caller's
        // activity.
        val mixpanel = MixpanelAPI.getInstance(context.applicationContext, token, false)
        // Only a stored base URL changes the server; with none, Mixpanel's default is kept.
        MixpanelUrlStore(context).getBaseUrl()?.let { mixpanel.setServerURL(it) }
        // Assigned last, so no thread sees an api before its server URL is set.
        api = mixpanel
    }

    /** Registers the launch attribution (partner, member, UTM values) sent with every event. */
    fun initialize(
        partnerId: Int,
        memberId: String?,
        launchUtmSource: String?,
        launchUtmCampaign: String?,
        launchUtmMedium: String?,
        launchUtmTerm: String?,
        launchUtmContent: String?
    ) {
        // Before the first initialize this returns silently, so attribution registered too early
        // is lost.
        val mixpanel = api ?: return
        // Without a member id the current distinct id stays, yet Member ID is still registered, as
        // JSON null.
        if (memberId != null) {
            mixpanel.identify(memberId)
        }
        // JSONObject.NULL keeps each key in the object; a plain null would drop the key, and
        // registering merges, so an older value under that key would stay.
        mixpanel.registerSuperProperties(
            JSONObject()
                .put("Partner ID", partnerId)
                .put("Member ID", memberId ?: JSONObject.NULL)
                .put("Launch UTM Source", launchUtmSource ?: JSONObject.NULL)
                .put("Launch UTM Campaign", launchUtmCampaign ?: JSONObject.NULL)
                .put("Launch UTM Medium", launchUtmMedium ?: JSONObject.NULL)
                .put("Launch UTM Term", launchUtmTerm ?: JSONObject.NULL)
                .put("Launch UTM Content", launchUtmContent ?: JSONObject.NULL)
        )
    }

    /** Mixpanel's id for this user; the offline id before Mixpanel is initialised. */
    val distinctId: String
        /**
         * Renamed for the JVM because the property getter would clash with getDistinctId() below.
         * Only the getInstance tracker has a context: on a tracker made by build(), api is null
         * and checkNotNull throws.
         */
        @JvmName("distinctIdValue")
        get() = api?.distinctId ?: OfflineUserIdStore(checkNotNull(context)).getOrCreateUuid()

    fun getDistinctId(): String = distinctId

    /** The super properties as JSON text, with the distinct id when [withDistinctId]. */
    fun getProperties(withDistinctId: Boolean): String {
        val properties = api?.superProperties ?: JSONObject()
        // With true, {"Partner ID":3} comes back as {"Partner ID":3,"distinct_id":...}, carrying
        // the offline UUID before initialize.
        if (withDistinctId) {
            properties.put("distinct_id", distinctId)
        }
        return properties.toString()
    }

    /**
     * With no api the elvis gives defaultValue; with one, optString gives it when the key is
     * missing.
     */
    fun getSuperProperty(key: String, defaultValue: String?): String? =
        api?.superProperties?.optString(key, defaultValue) ?: defaultValue

    fun registerSuperProperties(properties: JSONObject) {
        api?.registerSuperProperties(properties)
    }

    /**
     * MixpanelProfile reaches the People API only through this; the null it gets before initialize
     * makes all its methods return early.
     */
    internal fun people(): MixpanelAPI.People? = api?.people

    internal fun identify(distinctId: String) {
        api?.identify(distinctId)
    }

    /**
     * Before initialize both opt-in and opt-out do nothing, and the choice is not kept for when
     * the api is set.
     */
    fun optInTracking() {
        api?.optInTracking()
    }

    fun optOutTracking() {
        api?.optOutTracking()
    }

    fun flush() {
        api?.flush()
    }

    /**
     * Every builder's track, MixPanelManager's internal track and the top-level EventBuilder's
     * track end here on the shared instance.
     */
    fun track(name: String, properties: JSONObject) {
        api?.track(name, properties)
    }

    /** Sends the event this tracker holds, when it holds one. */
    fun track(context: Context) {
        // The getInstance tracker holds no eventName, so on it this does nothing; only trackers
        // made by build() send here.
        if (eventName != null) {
            // Goes through the shared instance because a built tracker's own api is always null.
            getInstance(context).track(eventName, eventProperties)
        }
    }

    fun send(context: Context) = track(context)

    /** Sends [event], a built event. */
    fun track(event: MixpanelTracker) {
        // Call this on the shared instance: it sends with this tracker's api, so on a built event
        // it does nothing.
        if (event.eventName != null) {
            track(event.eventName, event.eventProperties)
        }
    }

    /** Sends a screen view for the current screen. */
    fun trackScreen() {
        // Named View Page with Interaction Type Page View like MixpanelEvent2.pageView, but with
        // no Page Name property.
        track(VIEW_PAGE, JSONObject().put(INTERACTION_TYPE, PAGE_VIEW))
    }

    /**
     * An event under construction: a name and its properties. Each builder call returns the
     * event; [track] or [send] hands it to the tracker.
     */
    open class MixpanelEvent2(val name: String) {

        /**
         * Public and mutable; track sends this very object, while build() sends a copy.
         */
        val properties = JSONObject()

        /**
         * Values go through wrap, so a null keeps its key as JSON null instead of removing it, and
         * a list becomes a JSON array.
         */
        fun withProperty(key: String, value: Any?): MixpanelEvent2 {
            properties.put(key, wrap(value))
            return this
        }

        fun property(key: String, value: Any?): MixpanelEvent2 = withProperty(key, value)

        fun putProperty(key: String, value: Any?): MixpanelEvent2 = withProperty(key, value)

        fun addProperty(key: String, value: Any?): MixpanelEvent2 = withProperty(key, value)

        fun intProperty(key: String, value: Int): MixpanelEvent2 = withProperty(key, value)

        fun stringProperty(key: String, value: String?): MixpanelEvent2 = withProperty(key, value)

        fun listProperty(key: String, values: Collection<*>?): MixpanelEvent2 = withProperty(key, values)

        fun addPropertyList(key: String, values: Collection<*>?): MixpanelEvent2 = withProperty(key, values)

        /**
         * A null map adds nothing; each entry goes through withProperty and is wrapped.
         */
        fun withProperties(values: Map<String, Any?>?): MixpanelEvent2 {
            values?.forEach { (key, value) -> withProperty(key, value) }
            return this
        }

        /**
         * Copies the values without wrap, as they are already JSON values; a key holding JSON null
         * is copied as JSON null.
         */
        fun withProperties(values: JSONObject?): MixpanelEvent2 {
            values?.keys()?.forEach { key -> properties.put(key, values.opt(key)) }
            return this
        }

        fun putProperties(values: JSONObject?): MixpanelEvent2 = withProperties(values)

        fun page(pageName: String?): MixpanelEvent2 = withProperty(PAGE_NAME, pageName)

        fun pageName(pageName: String?): MixpanelEvent2 = page(pageName)

        fun withPage(pageName: String?): MixpanelEvent2 = page(pageName)

        fun setPageName(pageName: String?): MixpanelEvent2 = page(pageName)

        fun screen(pageName: String?): MixpanelEvent2 = page(pageName)

        fun setSource(source: String?): MixpanelEvent2 = withProperty("Source", source)

        fun withClick(clickName: String?): MixpanelEvent2 = withProperty(CLICK_NAME, clickName).markAsClick()

        fun withTunnel(tunnelName: String?): MixpanelEvent2 = withProperty("Tunnel", tunnelName)

        /**
         * The locale code is read from the LocaleManager singleton, not from the arguments.
         */
        fun withCountryInfo(context: Context, countryName: String?, fromStepForm: Boolean): MixpanelEvent2 =
            withProperty("Country", countryName)
                .withProperty("Locale", LocaleManager.getInstance().getLocaleCode())
                .withProperty("From Step Form", fromStepForm)

        /**
         * Interaction Type is one key, so the last marking wins: markAsClick().markAsPageView()
         * leaves Page View.
         */
        fun markAsClick(): MixpanelEvent2 = withProperty(INTERACTION_TYPE, CLICK)

        fun asClick(): MixpanelEvent2 = markAsClick()

        fun clickInteractionType(): MixpanelEvent2 = markAsClick()

        fun toClickEvent(): MixpanelEvent2 = markAsClick()

        fun markAsPageView(): MixpanelEvent2 = withProperty(INTERACTION_TYPE, PAGE_VIEW)

        fun withPageView(): MixpanelEvent2 = markAsPageView()

        fun pageViewInteractionType(): MixpanelEvent2 = markAsPageView()

        fun toViewEvent(): MixpanelEvent2 = markAsPageView()

        fun setSaleAccessSource(source: String?): MixpanelEvent2 = withProperty("Sale Access Source", source)

        fun setOperationCode(operationCode: String?): MixpanelEvent2 = withProperty("Operation Code", operationCode)

        fun setPreopening(preopening: Boolean): MixpanelEvent2 = withProperty("Preopening", preopening)

        fun businessName(businessName: String?): MixpanelEvent2 = withProperty("Business Name", businessName)

        fun clickCount(count: Int): MixpanelEvent2 = withProperty("Click Count", count)

        fun fromBanner(fromBanner: Boolean): MixpanelEvent2 = withProperty("From Banner", fromBanner)

        /** The event, ready to be sent. */
        fun build(): MixpanelTracker = MixpanelTracker(null, name, JSONObject(properties.toString()))

        /**
         * Sends the live properties, so properties added after build() reach this call but not the
         * built copy, which was frozen by a round trip through JSON text.
         */
        fun track(context: Context) {
            getInstance(context).track(name, properties)
        }

        fun send(context: Context) = track(context)

        companion object {
            @JvmStatic
            fun event(name: String): MixpanelEvent2 = MixpanelEvent2(name)

            @JvmStatic
            fun create(name: String): MixpanelEvent2 = MixpanelEvent2(name)

            @JvmStatic
            fun createEvent(name: String): MixpanelEvent2 = MixpanelEvent2(name)

            // createAction and clickEvent give the same event: Interaction Type Click with no
            // Click Name, unlike buttonClick.
            @JvmStatic
            fun createAction(name: String): MixpanelEvent2 = MixpanelEvent2(name).markAsClick()

            @JvmStatic
            fun clickEvent(name: String): MixpanelEvent2 = MixpanelEvent2(name).markAsClick()

            /** A "Click" event on the button [buttonName]. */
            @JvmStatic
            fun buttonClick(buttonName: String): MixpanelEvent2 =
                MixpanelEvent2(CLICK).withProperty(CLICK_NAME, buttonName).markAsClick()

            /** A "View Page" event for the page [pageName]. */
            @JvmStatic
            fun pageView(pageName: String): MixpanelEvent2 =
                MixpanelEvent2(VIEW_PAGE).page(pageName).markAsPageView()

            @JvmStatic
            fun viewEvent(pageName: String): MixpanelEvent2 = pageView(pageName)
        }
    }

    /** Factories of [MixpanelEvent2]s, under the older name. */
    class MixpanelEvent private constructor() {

        /** A click event, built with [clickEvent]. */
        class Builder(name: String) : MixpanelEvent2(name) {
            /**
             * Runs after MixpanelEvent2's constructor, so properties already exists when the click
             * type is added.
             */
            init {
                markAsClick()
            }

            companion object {
                @JvmStatic
                fun clickEvent(name: String): Builder = Builder(name)
            }
        }

        companion object {
            @JvmStatic
            fun event(name: String): MixpanelEvent2 = MixpanelEvent2(name)

            @JvmStatic
            fun clickEvent(name: String): MixpanelEvent2 = MixpanelEvent2(name).markAsClick()

            @JvmStatic
            fun pageView(pageName: String): MixpanelEvent2 = MixpanelEvent2.pageView(pageName)
        }
    }

    /** An event built from its name, with [property], [action], [target] and the defaults. */
    class EventBuilder(val name: String) {

        private val properties = JSONObject()

        /**
         * Wraps like MixpanelEvent2.withProperty, so nulls and collections become JSON null and
         * arrays.
         */
        fun property(key: String, value: Any?): EventBuilder {
            properties.put(key, wrap(value))
            return this
        }

        fun properties(values: Map<String, Any?>?): EventBuilder {
            values?.forEach { (key, value) -> property(key, value) }
            return this
        }

        fun action(action: String?): EventBuilder = property("Action", action)

        fun target(target: String?): EventBuilder = property("Target", target)

        /** The interaction type of the event, from its name. */
        fun withDefaults(): EventBuilder =
            property(INTERACTION_TYPE, if (name == CLICK) CLICK else PAGE_VIEW)

        fun track(context: Context) {
            getInstance(context).track(name, properties)
        }

        companion object {
            @JvmStatic
            fun event(name: String): EventBuilder = EventBuilder(name)
        }
    }

    /**
     * VIEW_PAGE is an event name and PAGE_VIEW a value of Interaction Type; they look alike but
     * are used in different places.
     */
    companion object {
        const val PAGE_NAME = "Page Name"
        const val CLICK_NAME = "Click Name"
        const val INTERACTION_TYPE = "Interaction Type"
        const val CLICK = "Click"
        const val PAGE_VIEW = "Page View"
        const val VIEW_PAGE = "View Page"

        @Volatile
        private var instance: MixpanelTracker? = null

        @JvmStatic
        fun getInstance(context: Context): MixpanelTracker =
            instance ?: synchronized(this) {
                instance ?: MixpanelTracker(context.applicationContext).also { instance = it }
            }

        @JvmStatic
        fun with(context: Context): MixpanelTracker = getInstance(context)

        @JvmStatic
        fun event(name: String): MixpanelEvent2 = MixpanelEvent2.event(name)

        @JvmStatic
        fun createEvent(name: String): MixpanelEvent2 = MixpanelEvent2.createEvent(name)

        @JvmStatic
        fun clickEvent(name: String): MixpanelEvent2 = MixpanelEvent2.clickEvent(name)

        @JvmStatic
        fun click(name: String): MixpanelEvent2 = MixpanelEvent2.clickEvent(name)

        @JvmStatic
        fun actionEvent(name: String): MixpanelEvent2 = MixpanelEvent2.createAction(name)

        @JvmStatic
        fun display(pageName: String): MixpanelEvent2 = MixpanelEvent2.pageView(pageName)

        @JvmStatic
        fun viewPage(pageName: String): MixpanelEvent2 = MixpanelEvent2.pageView(pageName)

        /** Collections become JSON arrays; null becomes JSON null. */
        internal fun wrap(value: Any?): Any = when (value) {
            // Arrays are turned into lists first so JSONArray gets a Collection; maps and other
            // values pass through unchanged.
            null -> JSONObject.NULL
            is Collection<*> -> JSONArray(value)
            is Array<*> -> JSONArray(value.toList())
            else -> value
        }
    }
}
