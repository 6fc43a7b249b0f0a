package connection

import filtermodules.ConnectionModule
import javax.inject.Provider
import retrofit2.Retrofit

/** The app's Retrofit, for the filter pills' service. */
class ConnectionProvider(private val module: ConnectionModule) : Provider<Retrofit> {
    override fun get(): Retrofit = module.component.getRetrofit()
}
