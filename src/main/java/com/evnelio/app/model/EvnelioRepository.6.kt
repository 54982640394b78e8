package com.evnelio.app.model

import com.evnelio.app.model.source.local.LocalDataSource
import com.evnelio.app.model.source.remote.BaseApiResponse
import com.evnelio.app.model.source.remote.NetworkResult

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each remote getter returns a cold flow that emits exactly one NetworkResult. Every collect runs
 * a fresh request, so collecting the same flow twice calls the server twice.
 */
class EvnelioRepository private constructor(
    private val remoteDataSource: RemoteDataSource,
    private val localDataSource: LocalDataSource,
    private val service: EvnelioService,
) : BaseApiResponse() {

    suspend fun getFriendActivity() : Flow<NetworkResult<ArrayList<OldUserActivityResultItem>?>> {
        // Because of flowOn(Dispatchers.IO) below, this block, including the network call, runs on
        // the IO dispatcher, while the collector keeps its own context.
        return flow {
            emit(safeApiCall {
                remoteDataSource.getFriendActivity()
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getFollowers() : Flow<NetworkResult<ArrayList<FollowListUserResult>?>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getFollowers()
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getFollowing() : Flow<NetworkResult<ArrayList<FollowListUserResult>?>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getFollowing()
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getBasicLiveSessionCount() : Flow<NetworkResult<LiveSessionBreakDown?>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getBasicLiveSessionCount()
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getFeedNotifications() : Flow<NetworkResult<ArrayList<FeedNotificationResult>?>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getFeedNotifications()
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getFeedNotificationCounts(timestamp: Long) : Flow<NetworkResult<FeedNotificationCountResult?>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getFeedNotificationCounts(timestamp)
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getCalendar(date: String, monthsToLoad: Int) : Flow<NetworkResult<ArrayList<CalendarDayResult>?>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getCalendar(date, monthsToLoad)
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getBlockedUsers() : Flow<NetworkResult<ArrayList<BlockedUserItem>?>> {
        return flow {
            emit(safeApiCall {
                remoteDataSource.getBlockedUsers()
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getCategoryForStudy(identifier: String): Flow<String?> {
        return flow {
            val study = localDataSource.getCategoryForStudy(identifier)
            // Emits null both when no study matches the identifier and when the matching study has
            // no category, so callers cannot tell these cases apart.
            val category: String? = study?.category
            emit(category)
        }.flowOn(Dispatchers.IO)
    }

}
