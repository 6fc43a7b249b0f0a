/*
 * Fills a catalogue bottom sheet's fields from the catalogue's dependencies when the sheet is
 * injected; the same translation tool and link router go both into the fragment directly and into
 * its account-management factory.
 */
package component

import com.dornero.accountmanagment.compose.AccountManagementFactory
import com.dornero.catalog.di.CatalogComponent
import com.dornero.catalog.di.CatalogDependencies
import com.dornero.catalog.ui.CatalogBottomSheetFragment

/** The catalogue's sheet component over the catalogue's [dependencies] (on a tablet when [isTablet]). */
internal class CatalogParams(private val dependencies: CatalogDependencies, val isTablet: Boolean) : CatalogComponent {
    /**
     * Each call assigns all three fields again, so injecting twice leaves the fragment with a new
     * factory.
     */
    override fun inject(fragment: CatalogBottomSheetFragment) {
        fragment.translationTool = dependencies.translationTool
        fragment.linkRouter = dependencies.linkRouter
        // A new factory is built on every inject; the third argument is passed as null.
        fragment.factory = AccountManagementFactory(dependencies.translationTool, dependencies.linkRouter, null)
    }
}
