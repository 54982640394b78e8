package com.evnelio.app.model

import shortcuts.Shortcut
import tags.Tag
import com.evnelio.app.model.source.local.LocalDataSource
import com.evnelio.app.model.source.remote.BaseApiResponse
import com.evnelio.app.model.source.remote.NetworkResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Write, group, leaderboard, comment and like flows of the repository; they run on the IO dispatcher.
class EvnelioRepository(private val localDataSource: LocalDataSource) : BaseApiResponse() {

    /**
     * Inserts a single [tag] into the local database.
     */
    suspend fun insertTag(tag: Tag): Flow<Unit> = flow {
        // The emitted Unit only signals that the insert finished. Collecting again inserts again.
        emit(localDataSource.insertTag(tag))
    }.flowOn(Dispatchers.IO)

    /**
     * Inserts [tags] into the local database in a single transaction.
     */
    suspend fun insertTags(tags: List<Tag>): Flow<Boolean> = flow {
        // insertTags runs inside the block given to runTransactionList, and the emitted Boolean is
        // that call's result.
        emit(localDataSource.runTransactionList {
            localDataSource.insertTags(tags)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Inserts [shortcuts] into the local database in a single transaction.
     */
    suspend fun insertShortcuts(shortcuts: List<Shortcut>): Flow<Boolean> = flow {
        // The emitted Boolean comes from runShortcutTransactionList, not from insertShortcuts.
        emit(localDataSource.runShortcutTransactionList {
            localDataSource.insertShortcuts(shortcuts)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Joins a group with the provided [request]
     */
    suspend fun joinGroup(request: JoinGroupParams): Flow<NetworkResult<JoinCommunityResult>> = flow {
       // The flow is cold, so the call runs only when collected, once per collection, and emits a
       // single NetworkResult. flowOn moves this block to IO while the collector keeps its own
       // context.
       emit(safeApiCall {
           // Inside the flow builder a plain this is the FlowCollector, so the repository must be
           // passed as this@EvnelioRepository.
           joinGroupCall(this@EvnelioRepository, request)
       })
    }.flowOn(Dispatchers.IO)

    /**
     * Leaves the group with the provided [request]
     */
    suspend fun leaveGroup(request: SimpleGroupParams): Flow<NetworkResult<Void>> = flow {
        emit(safeApiCall {
             leaveGroupCall(this@EvnelioRepository, request)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Joins a leaderboard with the provided [request]
     */
    suspend fun joinLeaderboard(request: SimpleGroupParams): Flow<NetworkResult<Void>> = flow {
        emit(safeApiCall {
            joinLeaderboardCall(this@EvnelioRepository, request)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Leaves the leaderboard with the provided [request]
     */
    suspend fun leaveLeaderboard(request: SimpleGroupParams): Flow<NetworkResult<Void>> = flow {
        emit(safeApiCall {
            leaveLeaderboardCall(this@EvnelioRepository, request)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Leaves a comment on an activity
     */
    suspend fun leaveComment(request: NewActivityCommentParams): Flow<NetworkResult<ActivityCommentResult>> = flow {
        emit(safeApiCall {
            leaveCommentCall(this@EvnelioRepository, request)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Likes the activity with the given [activityID]
     */
    suspend fun likeActivity(activityID: String): Flow<NetworkResult<Boolean>> = flow {

        emit(safeApiCall {
            likeActivityCall(this@EvnelioRepository, activityID)
        })
    }.flowOn(Dispatchers.IO)
}
