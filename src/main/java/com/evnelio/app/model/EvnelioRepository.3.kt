package com.evnelio.app.model

import com.evnelio.app.model.source.local.LocalDataSource
import com.evnelio.app.model.source.remote.BaseApiResponse
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.source.remote.RemoteDataSource

import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each method returns a cold flow, so no delete or request runs until the flow is collected, and
 * each collection repeats it.
 */
class EvnelioRepository(
    val localDataSource: LocalDataSource,
    val remoteDataSource: RemoteDataSource
) : BaseApiResponse() {

    /**
     * Unit is emitted only after the local delete returns, so collectors can treat it as
     * completion. If the delete throws, nothing is emitted and the exception reaches the
     * collector.
     */
    suspend fun deleteSession(id: String): Flow<Unit> = flow {
        localDataSource.deleteSession(id)
        emit(Unit)
    }.flowOn(IO)

    suspend fun deleteSessionPause(id: String): Flow<Unit> = flow {
        localDataSource.deletePause(id)
        emit(Unit)
    }.flowOn(IO)

    suspend fun deleteLocalShortcut(id: String): Flow<Unit> = flow {
        localDataSource.deleteShortcut(id)
        emit(Unit)
    }.flowOn(IO)

    /**
     * flowOn(IO) runs the remote call on the IO dispatcher whatever context collects it. The flow
     * emits exactly one NetworkResult from safeApiCall.
     */
    suspend fun deleteShortcut(shortcutID: String): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                remoteDataSource.deleteShortcutRequest(
                    shortcutID
                )
            }
        )
    }.flowOn(IO)

    suspend fun editShortcut(request: ShortcutEditParams): Flow<NetworkResult<CreateShortcutResult>> = flow {
        emit(
            safeApiCall {
                remoteDataSource.editShortcutRequest(
                    request
                )
            }
        )
    }.flowOn(IO)

    suspend fun editGroup(request: CreateGroupParams): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                remoteDataSource.editGroupRequest(
                    request
                )
            }
        )
    }.flowOn(IO)

    suspend fun deleteTag(id: String): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                remoteDataSource.deleteTagRequest(
                    id
                )
            }
        )
    }.flowOn(IO)

    suspend fun deleteTagLocal(id: String): Flow<Unit> = flow {
        localDataSource.deleteTag(id)
        emit(Unit)
    }.flowOn(IO)

    suspend fun editTag(request: ActivityTagEditParams): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                remoteDataSource.editTagRequest(
                    request
                )
            }
        )
    }.flowOn(IO)

}
