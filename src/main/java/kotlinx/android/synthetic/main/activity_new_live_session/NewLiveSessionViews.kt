// The view properties that Kotlin Android Extensions generated for layout activity_new_live_session (the plugin
// is gone from current Kotlin): each one finds its view by id in the activity's layout.
package kotlinx.android.synthetic.main.activity_new_live_session

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.evnelio.app.R

/**
 * Nothing is cached: every read of any of these properties calls findViewById on the activity
 * again. A view is found only once the activity's content holds this layout, and reading a
 * property in a loop repeats the search each time.
 */
val Activity.container: ViewGroup get() = findViewById(R.id.container)
val Activity.imvCloseNewLiveSession: ImageView get() = findViewById(R.id.imvCloseNewLiveSession)
val Activity.txtNewLiveSessionTitle: TextView get() = findViewById(R.id.txtNewLiveSessionTitle)
val Activity.edtLiveTag: EditText get() = findViewById(R.id.edtLiveTag)
val Activity.txtNewSessionDate: TextView get() = findViewById(R.id.txtNewSessionDate)
val Activity.txtNewSessionTime: TextView get() = findViewById(R.id.txtNewSessionTime)
/**
 * Typed as plain View, so callers get only View methods such as visibility and click listeners.
 */
val Activity.layoutNewSessionGoalDuration: View get() = findViewById(R.id.layoutNewSessionGoalDuration)
val Activity.txtNewSessionGoalDuration: TextView get() = findViewById(R.id.txtNewSessionGoalDuration)
/**
 * Declared as CheckBox, so the view with this id must be a CheckBox or a subclass, or the cast
 * fails on access.
 */
val Activity.checkbox_recurring_event: CheckBox get() = findViewById(R.id.checkbox_recurring_event)
val Activity.txtRecurringDaysLabel: TextView get() = findViewById(R.id.txtRecurringDaysLabel)
val Activity.layout_recurring_section: View get() = findViewById(R.id.layout_recurring_section)
/**
 * The seven numbered day toggles are typed as CompoundButton, so any checkable widget with these
 * ids fits and isChecked reads each one's state.
 */
val Activity.edit_sch_day_1: CompoundButton get() = findViewById(R.id.edit_sch_day_1)
val Activity.edit_sch_day_2: CompoundButton get() = findViewById(R.id.edit_sch_day_2)
val Activity.edit_sch_day_3: CompoundButton get() = findViewById(R.id.edit_sch_day_3)
val Activity.edit_sch_day_4: CompoundButton get() = findViewById(R.id.edit_sch_day_4)
val Activity.edit_sch_day_5: CompoundButton get() = findViewById(R.id.edit_sch_day_5)
val Activity.edit_sch_day_6: CompoundButton get() = findViewById(R.id.edit_sch_day_6)
val Activity.edit_sch_day_7: CompoundButton get() = findViewById(R.id.edit_sch_day_7)
val Activity.button_post: Button get() = findViewById(R.id.button_post)
