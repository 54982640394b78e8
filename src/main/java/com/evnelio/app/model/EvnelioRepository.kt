package com.evnelio.app.model

import android.content.SharedPreferences
import com.evnelio.app.model.source.local.LocalDataSource
import com.evnelio.app.model.source.remote.BaseApiResponse
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.source.remote.RemoteDataSource
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each method returns a cold flow whose body runs on Dispatchers.IO through flowOn, so callers may
 * collect it from the main thread.
 */
class EvnelioRepository(
    private val remoteDataSource: RemoteDataSource,
    private val googleSignInClient: GoogleSignInClient,
    private val encryptedSharedPreferences: SharedPreferences,
    private val localDataSource: LocalDataSource,
) : BaseApiResponse() {

    suspend fun addFriend(
        request: SocialUserActionParams
    ): Flow<NetworkResult<FollowUserResult>> {
        // Nothing is sent until the flow is collected, and each new collection sends the request
        // again. The flow emits exactly one result.
        return flow {
            val response = safeApiCall {
                addFriendRequest(
                    params = request
                )
            }

            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun blockUser(username: String): Flow<NetworkResult<BlockUserResult>> {
        return flow {
            val response = safeApiCall {
                blockUserRequest(username = username)
            }

            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun checkForUser(username: String): Flow<NetworkResult<Boolean>> {
        return flow {
            val response = safeApiCall {
                checkForUserRequest(username = username)
            }

            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun checkUsernameAvailability(username: String): Flow<NetworkResult<Boolean>> {
        return flow {
            val response = safeApiCall {
                checkUsernameAvailabilityRequest(username = username)
            }

            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    fun clearCredentials() {
        // Both removals are batched into one edit. apply() writes the file asynchronously. Only
        // these two keys are cleared; other preferences stay.
        encryptedSharedPreferences.edit().apply {
            remove("USER_PREF_USERNAME")
            remove("USER_PREF_PASSWORD")
            apply()
        }
    }

    suspend fun clearShortcuts(): Flow<Unit> {
        return flow {
            localDataSource.clearShortcuts()
            // Emitting Unit tells the collector the clear finished. If clearShortcuts throws,
            // nothing is emitted and the error reaches the collector.
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun createGroup(
        request: CreateGroupParams,
    ): Flow<NetworkResult<FullCommunityGroupResult?>> {
        return flow {
            val response = safeApiCall {
                createGroupRequest(
                    params = request
                )
            }

            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Starts a live session, optionally for the group with the given code.
     */
    suspend fun createLiveSession(
        sessionId: String,
        groupCode: String? = null
    ): Flow<NetworkResult<LiveSessionStartResult?>> {
        return flow {
            val response = safeApiCall {
                // A null groupCode is passed through unchanged when no group is given.
                createLiveSessionRequest(
                    sessionId = sessionId,
                    groupCode = groupCode
                )
            }

            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun createShortcut(
        request: ShortcutParams
    ): Flow<NetworkResult<CreateShortcutResult>> {
        return flow {
            val response = safeApiCall {
                createShortcutRequest(params = request)
            }

            emit(response)
        }.flowOn(Dispatchers.IO)
    }

}
