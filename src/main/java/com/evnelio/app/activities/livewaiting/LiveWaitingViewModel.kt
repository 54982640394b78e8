package com.evnelio.app.activities.livewaiting

import androidx.lifecycle.ViewModel
import com.evnelio.app.UserSession
import com.evnelio.app.data.remote.ServiceLocator
import com.evnelio.app.data.remote.services.LiveSessionApi
import com.evnelio.app.network.models.JoinLiveSessionRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Attends a group live session while its waiting screen is open: joins it, reads it again on each
 * poll (the attendance grows as members join) and leaves it when the screen closes.
 */
class LiveWaitingViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    private fun api(): LiveSessionApi = ServiceLocator.createService(LiveSessionApi::class.java, true)

    fun joinSession(view: LiveWaitingView, sessionId: String) {
        view.showLoading()
        disposables.add(api().joinLiveSession(JoinLiveSessionRequest(UserSession.getInstance().username, sessionId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                view.hideLoading()
                view.showSession(response)
            }, { error ->
                view.hideLoading()
                view.showError(error.message ?: "")
            }))
    }

    fun refreshSession(view: LiveWaitingView, sessionId: String) {
        disposables.add(api().getLiveSessionDetails(sessionId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> view.showSession(response) }, { }))
    }

    /** The leave is sent even after the screen is gone, so it is not tied to this model's lifetime. */
    fun leaveSession(view: LiveWaitingView, sessionId: String) {
        api().leaveLiveSession(JoinLiveSessionRequest(UserSession.getInstance().username, sessionId))
            .subscribeOn(Schedulers.io())
            .subscribe({ }, { })
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
