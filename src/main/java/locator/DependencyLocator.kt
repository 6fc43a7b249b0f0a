package locator

import androidx.fragment.app.Fragment

/** Finds what a fragment is injected with in it or its parent fragments, then its activity and application. */
class DependencyLocator private constructor(private val fragment: Fragment) {

    fun get(type: Class<*>): Any {
        val holders = generateSequence(fragment) { it.parentFragment } +
            sequenceOf(fragment.activity, fragment.activity?.application)
        return requireNotNull(holders.firstOrNull { type.isInstance(it) }) { "No ${type.simpleName} around $fragment" }
    }

    companion object {
        fun locate(fragment: Fragment) = DependencyLocator(fragment)

        fun from(fragment: Fragment) = locate(fragment)
    }
}
