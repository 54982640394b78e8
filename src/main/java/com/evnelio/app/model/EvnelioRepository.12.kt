package com.evnelio.app.model

import com.evnelio.app.model.source.local.LocalDataSource
import com.evnelio.app.model.source.remote.BaseApiResponse
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Suspend functions that wrap remote requests and a local reminder toggle in flows
// that run on the IO dispatcher.
class EvnelioRepository(
    private val localDataSource: LocalDataSource,
   
) : BaseApiResponse() {

  

    suspend fun socialLogin(
        request: SocialAccountParams,
    ): Flow<NetworkResult<LoginResult>> {
        // The flow is cold, so the login request runs only on collection and again on each new
        // collection. flowOn moves that work to the IO dispatcher while the collector keeps its
        // own context.
        return flow { emit(safeApiCall { socialLoginCall(request) }) }.flowOn(Dispatchers.IO)
    }

   
    suspend fun toggleReminder(
        isEnabled: Boolean,
        id: String
    ): Flow<Unit> = flow{
    // This local write is not wrapped in safeApiCall, so any exception it throws reaches the
    // collector instead of becoming a result.
    localDataSource.toggleReminder(isEnabled, id)
        // Emitting only after the write returns lets the collector treat Unit as completion.
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun unblockUser(blockID: String): Flow<NetworkResult<UnfollowUserResult>> {
        return flow { emit(safeApiCall { unblockUserCall(blockID) }) }.flowOn(Dispatchers.IO)
    }

    suspend fun unfollowUser(relationshipID: String): Flow<NetworkResult<UnfollowUserResult>> {
        return flow { emit(safeApiCall { unfollowUserCall(relationshipID) }) }.flowOn(Dispatchers.IO)
    }

    suspend fun unlikeActivity(activityID: String): Flow<NetworkResult<Boolean>> {
        return flow { emit(safeApiCall { unlikeActivityCall(activityID) }) }.flowOn(Dispatchers.IO)
    }

    suspend fun updateActivity(
        activityID: String,
        newTag: String
    ): Flow<NetworkResult<ActivityDetails>> {
        return flow { emit(safeApiCall { updateActivityCall(activityID, newTag) }) }.flowOn(Dispatchers.IO)
    }

    suspend fun updateActivityPrivacy(
        activityID: String,
        makePrivate: Boolean
    ): Flow<NetworkResult<Void>> {
        return flow { emit(safeApiCall { updateActivityPrivacyCall(activityID, makePrivate) }) }.flowOn(Dispatchers.IO)
    }

    suspend fun updateLiveSessionBreak(
        sessionId: String,
        onBreak: Boolean
    ): Flow<NetworkResult<Void>> {
        return flow { emit(safeApiCall { updateLiveSessionBreakCall(sessionId, onBreak) }) }.flowOn(Dispatchers.IO)
    }
}
