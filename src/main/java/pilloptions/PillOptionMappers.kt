package pilloptions

import filterdi.FilterParameterMapperProvider
import filterdi.SavingTextLoader
import filterdi.SectionParameterMapperProvider
import filterpills.PillOptionMapperProvider
import javax.inject.Provider

/** The pill options' mappers, as the second version of the pills wires them. */
class ParameterMapperProvider(
    val filterParameters: FilterParameterMapperProvider,
    val pillOptions: PillOptionMapperProvider,
    val optionParameters: SavingTextLoader,
    val sectionParameters: SectionParameterMapperProvider
)

class ViewMapperProvider(private val parameters: ParameterMapperProvider) : Provider<ParameterMapperProvider> {
    override fun get() = parameters
}
