/*
 * Called on the main thread. Loading shows around each post, tag errors come from validation, and
 * onSessionCreated receives editMode.
 */
package com.evnelio.app.activities.groups.newlivesession

import com.evnelio.app.network.models.CreateLiveSessionResponse

/** Screen callbacks of NewLiveSessionViewModel. */
interface NewLiveSessionView {
    fun showToast(message: String)
    fun showInfoToast(message: String)
    fun showLoading()
    fun hideLoading()
    fun showTagError(msg: String)
    fun clearTagError()
    fun onSessionCreated(response: CreateLiveSessionResponse, editMode: Boolean)
}
