/*
 * Fills a product row from its product family: click handlers, pictures, name, prices,
 * availability, the quick-buy button and the discount label. Holder views that may be absent are
 * bound only when present. Click handlers read the holder's adapter position at tap time. They
 * report to a presenter that release clears, and after that taps reach nothing.
 */
package com.garrinia.marketplace.catalog.products.adapter.binder

import android.view.View
import com.garrinia.utils.media.load
import com.garrinia.marketplace.R
import com.garrinia.marketplace.catalog.CatalogContract
import com.garrinia.marketplace.catalog.products.adapter.ImagePagerAdapter
import com.garrinia.marketplace.catalog.products.adapter.ProductViewHolder
import com.garrinia.marketplace.catalog.products.adapter.ProductViewHolder.ProductItem
import com.garrinia.marketplace.catalog.repository.ProductFamily
import com.garrinia.marketplace.utils.DiscountCalculator
import com.garrinia.marketplace.utils.PriceFormatter
import com.garrinia.utils.ResourceProvider

class ProductBinder(
    private var presenter: CatalogContract.Presenter?,
    private val iceFox: ResourceProvider,
    private val priceFormatter: PriceFormatter,
    private val discountCalculator: DiscountCalculator
) {

    fun bindProduct(holder: ProductViewHolder, item: ProductItem) {
        val productFamily = item.product

        // The same listener is passed to the picture pager's adapter below, so a click routed
        // through it reports a row click.
        val listener = View.OnClickListener { presenter?.onProductClicked(productFamily, holder.adapterPosition) }
        holder.itemView.setOnClickListener(listener)
        holder.quickBuy?.setOnClickListener { presenter?.onExpressCheckoutClicked(productFamily, holder.adapterPosition) }

        bindProductImages(holder, productFamily, listener)

        holder.designation?.text = productFamily.designation
        holder.subtitle?.text = productFamily.subtitle

        val prices = holder.price
        // A price of zero or less is hidden with INVISIBLE, which keeps its space in the layout.
        if (productFamily.price > 0.0) {
            prices.visibility = View.VISIBLE
            prices.text = priceFormatter.format(productFamily.price, null)
        } else {
            prices.visibility = View.INVISIBLE
        }

        val retailprice = holder.retailPrice
        // The retail price shows only when it is positive and above the price. A price of 30 with
        // a retail price of 40 shows it; a retail price of 30 or 0 hides it.
        if (productFamily.retailPrice > productFamily.price && productFamily.retailPrice > 0.0) {
            retailprice.visibility = View.VISIBLE
            retailprice.text = priceFormatter.format(productFamily.retailPrice, null)
        } else {
            retailprice.visibility = View.INVISIBLE
        }

        // The gray layer covers rows whose product is unavailable.
        holder.grayLayer.visibility = (if (productFamily.isAvailable) View.GONE else View.VISIBLE)

        val quickBuy = holder.quickBuy
        if (quickBuy != null) {
            val quickBuyLabel: Int = if (productFamily.isAvailable) {
                R.string.mobile_marketplace_catalog_button_express_checkout
            } else {
                R.string.mobile_marketplace_catalog_text_unavailable_product
            }

            quickBuy.text = iceFox.getString(quickBuyLabel)
            quickBuy.isEnabled = productFamily.isAvailable
            // Visibility depends only on isQuickBuyVisible, so an unavailable product can still
            // show a disabled button with the unavailable label.
            quickBuy.visibility = if (productFamily.isQuickBuyVisible) View.VISIBLE else View.INVISIBLE
        }

        val discountRate = holder.discountRate
        if (discountRate != null) {
            val calculatedDiscountRate: String? = discountCalculator.calculate(productFamily.price, productFamily.retailPrice)
            // The label needs both a computed rate and the hasDiscountLabel flag; if either is
            // missing, it is hidden with GONE.
            if (calculatedDiscountRate != null && productFamily.hasDiscountLabel) {
                discountRate.text = calculatedDiscountRate
                discountRate.visibility = View.VISIBLE
            } else {
                discountRate.visibility = View.GONE
            }
        }
    }

    fun release() {
        presenter = null
    }

    private fun bindProductImages(holder: ProductViewHolder, productFamily: ProductFamily, listener: View.OnClickListener) {
        val urls = productFamily.images
        // When there are no images, firstOrNull passes null to the loader.
        holder.productPicture?.let { imageView ->
            imageView.load(urls.firstOrNull())
        }
        val viewPager = holder.viewPager
        // The pager gets an adapter over all image URLs only when both the pager and its step
        // strip exist. The strip is then attached to that pager.
        if (holder.stepPager != null && viewPager != null) {
            viewPager.adapter = ImagePagerAdapter(urls, listener)
            holder.stepPager.setViewPager(viewPager)
        }
    }
}
