package com.garrinia.marketplace.ws.result

import com.garrinia.marketplace.catalog.model.CatalogCrossSell

/** The sales offered beside a theme's catalogue. */
class GetCrossSellByThemeResult(val datas: List<CatalogCrossSell>?)
