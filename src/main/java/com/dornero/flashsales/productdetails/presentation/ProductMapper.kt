/*
 * Converts product-detail entities into presentation models, and into the garrinia cart and
 * product models that adding to the cart needs. toProductView is the main entry: it joins
 * ProductDetails with a ProductsContainer and sends other products, selection, payments and taxes
 * through the smaller to* methods. toCartProductInfo builds a UiHandlerInfo from a cart result,
 * the chosen option and a quantity, using toLegacyProduct, toProductFamily and toProductBase. The
 * class keeps no state, so its methods can be called in any order. Most missing optional texts
 * become empty strings.
 */
package com.dornero.flashsales.productdetails.presentation

import com.dornero.flashsales.core.entity.DiscountFormatter
import com.dornero.flashsales.core.entity.Installment
import com.dornero.flashsales.core.entity.InstallmentParameter
import com.dornero.flashsales.core.entity.InstallmentPayment
import com.dornero.flashsales.core.entity.MultiPayment
import com.dornero.flashsales.core.entity.MultiPaymentInfo
import com.dornero.flashsales.core.entity.MultipleInstallmentPayment
import com.dornero.flashsales.core.entity.Payment
import com.dornero.flashsales.core.entity.PaymentInfo
import com.dornero.flashsales.core.entity.ProductDetailsParameter
import com.dornero.flashsales.core.entity.ProductsContainer
import com.dornero.flashsales.core.entity.TaxInfo
import com.dornero.flashsales.core.entity.Total
import com.dornero.flashsales.productdetails.domain.entity.Option
import com.dornero.flashsales.productdetails.domain.entity.Product
import com.dornero.flashsales.productdetails.domain.entity.ProductDetails
import com.dornero.flashsales.productdetails.domain.entity.Selection
import com.dornero.flashsales.productdetails.domain.entity.Tax
import com.dornero.legacycart.abstraction.AddProductToCartResult
import com.dornero.router.features.flashsales.FlashSaleOrigin
import com.dornero.router.features.flashsales.ParameterCopier
import com.garrinia.features.cart.UiHandlerInfo
import com.garrinia.features.product.base.model.ProductDeliveryData
import com.garrinia.features.product.base.model.ProductDetailData
import com.garrinia.features.product.base.model.ProductAdvantagesData as ProductVariants
import com.garrinia.ws.model.ProductFamily
import com.garrinia.ws.model.ProductPicture
import com.garrinia.ws.model.ProductPictureMedias

class ProductMapper {

    /**
     * An empty list also gives true, because all() on no elements is true.
     */
    fun isAllOutOfStock(options: List<Option>): Boolean {
        return options.all { it.quantity == 0 }
    }

    /**
     * A null label, cost text or annual rate becomes an empty string, and a null payment list
     * becomes empty. A null total leaves totalPayment null. The label fills both the logo URL and
     * the additional payment text.
     */
    fun toInstallmentParameter(installment: Installment): InstallmentParameter {
        return InstallmentParameter(
            installmentLogoUrl = installment.label ?: "",
            installmentCostText = installment.costText ?: "",
            installmentTitle = installment.name,
            isAdditional = installment.mensualityCount,
            additionalPaymentText = installment.label ?: "",
            multipleInstallmentPayment = installment.payment?.map(transform = ::toMultipleInstallmentPayment).orEmpty(),
            totalPayment = installment.total?.let(::toTotalPayment),
            annualPercentageRate = installment.annualPercentageRate ?: ""
        )
    }

    /**
     * Installment rows and the total (below) share the MultipleInstallmentPayment shape, so they
     * can be shown the same way.
     */
    fun toMultipleInstallmentPayment(installment: InstallmentPayment): MultipleInstallmentPayment {
        return MultipleInstallmentPayment(title = installment.name, cost = installment.value)
    }

    fun toTotalPayment(total: Total): MultipleInstallmentPayment {
        return MultipleInstallmentPayment(title = total.name, cost = total.value)
    }

    /**
     * A null label becomes an empty string, and a null payments list becomes an empty list; each
     * payment goes through toPaymentInfo.
     */
    fun toMultiPaymentInfo(payment: MultiPayment): MultiPaymentInfo {
        return MultiPaymentInfo(
            info = payment.label ?: "",
            payments = payment.payments?.map { toPaymentInfo(payment = it) }.orEmpty()
        )
    }

    /**
     * The retail price text comes from DiscountFormatter applied to the product's pricing, which
     * is why the result can be null.
     */
    fun toOtherProduct(product: Product): OtherProduct {
        return OtherProduct(
            id = product.itemId,
            pricing = product.pricing,
            retailPrice = DiscountFormatter.formatRetailPrice(
                product.pricing
            ),
            mediaUrl = product.mediaUrl,
            title = product.title
        )
    }

    /**
     * The label maps to logoUrl and the title to brandUrl, with null becoming an empty string.
     * Each installment goes through toInstallmentParameter, and a null installment list becomes
     * empty.
     */
    fun toPaymentInfo(payment: Payment): PaymentInfo {
        return PaymentInfo(
            logoUrl = payment.label ?: "",
            brandUrl = payment.title ?: "",
            banner = payment.brandText,
            cartText = payment.cartText,
            additionalPaymentTexts = payment.installments?.map(transform = ::toInstallmentParameter).orEmpty(),
            thumbnailUrl = payment.providerLogo,
            description = payment.summary ?: "",
            paymentMode = payment.providerName,
            legalText = payment.legalText,
            noticeSheetUrl = payment.noticeSheetUrl
        )
    }

    /**
     * The stock check runs first. Options [q=0] give Unselected rather than SingleSelection, [q=2]
     * gives SingleSelection, and [q=0, q=3] gives Cleared. An empty list also gives Unselected, so
     * single() only ever runs on exactly one option.
     */
    fun toSelectionState(selection: Selection): SelectionState {
        return when {
            isAllOutOfStock(selection.options) -> SelectionState.Unselected
            selection.options.size == 1 -> SelectionState.SingleSelection(option = selection.options.single())
            else -> SelectionState.Cleared
        }
    }

    fun toTaxInfo(tax: Tax): TaxInfo {
        return TaxInfo(
            label = tax.label,
            title = tax.title,
            content = tax.content
        )
    }

    /**
     * UiHandlerInfo takes its arguments by position, in this order: cart result, legacy product,
     * product family, product base, quantity.
     */
    fun toCartProductInfo(
        parameter: ProductDetailsParameter,
        addProductToCartResult: AddProductToCartResult,
        option: Option,
        quantity: Int,
        productView: ProductView
    ): UiHandlerInfo {
        return UiHandlerInfo(
            addProductToCartResult,
            toLegacyProduct(parameter, option),
            toProductFamily(
                parameter,
                productView
            ),
            toProductBase(parameter.flashSale.parameterCopier),
            quantity
        )
    }

    /**
     * Wraps one URL as the medium-size media of a single picture.
     */
    fun createProductPictures(imageUrl: String): List<ProductPicture> {
        return listOf(
            ProductPicture(
                mediaUrls = ProductPictureMedias(mediumUrl = imageUrl)
            )
        )
    }

    /**
     * The option ID and parameter ID are parsed with toInt, which throws NumberFormatException on
     * non-numeric text. A missing retail price becomes 0f. The other positional arguments are
     * fixed zero, false or null defaults.
     */
    fun toLegacyProduct(
        parameter: ProductDetailsParameter,
        option: Option
    ): com.garrinia.ws.model.Product {
        return com.garrinia.ws.model.Product(
            option.id.toInt(),
            option.pricing.retailPrice?.value ?: 0f,
            option.pricing.price.value, null, option.name,
            0, parameter.id.toInt(), 0f, 0f,
            0, 0f, null, false,
            0f, null, 0, 0
        )
    }

    /**
     * Delivery and variant data are fixed defaults. isBrand is true only for
     * FlashSaleOrigin.Brand. The ID is parsed with toInt, and a null description becomes an empty
     * string.
     */
    fun toProductBase(parameterCopier: ParameterCopier): ProductDetailData {
        val productDeliveryData =
            ProductDeliveryData(false, 0f, false, false, null, false, "", "")
        val productVariants = ProductVariants(false, emptyMap())
        val isBrand = parameterCopier.origin == FlashSaleOrigin.Brand
        return ProductDetailData(
            parameterCopier.id.toInt(),
            parameterCopier.reference,
            "",
            parameterCopier.name,
            1,
            1,
            parameterCopier.categoryId,
            parameterCopier.subCategoryId,
            parameterCopier.description ?: "",
            false,
            false,
            isBrand,
            false,
            false,
            false,
            "",
            productDeliveryData,
            productVariants,
            parameterCopier.isExclusive
        )
    }

    /**
     * productView.imageUrls must hold at least one URL, because first() throws
     * NoSuchElementException on an empty list. Both IDs are parsed with toInt, and stockStatus is
     * always 1.
     */
    fun toProductFamily(
        parameter: ProductDetailsParameter,
        productView: ProductView
    ): ProductFamily {
        return ProductFamily().apply {
            id = parameter.id.toInt()
            siteId = parameter.flashSale.parameterCopier.siteId
            operationId = parameter.flashSale.parameterCopier.id.toInt()
            price = productView.pricing.price.value
            retailPrice = productView.pricing.retailPrice?.value ?: 0f
            title = productView.name
            pictures = createProductPictures(productView.imageUrls.first()).toTypedArray()
            stockStatus = 1
        }
    }

    /**
     * Each entry in otherProducts is mapped to an OtherProduct, then passed to OtherProductsFilter
     * with a predicate that matches the current product's ID. Null payment, multi-payment or taxes
     * stay null. The delivery parameter, premium info and sale logo come from the container, not
     * from productDetails.
     */
    fun toProductView(
        productDetails: ProductDetails,
        productsContainer: ProductsContainer
    ): ProductView {
        return ProductView(
            id = productDetails.id,
            name = productDetails.name,
            imageUrls = productDetails.medias.map(transform = { it.url }),
            brand = productDetails.brand,
            sellerName = productDetails.seller.name,
            pricing = productDetails.pricing,
            crossSell = productDetails.crossSell,
            otherProducts = OtherProductsFilter.filterOtherProducts(
                productDetails.otherProducts.map(
                    ::toOtherProduct
                )
            ) { it.id == productDetails.id },
            productSheetUrl = productDetails.htmlDatasheet,
            selection = toSelectionState(
                selection = productDetails.selection
            ),
            payment = productDetails.pricing.payment?.let(::toPaymentInfo),
            multiPayment = productDetails.pricing.multiPayment?.let(::toMultiPaymentInfo),
            deliveryParameter = productsContainer.product.deliveryParameter,
            picto = productDetails.picto,
            taxes = productDetails.taxes?.map(transform = ::toTaxInfo),
            saleLogoUrl = productsContainer.saleLogoUrl,
            sizeGuide = productDetails.sizeGuide,
            premiumInfo = productsContainer.product.premiumInfo
        )
    }
}
