/*
 * Two Retrofit calls, each returned as an RxJava Single: one reads the stats with no parameters,
 * and the other posts a push token.
 */
package com.evnelio.app.data.remote.services

import com.evnelio.app.network.models.FcmTokenRequestBody
import com.evnelio.app.network.models.ProductivityStatResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * The productivity-stats service of the ApiConfig server, built by ServiceLocator.
 */
interface ProductivityStatApi {

    @GET("/api/Stats/Productivity")
    fun getProductivityStats(): Single<ProductivityStatResponse>

    /**
     * The reply comes back as a raw ResponseBody, so nothing in it is parsed.
     */
    @POST("/api/Users/PushToken")
    fun registerToken(@Body body: FcmTokenRequestBody): Single<ResponseBody>
}
