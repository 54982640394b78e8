package com.evnelio.app.activities.revamp.lock.casuallock

import android.content.Context
import androidx.lifecycle.ViewModel
import com.evnelio.app.EvnelioApplication
import com.evnelio.app.base.retrofit.models.WellnessHubResponse
import com.evnelio.app.network.ServerCallback
import com.evnelio.app.network.ServerController
import com.evnelio.app.network.models.LiveSessionDetailsResponse
import com.evnelio.app.network.models.LiveTagResponse
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * The lock screen's server work: the wellness hub for the chosen topic, and the live counts of a
 * tag or a group session the user focuses in. Answers go to the attached LockActivityView.
 */
class LockPresenter : ViewModel() {

    private var view: LockActivityView? = null
    private var category = "featured"
    private var liveTagSessionId: String? = null
    private val gson = Gson()

    fun attachView(view: LockActivityView) {
        this.view = view
    }

    fun setCategory(category: String) {
        this.category = category
    }

    /** Loads the wellness hub's sections for sessions up to maxDuration seconds. */
    fun fetchWellnessHub(context: Context, maxDuration: Int) {
        val isFeatured = category.equals("featured", true)
        view?.showProgress(isFeatured)
        ServerController.getLockScreenContent(context, object : ServerCallback() {
            override fun Success(json: String, context: Context) {
                val hubs: ArrayList<WellnessHubResponse> = gson.fromJson(json, object : TypeToken<ArrayList<WellnessHubResponse>>() {}.type)
                view?.hideProgress(isFeatured)
                view?.showWellnessHubs(hubs, category)
            }

            override fun Failure(status: Int, json: String?, context: Context) {
                view?.hideProgress(isFeatured)
                view?.showMessage(json ?: "")
            }

            override fun NetworkError(context: Context) {
                view?.hideProgress(isFeatured)
            }
        }, maxDuration, if (isFeatured) "" else category)
    }

    /** How many focus live on this tag now. */
    fun fetchLiveTagCount(context: Context, tagName: String) {
        ServerController.getLiveSessionCount(context, object : ServerCallback() {
            override fun Success(json: String, context: Context) {
                val count = gson.fromJson(json, LiveTagResponse::class.java)
                view?.onLiveTagLoaded(count)
            }

            override fun Failure(status: Int, json: String?, context: Context) {}

            override fun NetworkError(context: Context) {}
        })
    }

    /** Goes live on the tag, so others see the user focusing on it. */
    fun joinLiveTag(tagName: String) {
        ServerController.startLiveSession(EvnelioApplication.appContext, object : ServerCallback() {
            override fun Success(json: String, context: Context) {
                val body = gson.fromJson(json, Map::class.java)
                liveTagSessionId = body["sessionId"]?.toString()
            }

            override fun Failure(status: Int, json: String?, context: Context) {}

            override fun NetworkError(context: Context) {}
        }, tagName)
    }

    /** The group live session's details; a failed request is tried again up to three times. */
    fun fetchLiveSessionDetails(context: Context, sessionId: String, attempt: Int) {
        ServerController.getLiveSessionDetails(context, object : ServerCallback() {
            override fun Success(json: String, context: Context) {
                view?.onLiveSessionDetailsLoaded(gson.fromJson(json, LiveSessionDetailsResponse::class.java))
            }

            override fun Failure(status: Int, json: String?, context: Context) {
                if (attempt < 3) fetchLiveSessionDetails(context, sessionId, attempt + 1)
            }

            override fun NetworkError(context: Context) {
                if (attempt < 3) fetchLiveSessionDetails(context, sessionId, attempt + 1)
            }
        }, sessionId)
    }

    /** Polled while the user is in a group live session: its attendance, again. */
    fun fetchGroupLiveCount(context: Context, sessionId: String) {
        fetchLiveSessionDetails(context, sessionId, 3)
    }

    /** Ends the live presence this screen started (on a tag) or joined (a group session). */
    fun leaveLiveSession(context: Context, sessionId: String) {
        val id = sessionId.ifEmpty { liveTagSessionId ?: return }
        ServerController.endLiveSession(context, object : ServerCallback() {
            override fun Success(json: String, context: Context) {}

            override fun Failure(status: Int, json: String?, context: Context) {}

            override fun NetworkError(context: Context) {}
        }, id)
    }

    override fun onCleared() {
        view = null
    }
}
