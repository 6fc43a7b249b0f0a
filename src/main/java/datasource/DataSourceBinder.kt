package datasource

import filtermodules.UseCaseModule

/** Binds the filter pills' data source to their use cases. */
class DataSourceBinder(val useCases: UseCaseModule)
