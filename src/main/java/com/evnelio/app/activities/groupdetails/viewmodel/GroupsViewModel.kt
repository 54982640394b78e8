package com.evnelio.app.activities.groupdetails.viewmodel

import androidx.lifecycle.ViewModel
import com.evnelio.app.data.remote.ServiceLocator
import com.evnelio.app.data.remote.services.GroupApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/** Reads a group from the server for the group screen, which hears of it as a GroupResponseListener. */
class GroupsViewModel : ViewModel() {

    private val disposables = CompositeDisposable()

    private fun api(): GroupApi = ServiceLocator.createService(GroupApi::class.java, true)

    /** A failed read is not passed on: the screen shows the group from its own request. */
    fun loadGroup(listener: GroupResponseListener, groupCode: String) {
        disposables.add(api().getGroup(groupCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> listener.onGroupResponse(response) }, { }))
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
