/*
 * Holds the form's fields as mutable state that the screen writes, checks them in validateInput,
 * and then posts them. The post methods do not check the fields themselves. createLiveSession and
 * editLiveSession each build a request from the same fields and pass its Single to post. post
 * shows loading, runs the call on the io scheduler and reports on the main thread. Every
 * subscription goes into one CompositeDisposable that onCleared disposes, so no result reaches the
 * view after the model is cleared.
 */
package com.evnelio.app.activities.groups.newlivesession

import androidx.lifecycle.ViewModel
import com.evnelio.app.data.remote.ServiceLocator
import com.evnelio.app.data.remote.services.LiveSessionApi
import com.evnelio.app.network.models.CreateLiveSessionRequest
import com.evnelio.app.network.models.CreateLiveSessionResponse
import com.evnelio.app.network.models.EditLiveSessionRequest
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar

/**
 * What the new (or edited) group live session holds while it is set up: its tag (Java-escaped),
 * goal length, start and the weekdays it repeats on (0 = Sunday); and the server calls that post it.
 */
class NewLiveSessionViewModel : ViewModel() {

    var tag: String = ""
    var goalHours: Int = 1
    var goalMinutes: Int = 0
    val selectedDate: Calendar = Calendar.getInstance()
    var isRecurring: Boolean = false
    val recurringDays: ArrayList<Int> = ArrayList()

    private val disposables = CompositeDisposable()

    /**
     * Total goal in seconds: 1 h 30 min gives 3600 + 1800 = 5400. The L suffix keeps the
     * arithmetic in Long.
     */
    private val durationSeconds: Long
        get() = goalHours * 3600L + goalMinutes * 60L

    /** A session needs a tag, a goal length and a start in the future. */
    fun validateInput(view: NewLiveSessionView): Boolean {
        if (tag.isBlank()) {
            view.showTagError("Enter a tag for the session")
            return false
        }
        view.clearTagError()
        // A length of zero or less is refused, for example 0 h 0 min.
        if (durationSeconds <= 0) {
            view.showToast("Choose how long the session lasts")
            return false
        }
        // The start is compared with the device clock at validation time, not at posting time.
        if (selectedDate.timeInMillis <= System.currentTimeMillis()) {
            view.showToast("Choose a start time in the future")
            return false
        }
        return true
    }

    fun createLiveSession(view: NewLiveSessionView, groupCode: String) {
        // A copy, so later changes to recurringDays do not alter the request. A one-off session
        // sends an empty list even if days were picked.
        val days = if (isRecurring) ArrayList(recurringDays) else ArrayList()
        // The start is sent in whole seconds: millis / 1000 drops the remainder.
        post(view, false, api().createLiveSession(
            CreateLiveSessionRequest(groupCode, tag, durationSeconds, selectedDate.timeInMillis / 1000, days)))
    }

    fun editLiveSession(view: NewLiveSessionView, groupCode: String, liveSessionId: String) {
        // An edit sends no weekdays.
        post(view, true, api().editLiveSession(
            EditLiveSessionRequest(liveSessionId, tag, selectedDate.timeInMillis / 1000, durationSeconds)))
    }

    private fun api(): LiveSessionApi = ServiceLocator.createService(LiveSessionApi::class.java, true)

    private fun post(view: NewLiveSessionView, editMode: Boolean, request: Single<CreateLiveSessionResponse>) {
        view.showLoading()
        disposables.add(request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideLoading()
                view.onSessionCreated(response, editMode)
            }, { error ->
                view.hideLoading()
                view.showToast(error.message ?: "The live session could not be posted")
            }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
