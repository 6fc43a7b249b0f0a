package filterdi

import com.garrinia.app.injection.ApplicationComponent
import filtermapper.CommonParameterMapperProvider
import filterservice.FilterServiceProvider
import retrofit2.Retrofit
import javax.inject.Provider

/** The second version of the filter pills' hand-wired mappers: the section mapper they share. */
class DeliveryInformationViewHolder

/** The app's Retrofit, for the filters' service. */
class FilterMapperProvider(private val component: ApplicationComponent) : Provider<Retrofit> {
    override fun get(): Retrofit = component.getRetrofit()
}

class FilterParameterMapperProvider(val sections: DeliveryInformationViewHolder, val services: FilterServiceProvider)

class OptionMapperProvider(val sections: DeliveryInformationViewHolder)

class ReplicationInformationMapperProvider(val component: ApplicationComponent)

class RangeConverterProvider(val sections: DeliveryInformationViewHolder, val replication: ReplicationInformationMapperProvider)

class SavingTextLoader(val sections: DeliveryInformationViewHolder, val common: CommonParameterMapperProvider)

class SectionParameterMapperProvider(val component: ApplicationComponent)
