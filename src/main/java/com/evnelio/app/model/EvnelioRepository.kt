/*
 * Collects the app's data access behind one repository: remote requests go through action or call
 * objects or straight to the remote data source, local reads and writes go to the local data
 * source, and login credentials sit in encrypted shared preferences. Most methods return a cold
 * Flow built with flow {} and moved to Dispatchers.IO by flowOn, so nothing runs until a collector
 * starts it, and each new collection repeats the work. Remote results pass through safeApiCall,
 * inherited from BaseApiResponse, and are emitted as a NetworkResult. Local operations emit their
 * query result, or Unit once a write has returned. Near the end, a few helpers collect such a flow
 * with first() and return the plain value, and getTodayFocusTime adds a stored server figure to
 * local session records.
 */
package com.evnelio.app.model

import android.content.SharedPreferences
import com.evnelio.app.model.source.local.LocalDataSource
import com.evnelio.app.model.source.remote.BaseApiResponse
import com.evnelio.app.model.source.remote.NetworkResult
import com.evnelio.app.model.source.remote.RemoteDataSource
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import sessionmodel.PauseRecord
import sessionmodel.SessionRecord
import shortcutmodel.DefaultShortcut
import shortcutmodel.ListShortcut
import shortcutmodel.Reminder
import shortcutmodel.Shortcut
import studymodel.Category
import studymodel.Study
import studymodel.Subject
import tagmodel.Tag

/**
 * Action and call objects get this repository as their first argument, so from there they can
 * reach its public data sources and methods; only the shared preferences stay private.
 */
class EvnelioRepository(
    val remoteDataSource: RemoteDataSource,
    val googleSignInClient: GoogleSignInClient,
    private val encryptedSharedPreferences: SharedPreferences,
    val localDataSource: LocalDataSource,
) : BaseApiResponse() {

    suspend fun addFriend(
        request: SocialUserActionParams
    ): Flow<NetworkResult<FollowUserResult>> {
        // The flow builder runs once per collection: collecting this flow twice sends two friend
        // requests.
        return flow {
            val response = safeApiCall {
                // The action is built with the repository and request, then run through its invoke
                // operator; safeApiCall turns what it returns into the NetworkResult that is
                // emitted.
                AddFriendAction(this@EvnelioRepository, request)()
            }

            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun blockUser(username: String): Flow<NetworkResult<BlockUserResult>> {
        return flow {
            val response = safeApiCall {
                BlockUserAction(this@EvnelioRepository, username)()
            }

            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun checkForUser(username: String): Flow<NetworkResult<Boolean>> {
        return flow {
            val response = safeApiCall {
                CheckForUserAction(this@EvnelioRepository, username)()
            }

            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun checkUsernameAvailability(username: String): Flow<NetworkResult<Boolean>> {
        return flow {
            val response = safeApiCall {
                CheckUsernameAvailabilityAction(this@EvnelioRepository, username)()
            }

            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    fun clearCredentials() {
        // These literal keys must stay equal to the companion constants that fetchCredentials
        // reads, or cleared values would still be found. apply() changes the in-memory preferences
        // at once and writes to disk in the background.
        encryptedSharedPreferences.edit().apply {
            remove("USER_PREF_USERNAME")
            remove("USER_PREF_PASSWORD")
            apply()
        }
    }

    suspend fun clearShortcuts(): Flow<Unit> {
        // Unit is emitted only after clearShortcuts returns, so the collector can treat the
        // emission as completion; if the clear throws, nothing is emitted and the exception
        // reaches the collector.
        return flow {
            localDataSource.clearShortcuts()
            emit(Unit)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun createGroup(
        request: CreateGroupParams,
    ): Flow<NetworkResult<FullCommunityGroupResult?>> {
        return flow {
            val response = safeApiCall {
                CreateGroupAction(this@EvnelioRepository, request)()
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
        // groupCode defaults to null and is forwarded unchanged; unlike the action-based methods,
        // this request goes straight to remoteDataSource.
        return flow {
            val response = safeApiCall {
                remoteDataSource.createLiveSession(sessionId, groupCode)
            }

            emit(response)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun createShortcut(
        request: ShortcutParams
    ): Flow<NetworkResult<CreateShortcutResult>> {
        return flow {
            val response = safeApiCall {
                CreateShortcutAction(this@EvnelioRepository, request)()
            }

            emit(response)
        }.flowOn(Dispatchers.IO)
    }



    // ── Tags ──

    suspend fun createTag(request: ActivityTagParams): Flow<NetworkResult<ActivityTagResult>> = flow {
        // Same pattern as the block-bodied methods above, written as an expression body: one
        // safeApiCall result, one emission.
        emit(safeApiCall { CreateTagAction(this@EvnelioRepository, request)() })
    }.flowOn(Dispatchers.IO)

    // ── Account ──

    suspend fun deleteAccount(): Flow<NetworkResult<Void>> = flow {
        emit(safeApiCall { DeleteAccountAction(this@EvnelioRepository)() })
    }.flowOn(Dispatchers.IO)

    // ── Activities ──

    suspend fun deleteActivity(activityID: String): Flow<NetworkResult<Void>> = flow {
        emit(safeApiCall { DeleteActivityAction(this@EvnelioRepository, activityID)() })
    }.flowOn(Dispatchers.IO)

    // ── Group ──

    suspend fun deleteGroup(groupCode: String): Flow<NetworkResult<Void>> = flow {
        emit(safeApiCall { DeleteGroupAction(this@EvnelioRepository, groupCode)() })
    }.flowOn(Dispatchers.IO)

    // ── Live Session ──

    suspend fun deleteLiveSession(deleteId: String): Flow<NetworkResult<Void>> = flow {
        // Uses a call object run with execute() instead of an invoked action; both styles end in
        // the same safeApiCall wrapper.
        emit(safeApiCall { DeleteLiveSessionCall(this@EvnelioRepository, deleteId).execute() })
    }.flowOn(Dispatchers.IO)

    // ── Local DB: clear all ──

    suspend fun deleteAllSessions(): Flow<Unit> = flow {
        // The clear-all methods below call only the local data source, so no network request is
        // made and server data stays as it was.
        localDataSource.clearSessions()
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
        // Named for areas of study but clears through deleteAllStudies, the same store that
        // getAllStudies reads.
        localDataSource.deleteAllStudies()
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun deleteAllTagsLocal(): Flow<Unit> = flow {
        localDataSource.deleteAllTags()
        emit(Unit)
    }.flowOn(Dispatchers.IO)




    suspend fun deleteSession(id: String): Flow<Unit> = flow {
        // Local removal by id; the emitted Unit only signals that deleteSession returned.
        localDataSource.deleteSession(id)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun deleteSessionPause(id: String): Flow<Unit> = flow {
        localDataSource.deletePause(id)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun deleteLocalShortcut(id: String): Flow<Unit> = flow {
        localDataSource.deleteShortcut(id)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    /**
     * Remote counterpart of deleteLocalShortcut; a caller that wants both copies gone has to
     * collect both flows.
     */
    suspend fun deleteShortcut(shortcutID: String): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                DeleteShortcutCall(this@EvnelioRepository, shortcutID).execute()
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * An edit returns the same CreateShortcutResult type as createShortcut, so one result handler
     * can serve both.
     */
    suspend fun editShortcut(request: ShortcutEditParams): Flow<NetworkResult<CreateShortcutResult>> = flow {
        emit(
            safeApiCall {
                EditShortcutCall(this@EvnelioRepository, request).execute()
            }
        )
    }.flowOn(Dispatchers.IO)

    suspend fun editGroup(request: CreateGroupParams): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                EditGroupCall(this@EvnelioRepository, request).execute()
            }
        )
    }.flowOn(Dispatchers.IO)

    suspend fun deleteTag(id: String): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                DeleteTagCall(this@EvnelioRepository, id).execute()
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Local counterpart of deleteTag; neither method calls the other.
     */
    suspend fun deleteTagLocal(id: String): Flow<Unit> = flow {
        localDataSource.deleteTag(id)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun editTag(request: ActivityTagEditParams): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                EditTagCall(this@EvnelioRepository, request).execute()
            }
        )
    }.flowOn(Dispatchers.IO)





    suspend fun emailLogin(params: EmailAccountParams): Flow<NetworkResult<LoginResult>> {
        // The login result is only emitted; storing the credentials is left to the caller through
        // saveUserCredentials.
        return flow { emit(safeApiCall { EmailLoginCall(this@EvnelioRepository, params).execute() }) }.flowOn(Dispatchers.IO)
    }

    // Returns the stored login only when both username and password are present
    fun fetchCredentials(): Pair<String, String>? {
        // getString with a null default returns null for a missing key, which makes the pair below
        // all-or-nothing.
        val username = encryptedSharedPreferences.getString(USER_PREF_USERNAME, null)
        val password = encryptedSharedPreferences.getString(USER_PREF_PASSWORD, null)
        return if (username != null && password != null) {
            Pair(username, password)
        } else {
            null
        }
    }

    suspend fun fetchRevenueCatIdentity(): Flow<NetworkResult<String>> {
        return flow { emit(safeApiCall { FetchRevenueCatIdentityCall(this@EvnelioRepository).execute() }) }.flowOn(Dispatchers.IO)
    }

    suspend fun fetchTag(tag: String): Flow<Tag?> {
        // Emits whatever the local lookup returns, null included, so a missing tag shows up as a
        // null emission and not as an exception.
        return flow { emit(localDataSource.fetchTag(tag)) }.flowOn(Dispatchers.IO)
    }

    suspend fun followUser(params: SocialUserActionParams): Flow<NetworkResult<FollowUserResult>> {
        // Takes the same params and returns the same result type as addFriend, but runs its own
        // call object.
        return flow { emit(safeApiCall { FollowUserCall(this@EvnelioRepository, params).execute() }) }.flowOn(Dispatchers.IO)
    }

    suspend fun getActivityDetails(activityId: String): Flow<NetworkResult<ActivityDetails>> {
        return flow { emit(safeApiCall { GetActivityDetailsCall(this@EvnelioRepository, activityId).execute() }) }.flowOn(Dispatchers.IO)
    }

    suspend fun getActivityForDay(day: String): Flow<NetworkResult<ArrayList<ActivityRecordResult>>> {
        return flow { emit(safeApiCall { GetActivityForDayCall(this@EvnelioRepository, day).execute() }) }.flowOn(Dispatchers.IO)
    }

    suspend fun getActivityThread(activityId: String): Flow<NetworkResult<ActivityThreadResult>> {
        // fetchActivityThread is called unqualified inside safeApiCall; the thread request is
        // built there, not here.
        return flow { emit(safeApiCall { fetchActivityThread(activityId) }) }.flowOn(Dispatchers.IO)
    }

    suspend fun getAllCategories(): Flow<List<Category>> {
        // Local read, not wrapped in NetworkResult: a failure in the local data source reaches the
        // collector as an exception.
        return flow { emit(localDataSource.getAllCategories()) }.flowOn(Dispatchers.IO)
    }

    suspend fun getAllLocalShortcuts(): Flow<List<ListShortcut>> {
        return flow { emit(localDataSource.getAllShortcuts()) }.flowOn(Dispatchers.IO)
    }



    ////////////////////////////
    // LOCAL DATA FUNCTIONS
    ////////////////////////////

    /**
     * #### Get All Local Tags
     * @return List of `Tag`
     */
    suspend fun getAllLocalTags(): Flow<List<Tag>> = flow {
        emit(localDataSource.getAllTags())
    }.flowOn(Dispatchers.IO)

    /**
     * #### Get All Reminders
     * @return List of `Reminder`
     */
    suspend fun getAllReminders(): Flow<List<Reminder>> = flow {
        emit(localDataSource.getAllReminders())
    }.flowOn(Dispatchers.IO)

    /**
     * #### Get All Session Pauses
     * @return List of `PauseRecord`
     */
    suspend fun getAllSessionPauses(): Flow<List<PauseRecord>> = flow {
        emit(localDataSource.getAllPauses())
    }.flowOn(Dispatchers.IO)

    /**
     * #### Get All Sessions
     * @return List of `SessionRecord`
     */
    suspend fun getAllSessions(): Flow<List<SessionRecord>> = flow {
        emit(localDataSource.getAllSessions())
    }.flowOn(Dispatchers.IO)

    /**
     * #### Get All Studies
     * @return List of `Subject`
     */
    suspend fun getAllStudies() : Flow<List<Subject>> = flow {
        emit(localDataSource.getAllStudies())
    }.flowOn(Dispatchers.IO)

    /**
     * #### Get All Studies from Category
     * @return List of `Study`
     */
    suspend fun getAllStudiesFromCategory(category: String): Flow<List<Study>> = flow {
        emit(localDataSource.getAllFromCategory(category))
    }.flowOn(Dispatchers.IO)

    ////////////////////////////
    // BACKEND API FUNCTIONS
    ////////////////////////////

    /**
     * #### Make a call to get all tags
     * @return `AllTagsResult`
     */
    suspend fun getAllTags(): Flow<NetworkResult<AllTagsResult>> = flow {
        // Remote list of tags, unlike getAllLocalTags above, which reads only the local data
        // source.
        emit(safeApiCall { fetchAllTags() })
    }.flowOn(Dispatchers.IO)

    /**
     * #### Make a call to get the user activity
     * @return List of `UserActivityResultItem`
     */
    suspend fun getAllUserActivity(): Flow<NetworkResult<ArrayList<UserActivityResultItem>>> = flow {
        emit(safeApiCall { fetchAllUserActivity() })
    }.flowOn(Dispatchers.IO)

    /**
     * #### Make a call to get user areas of study
     * @return `AreasOfStudyResult`
     */
    suspend fun getAreasOfStudy(): Flow<NetworkResult<AreasOfStudyResult>> = flow {
        emit(safeApiCall { fetchAreasOfStudy() })
    }.flowOn(Dispatchers.IO)

    /**
     * #### Send a call to get an auto generated username
     * @return `SuggestedUsernameResult`
     */
    suspend fun getAutoGeneratedUsername(): Flow<NetworkResult<SuggestedUsernameResult>> = flow {
        emit(safeApiCall { fetchAutoGeneratedUsername() })
    }.flowOn(Dispatchers.IO)



    /**
     * The list type is nullable, so a collector has to handle a null payload inside the
     * NetworkResult as well as the wrapper itself.
     */
    suspend fun getFriendActivity() : Flow<NetworkResult<ArrayList<OldUserActivityResultItem>?>> {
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
                // The timestamp is forwarded as given; no unit or range is checked here.
                remoteDataSource.getFeedNotificationCounts(timestamp)
            })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getCalendar(date: String, monthsToLoad: Int) : Flow<NetworkResult<ArrayList<CalendarDayResult>?>> {
        return flow {
            emit(safeApiCall {
                // date and monthsToLoad go to the remote call unchanged, with no format or bounds
                // check at this level.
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
            // The study is looked up by identifier; when the lookup returns null, the safe call
            // yields null and that null is emitted.
            val study = localDataSource.getCategoryForStudy(identifier)
            val category: String? = study?.category
            emit(category)
        }.flowOn(Dispatchers.IO)
    }


    suspend fun getHomeFeed(daysSince: Int): Flow<NetworkResult<HomeFeed>> {
        return flow {
            emit(
                safeApiCall { getHomeFeedResponse(daysSince) }
            )
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getLeaderboard(groupCode: String, type: String): Flow<NetworkResult<LeaderboardResult>> {
        return flow {
            emit(safeApiCall { getLeaderboardResponse(groupCode, type) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getIdForStudy(name: String, category: String?): Flow<String?> {
        return flow {
            // Unlike its neighbours, this body has no emit of its own: what the flow yields, and
            // whether it yields at all, depends on emitIdForStudy.
            emitIdForStudy(this@EvnelioRepository, name, category)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getMiniProfile(username: String): Flow<NetworkResult<MiniProfile>> {
        return flow {
            emit(safeApiCall { getMiniProfileResponse(username) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getLiveRoomUsers(sessionId: String, pageSize: Int, referenceTime: Int, groupCode: String): Flow<NetworkResult<ArrayList<LiveSessionProfile>>> {
        return flow {
            // Same paging inputs as getLibraryUsers plus groupCode, which getLibraryUsers does not
            // take.
            emit(safeApiCall { getLiveRoomUsersResponse(sessionId, pageSize, referenceTime, groupCode) })
        }.flowOn(Dispatchers.IO)

    }

    suspend fun getLibraryUsers(sessionId: String, pageSize: Int, referenceTime: Int): Flow<NetworkResult<ArrayList<LiveSessionProfile>>> {
        return flow {
            emit(safeApiCall { getLibraryUsersResponse(sessionId, pageSize, referenceTime) })
        }.flowOn(Dispatchers.IO)

    }

    suspend fun getLiveGroupCount(groupCode: String): Flow<NetworkResult<LiveSessionPollResult>> {
        return flow {
            emit(safeApiCall { getLiveGroupCountResponse(groupCode) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getGroupDetails(groupCode: String): Flow<NetworkResult<FullCommunityGroupResult>> {
        return flow {
            emit(safeApiCall { getGroupDetailsResponse(groupCode) })
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getMyActivity(): Flow<NetworkResult<ArrayList<UserActivityResultItem>>> {
        return flow {
            emit(safeApiCall { remoteDataSource.getMyActivity() })
        }.flowOn(Dispatchers.IO)
    }





    /**
     * The return type is inferred from remoteDataSource.getMyGroups through safeApiCall, so
     * changing that signature silently changes this method's type and those of its callers.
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

    /**
     * The three flags are forwarded in the same order to getPremiumOffers; the method names differ
     * in number (Offer here, Offers there).
     */
    suspend fun getPremiumOffer(
        onLogin: Boolean,
        newUser: Boolean,
        showPromotion: Boolean,
    ) = flow {
        emit(
            safeApiCall {
                remoteDataSource.getPremiumOffers(
                    onLogin,
                    newUser,
                    showPromotion
                )
            })
    }.flowOn(Dispatchers.IO)

    suspend fun getShortcutCount() = flow {
        // Inferred-type local reads follow: each emits the local data source's result as is, with
        // no NetworkResult wrapper.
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




    suspend fun getTopLocalTags() = flow {
        // Which tags count as top, and how many come back, is decided by getTopLocalTags in the
        // local data source.
        val localTags = localDataSource.getTopTags()
        emit(localTags)
    }.flowOn(Dispatchers.IO)

    suspend fun incrementTagUse(id: String) = flow {
        // The increment happens only when the returned flow is collected; calling this method
        // without collecting does nothing.
        localDataSource.incrementUse(id)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun getTitleForStudy(identifier: String) = flow {
        val title = (localDataSource.getTitleForStudy(identifier))
        emit(title)
    }.flowOn(Dispatchers.IO)

    suspend fun getWellnessHub(duration: Int, category: String?) = flow {
        // category may be null and is forwarded unchanged together with duration.
        val response = safeApiCall { remoteDataSource.getWellnessHub(duration, category) }
        emit(response)
    }.flowOn(Dispatchers.IO)

    suspend fun insertReminder(reminder: Reminder) = flow {
        localDataSource.insertReminder(reminder)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun insertAreasOfStudy(studies: List<AreasOfStudyModel>) = flow {
        // Inside the lambda, insertAreasOfStudy(studies, this) resolves to a two-argument
        // function, not this one-argument method, so there is no recursion; this is the receiver
        // that runStudyTransactionList supplies, and its return value is emitted.
        emit(localDataSource.runStudyTransactionList({ insertAreasOfStudy(studies, this) }))
    }.flowOn(Dispatchers.IO)

    suspend fun insertCategories(categories: List<AreasOfStudyCategoryModel>) = flow {
        // Same transaction pattern as insertAreasOfStudy, with runStudyCategoryTransactionList and
        // a two-argument insertCategories.
        emit(localDataSource.runStudyCategoryTransactionList({ insertCategories(categories, this) }))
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




    /**
     * Inserts a single [tag] into the local database.
     */
    suspend fun insertTag(tag: Tag): Flow<Unit> = flow {
        // localDataSource.insertTag must return Unit for this to match Flow<Unit>; its value is
        // emitted directly.
        emit(localDataSource.insertTag(tag))
    }.flowOn(Dispatchers.IO)

    /**
     * Inserts [tags] into the local database in a single transaction.
     */
    suspend fun insertTags(tags: List<Tag>): Flow<Boolean> = flow {
        // The Boolean that runTransactionList returns is emitted; this method does not interpret
        // it.
        emit(localDataSource.runTransactionList {
            insertTags(tags, this)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Inserts [shortcuts] into the local database in a single transaction.
     */
    suspend fun insertShortcuts(shortcuts: List<Shortcut>): Flow<Boolean> = flow {
        // The lambda's insertShortcuts(shortcuts, this) is the two-argument overload, with this
        // being the transaction receiver.
        emit(localDataSource.runShortcutTransactionList {
            insertShortcuts(shortcuts, this)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Joins a group with the provided [request]
     */
    suspend fun joinGroup(request: JoinGroupParams): Flow<NetworkResult<JoinCommunityResult>> = flow {
       // Group requests go straight to remoteDataSource; the join result comes back wrapped in
       // NetworkResult like every remote call.
       emit(safeApiCall {
           remoteDataSource.joinGroup(request)
       })
    }.flowOn(Dispatchers.IO)

    /**
     * Leaves the group with the provided [request]
     */
    suspend fun leaveGroup(request: SimpleGroupParams): Flow<NetworkResult<Void>> = flow {
        emit(safeApiCall {
             remoteDataSource.leaveGroup(request)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Joins a leaderboard with the provided [request]
     */
    suspend fun joinLeaderboard(request: SimpleGroupParams): Flow<NetworkResult<Void>> = flow {
        emit(safeApiCall {
            remoteDataSource.joinLeaderboard(request)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Leaves the leaderboard with the provided [request]
     */
    suspend fun leaveLeaderboard(request: SimpleGroupParams): Flow<NetworkResult<Void>> = flow {
        emit(safeApiCall {
            remoteDataSource.leaveLeaderboard(request)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Leaves a comment on an activity
     */
    suspend fun leaveComment(request: NewActivityCommentParams): Flow<NetworkResult<ActivityCommentResult>> = flow {
        emit(safeApiCall {
            remoteDataSource.leaveComment(request)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Likes the activity with the given [activityID]
     */
    suspend fun likeActivity(activityID: String): Flow<NetworkResult<Boolean>> = flow {

        emit(safeApiCall {
            remoteDataSource.likeActivity(activityID)
        })
    }.flowOn(Dispatchers.IO)



    suspend fun migrateToShortcuts(): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                // Takes no input, so the request has nothing from the caller to act on beyond the
                // account it is sent for.
                remoteDataSource.migrateToShortcuts()
            }
        )
    }.flowOn(Dispatchers.IO)


    suspend fun redeemPromo(request: RedeemPromoParams): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                remoteDataSource.redeemPromo(request)
            }
        )
    }.flowOn(Dispatchers.IO)

    // comments
    suspend fun removeComment(commentID: String): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                remoteDataSource.removeComment(commentID)
            }
        )
    }.flowOn(Dispatchers.IO)

    suspend fun removeFollower(relationshipID: String): Flow<NetworkResult<UnfollowUserResult>> = flow {
        emit(
            safeApiCall {
                remoteDataSource.removeFollower(relationshipID)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * report is an Int forwarded unchanged, and commentID may be null; neither is checked here.
     */
    suspend fun reportUser(
        username: String,
        report: Int,
        commentID: String?
    ): Flow<NetworkResult<ReportUserResult>> = flow {
        emit(
            safeApiCall {
                remoteDataSource.reportUser(username, report, commentID)
            }
        )
    }.flowOn(Dispatchers.IO)

    // authentication
    fun saveUserCredentials(
        username: String,
        password: String
    ) {
        // Both values go through one editor and one apply(), so they are written together. The
        // keys must stay equal to the companion constants that fetchCredentials reads.
        val editor = encryptedSharedPreferences.edit()
        editor.apply {
            putString("USER_PREF_USERNAME", username)
            putString("USER_PREF_PASSWORD", password)
        }.apply()
    }

    suspend fun searchForGroups(
        searchTerm: String,
        page: Int
    ): Flow<NetworkResult<SearchGroupsContainer>> = flow {
        emit(
            safeApiCall {
                // searchTerm and page are forwarded unchanged; paging bounds are not checked here.
                remoteDataSource.searchForGroups(searchTerm, page)
            }
        )
    }.flowOn(Dispatchers.IO)

    suspend fun searchForProfiles(query: String): Flow<NetworkResult<ArrayList<ProfileSearchResult>>> = flow {
        emit(
            safeApiCall {
                remoteDataSource.searchForProfiles(query)
            }
        )
    }.flowOn(Dispatchers.IO)

    suspend fun sendLoginEmail(request: SendEmailParams): Flow<NetworkResult<Void>> = flow {
        emit(
            safeApiCall {
                remoteDataSource.sendLoginEmail(request)
            }
        )
    }.flowOn(Dispatchers.IO)




  

    suspend fun socialLogin(
        request: SocialAccountParams,
    ): Flow<NetworkResult<LoginResult>> {
        return flow { emit(safeApiCall { remoteDataSource.socialLogin(request) }) }.flowOn(Dispatchers.IO)
    }

   
    suspend fun toggleReminder(
        isEnabled: Boolean,
        id: String
    ): Flow<Unit> = flow{
    // Writes only the local reminder; no remote request is made for the toggle.
    localDataSource.toggleReminder(isEnabled, id)
        emit(Unit)
    }.flowOn(Dispatchers.IO)

    suspend fun unblockUser(blockID: String): Flow<NetworkResult<UnfollowUserResult>> {
        return flow { emit(safeApiCall { remoteDataSource.unblockUser(blockID) }) }.flowOn(Dispatchers.IO)
    }

    suspend fun unfollowUser(relationshipID: String): Flow<NetworkResult<UnfollowUserResult>> {
        return flow { emit(safeApiCall { remoteDataSource.unfollowUser(relationshipID) }) }.flowOn(Dispatchers.IO)
    }

    suspend fun unlikeActivity(activityID: String): Flow<NetworkResult<Boolean>> {
        return flow { emit(safeApiCall { remoteDataSource.unlikeActivity(activityID) }) }.flowOn(Dispatchers.IO)
    }

    suspend fun updateActivity(
        activityID: String,
        newTag: String
    ): Flow<NetworkResult<ActivityDetails>> {
        // newTag is sent as given, and the updated ActivityDetails are emitted inside the
        // NetworkResult.
        return flow { emit(safeApiCall { remoteDataSource.updateActivity(activityID, newTag) }) }.flowOn(Dispatchers.IO)
    }

    suspend fun updateActivityPrivacy(
        activityID: String,
        makePrivate: Boolean
    ): Flow<NetworkResult<Void>> {
        return flow { emit(safeApiCall { remoteDataSource.updateActivityPrivacy(activityID, makePrivate) }) }.flowOn(Dispatchers.IO)
    }

    suspend fun updateLiveSessionBreak(
        sessionId: String,
        onBreak: Boolean
    ): Flow<NetworkResult<Void>> {
        // onBreak is forwarded for the given session id; the emitted Void result carries no data.
        return flow { emit(safeApiCall { remoteDataSource.updateLiveSessionBreak(sessionId, onBreak) }) }.flowOn(Dispatchers.IO)
    }


        suspend fun updateShortcut(
            tag: String,
            goal: Int?,
            theme: String,
            isStopwatch: Boolean,
            id: String,
            reminderID: String?,
        ): Flow<Unit> = flow {
            // Local-only update of a shortcut's fields; the remote copy is changed through
            // editShortcut, which this method does not call.
            localDataSource.updateShortcut(tag, goal, theme, isStopwatch, id, reminderID)
            emit(Unit)
        }.flowOn(Dispatchers.IO)

        suspend fun updateShortcutPosition(
            newPosition: Int,
            id: String,
        ): Flow<Unit> = flow {
            // Local position only; uploadShortcutPositions is the separate remote step.
            localDataSource.updateShortcutPosition(newPosition, id)
            emit(Unit)
        }.flowOn(Dispatchers.IO)

        suspend fun updateTag(
            id: String,
            newTag: String,
            tagTheme: String,
        ): Flow<Unit> = flow {
            // The argument order differs from this method's parameters: updateTag here takes id
            // first, while localDataSource.updateTag takes it last. Keep the mapping when editing
            // either signature.
            localDataSource.updateTag(newTag, tagTheme, id)
            emit(Unit)
        }.flowOn(Dispatchers.IO)

        suspend fun uploadAccountChanges(request: AccountEditParams): Flow<NetworkResult<Void>> =
            flow {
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
                // Takes the same params type as uploadStoredRecords but yields a String result,
                // while uploadStoredRecords yields Void.
                emit(safeApiCall { remoteDataSource.uploadRecords(request) })
            }.flowOn(Dispatchers.IO)

        suspend fun uploadShortcutPositions(request: ShortcutPositionParams): Flow<NetworkResult<Void>> =
            flow {
                emit(safeApiCall { remoteDataSource.uploadShortcutPositions(request) })
            }.flowOn(Dispatchers.IO)

        suspend fun uploadStoredRecords(request: RecordUploadParams): Flow<NetworkResult<Void>> =
            flow {
                emit(safeApiCall { remoteDataSource.uploadStoredRecords(request) })
            }.flowOn(Dispatchers.IO)

    /**
     * first() collects removeComment, suspends until its single emission, then cancels the flow;
     * the request itself still runs on IO because flowOn sits upstream. If the flow throws, the
     * exception propagates to the caller.
     */
    suspend fun deleteComment(commentID: String): NetworkResult<Void> = removeComment(commentID).first()

    suspend fun postComment(activityID: String, comment: String): NetworkResult<ActivityCommentResult> =
        leaveComment(NewActivityCommentParams(activityID, comment)).first()

    /**
     * Support maps to a like: this runs likeActivity, and removeSupport runs unlikeActivity.
     */
    suspend fun sendSupport(activityID: String): NetworkResult<Boolean> = likeActivity(activityID).first()

    suspend fun removeSupport(activityID: String): NetworkResult<Boolean> = unlikeActivity(activityID).first()

    /**
     * Minutes focused today: the home header's minutes from the server plus the sessions stored on
     * this device (those not uploaded yet), counted from local midnight.
     */
    suspend fun getTodayFocusTime(): Flow<Int> = flow {
        // Calendar.getInstance uses the default time zone, so midnight is local midnight. Dividing
        // milliseconds by 1000 gives epoch seconds to compare with session start times.
        val midnight = java.util.Calendar.getInstance().apply {
            set(java.util.Calendar.HOUR_OF_DAY, 0)
            set(java.util.Calendar.MINUTE, 0)
            set(java.util.Calendar.SECOND, 0)
            set(java.util.Calendar.MILLISECOND, 0)
        }.timeInMillis / 1000
        // goalProgressToday is clamped at 0, so a negative value adds nothing. Session seconds are
        // summed first and then divided by 60 in Int arithmetic. For example, sessions of 1500 s
        // and 930 s since midnight give 2430 / 60 = 40 minutes; with goalProgressToday 25, the
        // result is 65. Summing first means 90 s + 90 s counts as 3 minutes, not 2.
        emit(maxOf(com.evnelio.app.model.storage.UserInfo.goalProgressToday, 0) +
            localDataSource.getAllSessions().filter { it.startTime >= midnight }.sumOf { it.timeSpent } / 60)
    }.flowOn(Dispatchers.IO)

    /**
     * Only the stored credentials are cleared; googleSignInClient and the local database are not
     * touched here.
     */
    suspend fun logout() {
        clearCredentials()
    }

    companion object {
        /**
         * These values equal the literal keys used in saveUserCredentials and clearCredentials;
         * all three places must agree.
         */
        private const val USER_PREF_USERNAME = "USER_PREF_USERNAME"
        private const val USER_PREF_PASSWORD = "USER_PREF_PASSWORD"
    }

}
