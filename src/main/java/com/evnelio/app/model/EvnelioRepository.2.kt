package com.evnelio.app.model

import com.evnelio.app.model.source.local.LocalDataSource
import com.evnelio.app.model.source.remote.BaseApiResponse
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each method returns a cold flow: its request or local delete runs only when the flow is
 * collected, again on every collection, and on Dispatchers.IO through flowOn.
 */
class EvnelioRepository(private val localDataSource: LocalDataSource) : BaseApiResponse() {

    // ── Tags ──

    suspend fun createTag(request: ActivityTagParams): Flow<NetworkResult<ActivityTagResult>> = flow {
        // One result is emitted per collection, produced by safeApiCall rather than by the raw
        // request.
        emit(safeApiCall { createTagRequest(request) })
    }.flowOn(Dispatchers.IO)

    // ── Account ──

    suspend fun deleteAccount(): Flow<NetworkResult<Void>> = flow {
        emit(safeApiCall { deleteAccountRequest() })
    }.flowOn(Dispatchers.IO)

    // ── Activities ──

    suspend fun deleteActivity(activityID: String): Flow<NetworkResult<Void>> = flow {
        emit(safeApiCall { deleteActivityRequest(activityID) })
    }.flowOn(Dispatchers.IO)

    // ── Group ──

    suspend fun deleteGroup(groupCode: String): Flow<NetworkResult<Void>> = flow {
        emit(safeApiCall { deleteGroupRequest(groupCode) })
    }.flowOn(Dispatchers.IO)

    // ── Live Session ──

    suspend fun deleteLiveSession(deleteId: String): Flow<NetworkResult<Void>> = flow {
        emit(safeApiCall { deleteLiveSessionRequest(deleteId) })
    }.flowOn(Dispatchers.IO)

    // ── Local DB: clear all ──

    suspend fun deleteAllSessions(): Flow<Unit> = flow {
        localDataSource.clearSessions()
        // Unit is emitted only after the clear returns, so receiving it means the delete finished;
        // if clearing throws, nothing is emitted.
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun deleteAllPauses(): Flow<Unit> = flow {
        localDataSource.clearPauses()
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun deleteAllCategories(): Flow<Unit> = flow {
        localDataSource.deleteAllCategories()
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun deleteAllAreasOfStudy(): Flow<Unit> = flow {
        localDataSource.deleteAllStudies()
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun deleteAllTagsLocal(): Flow<Unit> = flow {
        localDataSource.deleteAllTags()
        emit(Unit)
    }.flowOn(Dispatchers.IO)

}
