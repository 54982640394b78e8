package com.evnelio.app.model

import com.evnelio.app.model.source.local.LocalDataSource
import com.evnelio.app.model.source.remote.BaseApiResponse
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.source.remote.RemoteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each method returns a cold flow that emits exactly one value. The local write or remote request
 * runs only when the flow is collected, runs again on every collection, and runs on Dispatchers.IO
 * via flowOn.
 */
class EvnelioRepository
    constructor(
        private val remoteDataSource: RemoteDataSource,
        private val localDataSource: LocalDataSource,
    ) : BaseApiResponse() {
        suspend fun updateShortcut(
            tag: String,
            goal: Int?,
            theme: String,
            isStopwatch: Boolean,
            id: String,
            reminderID: String,
        ): Flow<Unit> = flow {
            // The emit comes after the write, so a collector that receives Unit knows the update
            // has finished, not just started.
            localDataSource.updateShortcut(tag, goal, theme, isStopwatch, id, reminderID)
            emit(Unit)
        }.flowOn(Dispatchers.IO)

        suspend fun updateShortcutPosition(
            newPosition: Int,
            id: String,
        ): Flow<Unit> = flow {
            localDataSource.updateShortcutPosition(newPosition, id)
            emit(Unit)
        }.flowOn(Dispatchers.IO)

        suspend fun updateTag(
            id: String,
            newTag: String,
            tagTheme: String,
        ): Flow<Unit> = flow {
            localDataSource.updateTag(id, newTag, tagTheme)
            emit(Unit)
        }.flowOn(Dispatchers.IO)

        suspend fun uploadAccountChanges(request: AccountEditParams): Flow<NetworkResult<Void>> =
            flow {
                // safeApiCall wraps the response into a single NetworkResult, so collectors branch
                // on that value rather than on the raw call.
                emit(safeApiCall { remoteDataSource.uploadAccountChanges(request) })
            }.flowOn(Dispatchers.IO)

        suspend fun uploadProfileChanges(request: ProfileUploadParams): Flow<NetworkResult<Void>> =
            flow {
                emit(safeApiCall { remoteDataSource.uploadProfileChanges(request) })
            }.flowOn(Dispatchers.IO)

        suspend fun uploadProfileEdits(request: ProfileEditParams): Flow<NetworkResult<Void>> =
            flow {
                emit(safeApiCall { remoteDataSource.uploadProfileEdits(request) })
            }.flowOn(Dispatchers.IO)

        suspend fun uploadRecords(request: RecordUploadParams): Flow<NetworkResult<String>> =
            flow {
                emit(safeApiCall { remoteDataSource.uploadRecords(request) })
            }.flowOn(Dispatchers.IO)

        suspend fun uploadShortcutPositions(request: ShortcutPositionParams): Flow<NetworkResult<Void>> =
            flow {
                emit(safeApiCall { remoteDataSource.uploadShortcutPositions(request) })
            }.flowOn(Dispatchers.IO)

        // Unlike uploadRecords, the result here carries Void rather than a String.
        suspend fun uploadStoredRecords(request: RecordUploadParams): Flow<NetworkResult<Void>> =
            flow {
                emit(safeApiCall { remoteDataSource.uploadStoredRecords(request) })
            }.flowOn(Dispatchers.IO)
    }
