/*
 * Represents a network call's outcome as success, loading or error, with optional status code,
 * payload and message kept in the base.
 */
package com.evnelio.app.model.source.remote

sealed class NetworkResult<out T>(
    val code: Int? = null, val data: T? = null, val message: String? = null
) {
    /**
     * Success defaults the code to 200 and leaves message null.
     */
    class Success<T>(code: Int? = 200, data: T? = null) : NetworkResult<T>(code, data)

    class Loading<T> : NetworkResult<T>()

    /**
     * Error defaults the code to 500 and, unlike the others, requires a message.
     */
    class Error<T>(code: Int = 500, message: String, data: T? = null) :
        NetworkResult<T>(code, data, message = message)
}
