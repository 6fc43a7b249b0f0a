/*
 * Builds Gson-converting Retrofit instances over a given OkHttpClient; only createRetrofit adds
 * the RxJava2 call adapter that RxJava return types need.
 */
package com.dornero.orderpipe.remote.di

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitProvider {

   @JvmStatic
   fun createRetrofitWithApiPath(apiUrl: String, okHttpClient: OkHttpClient): Retrofit {
      // For api/ to be its own path segment, apiUrl must end with a slash: X/ gives the base
      // X/api/.
      return Retrofit.Builder().baseUrl(apiUrl + "api/").addConverterFactory(GsonConverterFactory.create())
         .client(okHttpClient).build()
   }

   @JvmStatic
   fun createRetrofit(apiUrl: String, okHttpClient: OkHttpClient): Retrofit {
      return Retrofit.Builder().baseUrl(apiUrl).addConverterFactory(GsonConverterFactory.create())
         .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).client(okHttpClient).build()
   }
}
