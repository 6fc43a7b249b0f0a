package productpage

/** The page a product page's sheet is opened on. */
enum class ProductPageAction { ProductPageUp }

enum class ProductPageType { AnyProductPage }
