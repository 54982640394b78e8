/*
 * Runs a suspending Retrofit call and turns its outcome into a NetworkResult: a thrown exception
 * becomes Error with code 0, a non-2xx response becomes Error carrying the HTTP code, and a 2xx
 * response becomes Success.
 */
package com.evnelio.app.model.source.remote

import retrofit2.Response

abstract class BaseApiResponse {
    suspend fun <T> safeApiCall(apiCall: suspend () -> Response<T>): NetworkResult<T> {

        val response = try {
            apiCall.invoke()
        } catch (e: Exception) {
            return error(0, e)
        }

        try {
            val raw = response.raw()
            if (raw.isSuccessful) {
                // A 2xx response without a body, such as 204, still yields Success with a null
                // value.
                response.body()?.let {
                    return NetworkResult.Success(raw.code, it)
                } ?: return NetworkResult.Success(raw.code, null)
                    }

            // For example, a 404 "Not Found" becomes Error(404, "Api call failed 404 Not Found").
            return error(raw.code, "${raw.code} ${raw.message}")
        }
        catch (e:Exception) {
            return error(0, e)
        }
    }

    private fun <T> error(code: Int, e:Exception): NetworkResult<T> {
        // If the exception has no message, its toString text is used instead.
        return error(code, e.message?:e.toString())
    }

    private fun <T> error(code: Int, message: String): NetworkResult<T> {
        return NetworkResult.Error(code, "Api call failed $message")
    }
}
