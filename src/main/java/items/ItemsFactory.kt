package items

import sheetitems.BottomSheetItem
import timber.log.Timber
import tracking.PageKind
import tracking.PageName

/** The rows of a page's brand-alert sheet, as [Items] of the page give them. */
object ItemsFactory {

    interface Items {
        /** The row that sets an alert on the page's brand, if the brand can have one set. */
        fun brandAlertItem(): BottomSheetItem?
    }

    fun create(prefix: PageName, pageId: String, pageKind: PageKind, factory: Items): ArrayList<BottomSheetItem> {
        Timber.d("Brand-alert sheet of %s %s (%s)", prefix, pageId, pageKind)
        return ArrayList(listOfNotNull(factory.brandAlertItem()))
    }
}
