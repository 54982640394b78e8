package com.evnelio.app.model

import android.content.SharedPreferences

import category.Category

import com.evnelio.app.model.source.local.LocalDataSource
import com.evnelio.app.model.source.remote.BaseApiResponse
import com.evnelio.app.model.source.remote.NetworkResult

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import shortcut.ListShortcut

import tag.Tag

class EvnelioRepository(
	private val encryptedSharedPreferences: SharedPreferences,
	private val localDataSource: LocalDataSource
) : BaseApiResponse() {

	companion object {
		/**
		 * Stored values are read back by these exact keys, so renaming one makes existing saved
		 * credentials unreachable.
		 */
		private const val USER_PREF_USERNAME = "USER_PREF_USERNAME"
		private const val USER_PREF_PASSWORD = "USER_PREF_PASSWORD"
	}

	suspend fun emailLogin(params: EmailAccountParams): Flow<NetworkResult<LoginResult>> {
		// Cold flow: the request runs again on every collect, not at creation. It emits exactly
		// one NetworkResult, and flowOn moves the request off the collector's thread onto IO.
		return flow { emit(safeApiCall { emailLoginRequest(params) }) }.flowOn(Dispatchers.IO)
	}

	// Returns the stored login only when both username and password are present
	fun fetchCredentials(): Pair<String, String>? {
		// A null default means only a missing key gives null; a stored empty string still counts
		// as present.
		val username = encryptedSharedPreferences.getString(USER_PREF_USERNAME, null)
		val password = encryptedSharedPreferences.getString(USER_PREF_PASSWORD, null)
		return if (username != null && password != null) {
			Pair(username, password)
		} else {
			null
		}
	}

	suspend fun fetchRevenueCatIdentity(): Flow<NetworkResult<String>> {
		return flow { emit(safeApiCall { revenueCatIdentityRequest() }) }.flowOn(Dispatchers.IO)
	}

	suspend fun fetchTag(tag: String): Flow<Tag?> {
		// A missing tag is emitted as null rather than completing the flow empty.
		return flow { emit(localDataSource.fetchTag(tag)) }.flowOn(Dispatchers.IO)
	}

	suspend fun followUser(params: SocialUserActionParams): Flow<NetworkResult<FollowUserResult>> {
		return flow { emit(safeApiCall { followUserRequest(params) }) }.flowOn(Dispatchers.IO)
	}

	suspend fun getActivityDetails(activityId: String): Flow<NetworkResult<ActivityDetails>> {
		return flow { emit(safeApiCall { activityDetailsRequest(activityId) }) }.flowOn(Dispatchers.IO)
	}

	suspend fun getActivityForDay(day: String): Flow<NetworkResult<ArrayList<ActivityRecordResult>>> {
		return flow { emit(safeApiCall { activityForDayRequest(day) }) }.flowOn(Dispatchers.IO)
	}

	suspend fun getActivityThread(activityId: String): Flow<NetworkResult<ActivityThreadResult>> {
		return flow { emit(safeApiCall { activityThreadRequest(activityId) }) }.flowOn(Dispatchers.IO)
	}

	suspend fun getAllCategories(): Flow<List<Category>> {
		return flow { emit(localDataSource.getAllCategories()) }.flowOn(Dispatchers.IO)
	}

	suspend fun getAllLocalShortcuts(): Flow<List<ListShortcut>> {
		return flow { emit(localDataSource.getAllShortcuts()) }.flowOn(Dispatchers.IO)
	}

}
