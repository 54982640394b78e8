/*
 * Holds the state of the add/edit task tag screen: header text, chosen colour key, its colour
 * resource and whether saving is allowed. Each colour selector fires colorSelectedEvent and gives
 * a tapped MaterialCardView a 2dp stroke. It then publishes the colour resource, stores the key
 * and recomputes saveEnabled. The nested factory passes the editing flag, task id, title and
 * colour key into the constructor.
 */
package com.evnelio.app.viewmodel

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evnelio.app.R
import com.evnelio.app.model.SingleLiveEvent
import com.evnelio.app.util.UiHelpers
import com.evnelio.app.util.dpToPx
import com.google.android.material.card.MaterialCardView

/**
 * title and colorKey are vars; updateSaveEnabled reads whatever values they hold when it runs.
 */
class TaskTagViewModel(val editing: Boolean = false, val taskId:String? = null, var title:String? = null, var colorKey:String? = null) : ViewModel() {
    val titleText = MutableLiveData<String?>()
    val colorRes = MutableLiveData<Int?>()
    val colorSelectedEvent = SingleLiveEvent<Boolean?>()
    /**
     * Stays null until updateSaveEnabled first runs, because init does not compute it.
     */
    val saveEnabled = MutableLiveData<Boolean?>()

    init {
        titleText.setValue(if(editing) "Edit task tag" else "Add task tag")
        if(!editing) {
            // New tags start as bubblegum; an edited tag keeps the colorKey it was given, which
            // may be null.
            colorKey = "bubblegum"
        }
        colorRes.setValue(UiHelpers.getTagColorRes(colorKey))
    }

    fun updateSaveEnabled() {
        // All three must hold: adding, or editing with a taskId; a title with non-whitespace text;
        // and a colour key. Example: editing with a null taskId gives false whatever the title.
        saveEnabled.setValue((!editing || taskId != null) && (title != null && title!!.isNotBlank()) && colorKey != null)
    }

    fun selectBlue(view: View) {
        // The event fires before the stroke and colour change; a view that is not a
        // MaterialCardView gets no stroke but still changes the colour.
        colorSelectedEvent.setValue(true)
        if(view is MaterialCardView) {
            view.strokeWidth = 2.dpToPx()
        }
        colorRes.setValue(R.color.evnelio_blue)
        colorKey = "blue"
        // Recomputed here because picking a colour can supply the colorKey that saving needs.
        updateSaveEnabled()
    }

    fun selectBubblegum(view: View) {
        colorSelectedEvent.setValue(true)
        if(view is MaterialCardView) {
            view.strokeWidth = 2.dpToPx()
        }
        colorRes.setValue(R.color.evnelio_bubblegum)
        colorKey = "bubblegum"
        updateSaveEnabled()
    }

    fun selectGreen(view: View) {
        colorSelectedEvent.setValue(true)
        if(view is MaterialCardView) {
            view.strokeWidth = 2.dpToPx()
        }
        colorRes.setValue(R.color.evnelio_green)
        colorKey = "green"
        updateSaveEnabled()
    }

    fun selectNavy(view: View) {
        colorSelectedEvent.setValue(true)
        if(view is MaterialCardView) {
            view.strokeWidth = 2.dpToPx()
        }
        colorRes.setValue(R.color.evnelio_navy)
        colorKey = "navy"
        updateSaveEnabled()
    }

    fun selectOrange(view: View) {
        colorSelectedEvent.setValue(true)
        if(view is MaterialCardView) {
            view.strokeWidth = 2.dpToPx()
        }
        colorRes.setValue(R.color.evnelio_orange)
        colorKey = "orange"
        updateSaveEnabled()
    }

    fun selectPink(view: View) {
        colorSelectedEvent.setValue(true)
        if(view is MaterialCardView) {
            view.strokeWidth = 2.dpToPx()
        }
        colorRes.setValue(R.color.evnelio_pink)
        colorKey = "pink"
        updateSaveEnabled()
    }

    fun selectPurple(view: View) {
        colorSelectedEvent.setValue(true)
        if(view is MaterialCardView) {
            view.strokeWidth = 2.dpToPx()
        }
        colorRes.setValue(R.color.evnelio_purple)
        colorKey = "purple"
        updateSaveEnabled()
    }

    fun selectRed(view: View) {
        colorSelectedEvent.setValue(true)
        if(view is MaterialCardView) {
            view.strokeWidth = 2.dpToPx()
        }
        colorRes.setValue(R.color.evnelio_red)
        colorKey = "red"
        updateSaveEnabled()
    }

    fun selectTeal(view: View) {
        colorSelectedEvent.setValue(true)
        if(view is MaterialCardView) {
            view.strokeWidth = 2.dpToPx()
        }
        colorRes.setValue(R.color.evnelio_teal)
        colorKey = "teal"
        updateSaveEnabled()
    }

    fun selectYellow(view: View) {
        colorSelectedEvent.setValue(true)
        if(view is MaterialCardView) {
            view.strokeWidth = 2.dpToPx()
        }
        colorRes.setValue(R.color.evnelio_yellow)
        colorKey = "yellow"
        updateSaveEnabled()
    }

    class TaskTagViewModelFactory(private val editing: Boolean, private val taskId: String? = null,
            private val title: String? = null, private val colorKey: String? = null
    ) : ViewModelProvider.Factory {
        /**
         * Returns a TaskTagViewModel whatever modelClass asks for, so the unchecked cast only
         * holds when the factory is used for that class.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TaskTagViewModel(editing, taskId, title, colorKey) as T
        }
    }
}
