package com.evnelio.app.model

import sessiondata.PauseRecord
import sessiondata.SessionRecord
import scheduling.DefaultShortcut
import scheduling.Reminder
import com.evnelio.app.model.source.local.LocalDataSource
import com.evnelio.app.model.source.remote.BaseApiResponse
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Exposes local and remote data as flows that run on the IO dispatcher.
class EvnelioRepository @Inject constructor(
    val localDataSource: LocalDataSource
) : BaseApiResponse() {

    suspend fun getTopLocalTags() = flow {
        val localTags = localDataSource.getTopTags()
        emit(localTags)
    }.flowOn(Dispatchers.IO)

    /**
     * The increment runs only when this flow is collected, and again on every collection, so
     * collecting it twice counts two uses.
     */
    suspend fun incrementTagUse(id: String) = flow {
        localDataSource.incrementUse(id)
        // Emitting Unit tells the collector the write has finished; an exception from the write
        // reaches the collector instead.
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun getTitleForStudy(identifier: String) = flow {
        val title = (localDataSource.getTitleForStudy(identifier))
        emit(title)
    }.flowOn(Dispatchers.IO)

    suspend fun getWellnessHub(duration: Int, category: String) = flow {
        // flowOn moves this call onto the IO dispatcher; each collection makes one request and
        // emits one response.
        val response = safeApiCall { api.wellnessHubRequest(duration, category) }
        emit(response)
    }.flowOn(Dispatchers.IO)

    suspend fun insertReminder(reminder: Reminder) = flow {
        localDataSource.insertReminder(reminder)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun insertAreasOfStudy(studies: List<AreasOfStudyModel>) = flow {
        // The whole list becomes one transaction run by a single data-source call, and that call's
        // result is emitted.
        emit(localDataSource.runStudyTransactionList(areasOfStudyTransaction(studies, this@EvnelioRepository)))
    }.flowOn(Dispatchers.IO)

    suspend fun insertCategories(categories: List<AreasOfStudyCategoryModel>) = flow {
        emit(localDataSource.runStudyCategoryTransactionList(categoryTransaction(categories, this@EvnelioRepository)))
    }.flowOn(Dispatchers.IO)

    suspend fun insertShortcut(shortcut: DefaultShortcut) = flow {
        localDataSource.insertShortcut(shortcut)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun insertSession(session: SessionRecord) = flow {
        localDataSource.insertSession(session)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun insertSessionPause(sessionPause: PauseRecord) = flow {
        localDataSource.insertPause(sessionPause)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

}
