/*
 * Shows one catalogue, named by the id and type in its launching intent, as a paged list. After
 * injection it builds the request, the row binders and the adapter, clears the repository's stored
 * pages and then loads from offset zero. Each page's products are added to a shared list, and the
 * whole row list is rebuilt and handed to the adapter. The activity is also the rows' presenter:
 * it loads further pages, opens insert links and opens cross-sell themes as new catalogues.
 */
package com.garrinia.marketplace.catalog

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrinia.features.base.ToolbarBaseActivity
import com.garrinia.marketplace.R
import com.garrinia.marketplace.catalog.model.CatalogCrossSell
import com.garrinia.marketplace.catalog.products.adapter.InsertViewHolder
import com.garrinia.marketplace.catalog.products.adapter.PaginationViewHolder
import com.garrinia.marketplace.catalog.products.adapter.ProductCatalogListAdapter
import com.garrinia.marketplace.catalog.products.adapter.ProductViewHolder
import com.garrinia.marketplace.catalog.products.adapter.ReassuranceViewHolder
import com.garrinia.marketplace.catalog.products.adapter.binder.CatalogViewBinder
import com.garrinia.marketplace.catalog.products.adapter.binder.CrossSellBinder
import com.garrinia.marketplace.catalog.products.adapter.binder.InsertBinder
import com.garrinia.marketplace.catalog.products.adapter.binder.PaginationBinder
import com.garrinia.marketplace.catalog.products.adapter.binder.ProductBinder
import com.garrinia.marketplace.catalog.products.adapter.binder.ReassuranceBinder
import com.garrinia.marketplace.catalog.products.adapter.crosssell.CrossSellHeaderViewHolder
import com.garrinia.marketplace.catalog.repository.CatalogMeta
import com.garrinia.marketplace.catalog.repository.CatalogRepository
import com.garrinia.marketplace.catalog.repository.CatalogRequest
import com.garrinia.marketplace.catalog.repository.Addons
import com.garrinia.marketplace.catalog.repository.Product
import com.garrinia.marketplace.catalog.repository.ProductFamily
import com.garrinia.marketplace.catalog.repository.ProductsRequest
import com.garrinia.marketplace.catalog.repository.Type
import com.garrinia.marketplace.injection.MarketplaceComponentProvider
import com.garrinia.marketplace.purchase.notification.MktDialogsManager
import com.garrinia.marketplace.purchase.notification.MktDialogsManagerImpl
import com.garrinia.marketplace.utils.DiscountCalculator
import com.garrinia.marketplace.utils.PriceFormatter
import com.garrinia.utils.ResourceProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * A merchant's (or a theme's) marketplace catalogue: the screen over [CatalogContract]. It lists the
 * catalogue's products a page at a time, its marketing insert, cross-sell and reassurance rows, and
 * the row loading the next page.
 */
class MktCatalogActivity : ToolbarBaseActivity(), CatalogContract.Presenter {

    /**
     * These are read only after the inject call in onCreate. Because they are lateinit, touching
     * them earlier throws.
     */
    lateinit var repository: CatalogRepository
    lateinit var iceFox: ResourceProvider
    lateinit var priceFormatter: PriceFormatter
    var siteId: Int = 0

    private lateinit var request: CatalogRequest
    private lateinit var viewBinder: CatalogViewBinder
    private lateinit var adapter: ProductCatalogListAdapter
    private lateinit var dialogsManager: MktDialogsManager
    /**
     * This list grows with each page and nothing here clears it. Its size is both the count shown
     * and the start offset of the next page.
     */
    private val products = mutableListOf<ProductFamily>()
    private var meta: CatalogMeta? = null
    private var addons: Addons? = null
    /**
     * True while a page after the first is in flight. loadMore checks it so that a second request
     * cannot ask for the same offset twice.
     */
    private var isLoadingMore = false
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mkt_catalog)
        setupToolbar()
        MarketplaceComponentProvider.requireComponent().inject(this)
        dialogsManager = MktDialogsManagerImpl(this)

        // A missing id gives 0 and a missing type gives MERCHANT. A type string that names no Type
        // constant makes valueOf throw IllegalArgumentException.
        request = CatalogRequest(
            intent.getIntExtra(EXTRA_CATALOG_ID, 0),
            Type.valueOf(intent.getStringExtra(EXTRA_CATALOG_TYPE) ?: Type.MERCHANT.name),
            siteId
        )
        viewBinder = CatalogViewBinder(
            ProductBinder(this, iceFox, priceFormatter, DiscountCalculator()),
            InsertBinder(this, dialogsManager, iceFox),
            PaginationBinder(this, iceFox),
            CrossSellBinder(this, repository, iceFox),
            ReassuranceBinder(this)
        )
        adapter = ProductCatalogListAdapter(viewBinder)
        findViewById<RecyclerView>(R.id.mkt_catalog_list).apply {
            layoutManager = LinearLayoutManager(this@MktCatalogActivity)
            adapter = this@MktCatalogActivity.adapter
        }

        // A catalogue opened anew is read from the service, not from another catalogue's stored pages.
        disposables.add(repository.clearCache()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { loadPage(0) })
    }

    override fun onDestroy() {
        // Disposing first stops any in-flight page from reaching showCatalog and the binders after
        // they are released.
        disposables.dispose()
        viewBinder.release()
        super.onDestroy()
    }

    /**
     * start is an item offset, for example 0 for the first page and 50 after one full page, and it
     * is sent with PAGE_SIZE as the page length. Only the first page shows the full-screen loader.
     */
    private fun loadPage(start: Int) {
        isLoadingMore = start > 0
        findViewById<View>(R.id.mkt_catalog_loading).visibility = if (start == 0) View.VISIBLE else View.GONE
        disposables.add(repository.getProducts(ProductsRequest(request, ProductsRequest.Page(start, PAGE_SIZE)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                meta = response.catalogResponse.meta
                addons = response.catalogResponse.addons
                // A null product list adds nothing. Each product is converted before it joins the
                // shared list.
                products += response.products.orEmpty().map { toProductFamily(it) }
                isLoadingMore = false
                showCatalog()
            }, {
                // Clearing the flag lets loadMore ask for the same offset again, and the rows
                // already loaded stay on screen.
                isLoadingMore = false
                findViewById<View>(R.id.mkt_catalog_loading).visibility = View.GONE
                dialogsManager.showErrorDialog()
                showCatalog()
            }))
    }

    /**
     * Rebuilds every row from the current state in this order: the insert, the products,
     * reassurance, the cross-sell placeholder, and the pagination row last.
     */
    private fun showCatalog() {
        findViewById<View>(R.id.mkt_catalog_loading).visibility = View.GONE
        setToolbarTitle(meta?.title)
        val items = mutableListOf<ProductCatalogListAdapter.ProductCatalogItem>()
        val promo = addons?.marketingInsert
        if (promo != null && promo.hasTitleOrContent()) {
            items += InsertViewHolder.InsertItem(promo)
        }
        products.forEach { items += ProductViewHolder.ProductItem(it, 4) }
        if (addons?.reassuranceProps != null) {
            items += ReassuranceViewHolder.ReassuranceItem()
        }
        if (meta?.themeId != null) {
            items += CrossSellHeaderViewHolder.CrossSellPlaceholderItem()
        }
        items += PaginationViewHolder.PaginationItem()
        // These are set before setItems because setItems triggers a full rebind, and the insert
        // and cross-sell rows read these fields when bound.
        adapter.promo = promo
        adapter.themeId = meta?.themeId
        // When meta has no total, the loaded count is used as the total, so 50 loaded shows as 50
        // of 50.
        adapter.setItems(items, products.size, meta?.totalCount ?: products.size, isLoadingMore)
    }

    private fun toProductFamily(product: Product): ProductFamily {
        // Works out the price before discount: a price of 80 with a discount of 20 gives 80 * 100
        // / 80 = 100. Discounts of 0, or of 100 and above, keep the price, so the divisor 100 -
        // discount is never zero.
        val retailPrice = if (product.discount in 1..99) product.price * 100 / (100 - product.discount) else product.price
        return ProductFamily(
            id = product.productId,
            designation = product.title,
            subtitle = product.category,
            price = product.price,
            retailPrice = retailPrice,
            isAvailable = product.isAvailable && !product.isSoldOut,
            isQuickBuyVisible = true,
            hasDiscountLabel = product.discount > 0,
            images = product.images
        )
    }

    override fun loadMore() {
        // While a later page is loading, a repeated call is ignored. Otherwise the next page
        // starts at the number of products already held.
        if (!isLoadingMore) {
            loadPage(products.size)
        }
    }

    override fun onProductClicked(product: ProductFamily, position: Int) {
    }

    override fun onExpressCheckoutClicked(product: ProductFamily, position: Int) {
    }

    override fun onInsertClicked(link: String?, linkType: Int?) {
        if (link != null) {
            // The view intent is limited to this app's package, so only this app's own activities
            // can receive the link.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(packageName))
        }
    }

    override fun onInsertActionClicked(position: Int) {
    }

    override fun onReassuranceClicked(position: Int) {
    }

    override fun onCrossSellClicked(crossSell: CatalogCrossSell, position: Int) {
        // A cross-sell without a theme id is ignored. Otherwise a new catalogue screen for that
        // theme opens on top of this one.
        val themeId = crossSell.themeId ?: return
        startActivity(createIntent(this, themeId, Type.THEME))
    }

    companion object {
        private const val EXTRA_CATALOG_ID = "mkt_catalog_id"
        private const val EXTRA_CATALOG_TYPE = "mkt_catalog_type"
        private const val PAGE_SIZE = 50

        /**
         * The type travels as its constant name and is turned back into a Type with Type.valueOf
         * in onCreate.
         */
        @JvmStatic
        fun createIntent(context: Context, catalogId: Int, type: Type = Type.MERCHANT): Intent =
            Intent(context, MktCatalogActivity::class.java)
                .putExtra(EXTRA_CATALOG_ID, catalogId)
                .putExtra(EXTRA_CATALOG_TYPE, type.name)
    }
}
