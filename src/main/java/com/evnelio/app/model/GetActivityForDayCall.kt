/*
 * Loads activity records for one day, which is passed as a string, and returns them as an
 * ArrayList inside a Retrofit response.
 */
package com.evnelio.app.model

import java.util.ArrayList

import retrofit2.Response

internal class GetActivityForDayCall(
    private val repository: EvnelioRepository,
    private val day: String,
) {

    suspend fun execute(): Response<ArrayList<ActivityRecordResult>> {
        return repository.remoteDataSource.getActivityForDay(day)
    }

}
