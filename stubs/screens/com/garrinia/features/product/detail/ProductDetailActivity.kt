// Stand-in for the product detail screen, absent from the tree: see StandInScreenActivity.
package com.garrinia.features.product.detail

import com.garrinia.standin.StandInScreenActivity

class ProductDetailActivity : StandInScreenActivity()
