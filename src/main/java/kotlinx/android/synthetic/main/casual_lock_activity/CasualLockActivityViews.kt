// The view properties that Kotlin Android Extensions generated for layout casual_lock_activity (the plugin is
// gone from current Kotlin): each one finds its view by id in the activity's layout.
package kotlinx.android.synthetic.main.casual_lock_activity

import android.app.Activity
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator
import com.evnelio.app.R

/**
 * Each property is an extension getter with no backing field: every read calls findViewById again
 * and walks the view tree, so a caller that uses a view many times may keep it in a local. A
 * lookup only succeeds once the activity's content view holds this layout.
 */
val Activity.ctlCasualLockContainer: ConstraintLayout get() = findViewById(R.id.ctlCasualLockContainer)
val Activity.ctlPlayerCOntainer: ConstraintLayout get() = findViewById(R.id.ctlPlayerCOntainer)
val Activity.ctlLiveContainer: ConstraintLayout get() = findViewById(R.id.ctlLiveContainer)
/**
 * The view class comes from the declared property type; if the layout gives this id a view of
 * another class, the read fails with a ClassCastException when it runs, not at compile time.
 */
val Activity.pbMainTimer: CircularProgressIndicator get() = findViewById(R.id.pbMainTimer)
val Activity.pbExitTimer: CircularProgressIndicator get() = findViewById(R.id.pbExitTimer)
val Activity.imvExitLock: AppCompatImageView get() = findViewById(R.id.imvExitLock)
val Activity.imvMainTimerControl: AppCompatImageView get() = findViewById(R.id.imvMainTimerControl)
val Activity.imvWellnessHubIndicator: AppCompatImageView get() = findViewById(R.id.imvWellnessHubIndicator)
val Activity.imvMoreOptions: AppCompatImageView get() = findViewById(R.id.imvMoreOptions)
val Activity.imvSessionInfo: AppCompatImageView get() = findViewById(R.id.imvSessionInfo)
val Activity.imvPausePlay: AppCompatImageView get() = findViewById(R.id.imvPausePlay)
/**
 * Typed as AppCompatImageView despite its name, so the layout must give this id an image view.
 */
val Activity.group_live_menu_button: AppCompatImageView get() = findViewById(R.id.group_live_menu_button)
val Activity.txtExitLockLabel: AppCompatTextView get() = findViewById(R.id.txtExitLockLabel)
val Activity.txtTakeABreak: AppCompatTextView get() = findViewById(R.id.txtTakeABreak)
val Activity.txtGoalForGroupsLive: AppCompatTextView get() = findViewById(R.id.txtGoalForGroupsLive)
val Activity.txtTagLeadingLabel: AppCompatTextView get() = findViewById(R.id.txtTagLeadingLabel)
val Activity.txtTagNameCasualLock: AppCompatTextView get() = findViewById(R.id.txtTagNameCasualLock)
val Activity.appCompatTextView30: AppCompatTextView get() = findViewById(R.id.appCompatTextView30)
val Activity.txtGoalTimeCasualLock: AppCompatTextView get() = findViewById(R.id.txtGoalTimeCasualLock)
val Activity.txtLockTimerCasualLock: AppCompatTextView get() = findViewById(R.id.txtLockTimerCasualLock)
val Activity.txtTrackAlbum: AppCompatTextView get() = findViewById(R.id.txtTrackAlbum)
val Activity.txtLiveCount: AppCompatTextView get() = findViewById(R.id.txtLiveCount)
val Activity.txtNatureSoundsLabel: AppCompatTextView get() = findViewById(R.id.txtNatureSoundsLabel)
val Activity.txtFeaturedContentLabel: AppCompatTextView get() = findViewById(R.id.txtFeaturedContentLabel)
/**
 * Declared as plain TextView, so any TextView subclass in the layout, AppCompatTextView included,
 * satisfies it.
 */
val Activity.exitLockBanner: TextView get() = findViewById(R.id.exitLockBanner)
val Activity.welcomeBackBanner: TextView get() = findViewById(R.id.welcomeBackBanner)
val Activity.vwPlayerDivider: View get() = findViewById(R.id.vwPlayerDivider)
/**
 * Declared as plain View, so only View members are reachable without a further cast, whatever
 * class the layout gives it.
 */
val Activity.imvAvatars: View get() = findViewById(R.id.imvAvatars)
val Activity.svWellnessHub: NestedScrollView get() = findViewById(R.id.svWellnessHub)
/**
 * These getters set no adapter or layout manager; they only return the RecyclerView.
 */
val Activity.recWellnessChips: RecyclerView get() = findViewById(R.id.recWellnessChips)
val Activity.recSounds: RecyclerView get() = findViewById(R.id.recSounds)
val Activity.recTracks: RecyclerView get() = findViewById(R.id.recTracks)
/**
 * This is the platform ProgressBar, unlike pbMainTimer and pbExitTimer, which are the library's
 * CircularProgressIndicator.
 */
val Activity.pbTrack: ProgressBar get() = findViewById(R.id.pbTrack)
val Activity.pbWellnessHub: ProgressBar get() = findViewById(R.id.pbWellnessHub)
