/*
 * Round-trips a ProductSheetData through a Parcel, then fills a ProductSheetPageView from the copy
 * that was read back, and checks both the copy and the view. The view is inflated from its layout
 * under the app theme. It is filled only from the parcelled copy, so a field lost in the parcel
 * shows up in the labels or the tab as well as in the equality check. The tab's click handler
 * records what it receives, so the test can see that a tapped tab passes on its own title and
 * text.
 */
package com.garrinia.marketplace.productsheet.productpage.view

import android.app.Application
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import com.garrinia.R
import com.garrinia.marketplace.model.ProductOffer
import com.garrinia.marketplace.productsheet.model.DataSheetTab
import com.garrinia.marketplace.productsheet.model.MerchantMetas
import com.garrinia.marketplace.productsheet.model.ProductPicture
import com.garrinia.marketplace.productsheet.model.ProductSheetData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductSheetPageViewTest {

    @Test
    fun `the product sheet shows a parcelled product's name and datasheet, and a tab opens its text`() {
        val data = ProductSheetData(
            id = "S-1", productId = "MV-2001", name = "Linen tablecloth", subName = "Natural linen, 160 x 250 cm",
            brandName = "Maison Lin", merchantMetas = MerchantMetas(7, "", "Maison Lin", "Linen woven in Normandy"),
            pictures = listOf(ProductPicture("https://cdn.example.com/p/MV-2001.jpg")),
            offers = listOf(ProductOffer("O-1", 49.9f, 79f, 3)), alternatives = null,
            dataSheetTabs = listOf(DataSheetTab("Care", "Wash at 40 degrees")),
        )
        // setDataPosition(0) rewinds the parcel after writing; without it createFromParcel would
        // start reading at the end of what was just written.
        val parcel = Parcel.obtain().apply { data.writeToParcel(this, 0); setDataPosition(0) }
        val sheet = ProductSheetData.CREATOR.createFromParcel(parcel)

        // The theme wrapper makes the layout inflate with the app's theme rather than the bare
        // application context's.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_Garrinia)
        val page = ProductSheetPageView(LayoutInflater.from(context).inflate(R.layout.view_mkp_product_sheet_page, null))
        page.setProductName(sheet.name)
        page.setDescription(sheet.subName)
        var opened: Pair<String, String>? = null
        for (tab in sheet.dataSheetTabs) {
            // Each tab's callback stores the pair it receives in opened, which stays null if no
            // click reaches it.
            page.addDataSheetTab(tab.title, tab.content, false) { title, content -> opened = title to content }
        }
        // The first child of datasheetLayouts is the one row added for the single tab, so clicking
        // it must fire that tab's callback.
        page.datasheetLayouts.getChildAt(0).performClick()

        // assertEquals compares with equals, so this holds only if ProductSheetData's equals finds
        // the read-back copy equal to the original, alternatives = null included.
        assertEquals(data, sheet)
        assertEquals("Linen tablecloth", page.nameLbl.text.toString())
        assertEquals("Natural linen, 160 x 250 cm", page.descriptionLbl.text.toString())
        assertEquals(View.VISIBLE, page.datasheetLayout.visibility)
        assertEquals("Care" to "Wash at 40 degrees", opened)
    }
}
