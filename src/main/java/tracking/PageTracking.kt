package tracking

/** The page a brand-alert sheet is opened on. */
enum class PageName { CatalogPageUp }

enum class PageKind { AnyCatalogPage }
