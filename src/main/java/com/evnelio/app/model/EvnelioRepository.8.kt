package com.evnelio.app.model

import com.evnelio.app.model.source.local.LocalDataSource
import com.evnelio.app.model.source.remote.BaseApiResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Each function returns a cold flow: nothing runs until it is collected, and every new collection
 * repeats the call.
 */
class EvnelioRepository(
		private val remoteDataSource: RemoteDataSource,
		private val localDataSource: LocalDataSource,
) : BaseApiResponse() {


	/**
	 * flowOn(Dispatchers.IO) runs the block's call on the IO dispatcher, while the collector keeps
	 * its own context.
	 */
	suspend fun getMyGroups() = flow {
		emit(safeApiCall { remoteDataSource.getMyGroups() })
	}.flowOn(Dispatchers.IO)

	suspend fun getMyProfile() = flow {
		emit(safeApiCall { remoteDataSource.getMyProfile() })
	}.flowOn(Dispatchers.IO)

	suspend fun getOtherProfile(username: String) = flow {
		emit(safeApiCall { remoteDataSource.getOtherProfile(username) })
	}.flowOn(Dispatchers.IO)


	suspend fun getPremiumBanner(newUser: Boolean) = flow {
		emit(safeApiCall { remoteDataSource.getPremiumBanner(newUser) })
	}.flowOn(Dispatchers.IO)

	suspend fun getPremiumOffer(
		onLogin: Boolean,
		newUser: Boolean,
		showPromotion: Boolean,
	) = flow {
		emit(
			safeApiCall {
				remoteDataSource.getPremiumOffer(
					onLogin,
					newUser,
					showPromotion
				)
			})
	}.flowOn(Dispatchers.IO)

	/**
	 * Local reads emit their result directly, without the safeApiCall wrapping that remote calls
	 * get.
	 */
	suspend fun getShortcutCount() = flow {
		emit(localDataSource.shortcutCount())
	}.flowOn(Dispatchers.IO)

	suspend fun getSingleReminder(id: String) = flow {
		emit(localDataSource.getSingleReminder(id))
	}.flowOn(Dispatchers.IO)

	suspend fun getSingleShortcut(id: String) = flow {
		emit(localDataSource.getSingleShortcut(id))
	}.flowOn(Dispatchers.IO)

	suspend fun getSingleTag(tagID: String) = flow {
		emit(localDataSource.getSingleTag(tagID))
	}.flowOn(Dispatchers.IO)

}
