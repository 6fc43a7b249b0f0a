package filtermapper

import filterdi.RangeConverterProvider

/** The filter pills' common parameter mapper, over their range converter. */
class CommonParameterMapperProvider(val ranges: RangeConverterProvider)
