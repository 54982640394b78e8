/*
 * Shows one group's title, code, description and class-time list, looked up by the code passed in
 * the launching intent. Any member can leave the group; an owner can also rename it, change its
 * description, move its schedule or delete it. Each action runs through a MessageDialog that
 * switches to a loading state and calls ServerController. On success, the handler updates the
 * shared UserSession group list, resets reminders and posts an EventBus event. After each
 * successful edit the activity's group field is replaced, so later dialogs and the schedule
 * adapter see the server's returned version.
 */
package com.evnelio.app.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.codetroopers.betterpickers.radialtimepicker.RadialTimePickerDialogFragment
import com.evnelio.app.R
import com.evnelio.app.UserSession
import com.evnelio.app.adapters.GroupScheduleAdapter
import com.evnelio.app.backend.Analytics
import com.evnelio.app.backend.ClassTime
import com.evnelio.app.backend.Group
import com.evnelio.app.backend.GroupManager
import com.evnelio.app.backend.ReminderManager
import com.evnelio.app.customviews.MessageDialog
import com.evnelio.app.UserSession.GroupResultHolder
import com.evnelio.app.UserSession.StringHolder
import com.evnelio.app.network.Models
import com.evnelio.app.network.ServerCallback
import com.evnelio.app.network.ServerController
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.Locale

class GroupDetailsActivity : BaseActivity() {

	/**
	 * Both are read once from intent extras in onCreate. groupCode keys every server call, and
	 * groupName is overwritten after a successful text edit.
	 */
	private var groupCode: String? = null
	private var groupName: String? = null
	/**
	 * Null when no stored group matches the code; the schedule list then gets no adapter and the
	 * description stays empty.
	 */
	private var group: Group? = null
	/**
	 * Created only when the group exists; a successful schedule change pushes the refreshed group
	 * into it.
	 */
	var scheduleAdapter: GroupScheduleAdapter? = null
		private set

	/**
	 * Selects what showEditDialog edits: groupSchedule opens a time picker, while the other two
	 * open a text-entry dialog.
	 */
	enum class EditField {
		groupName,
		groupDescription,
		groupSchedule
	}

	/**
	 * Extra keys the launching intent must set; a missing extra leaves the matching field null.
	 */
	private val codeExtraKey: String = "groupCode"
	private val nameExtraKey: String = "groupName"

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_group_details)

		groupCode = intent.getStringExtra(codeExtraKey)
		groupName = intent.getStringExtra(nameExtraKey)
		group = GroupManager.getGroupByCode(groupCode)

		findViewById<TextView>(R.id.group_title_txt).text = groupName
		// A null group counts as not owned, so the owner label shows and editing is hidden, but
		// the label keeps its layout text because no owner name is known.
		if (!(group?.isOwner ?: false)) {
			findViewById<TextView>(R.id.group_owner_txt).visibility = View.VISIBLE
			findViewById<Button>(R.id.edit_button).visibility = View.GONE
			if (group != null)
				findViewById<TextView>(R.id.group_owner_txt).text = getString(R.string.GroupMembers_Owner, group!!.owner)
		} else {
			findViewById<TextView>(R.id.group_owner_txt).visibility = View.GONE
			findViewById<Button>(R.id.edit_button).visibility = View.VISIBLE
		}
		findViewById<TextView>(R.id.group_code_txt).text = getString(R.string.GroupDetails_Code, group?.groupCode)
		findViewById<TextView>(R.id.group_description_txt).text = group?.description

		val layoutManager: LinearLayoutManager = LinearLayoutManager(this)
		findViewById<RecyclerView>(R.id.group_schedules_list).layoutManager = layoutManager

		if (group != null) {
			scheduleAdapter = GroupScheduleAdapter(this, group!!)
			findViewById<RecyclerView>(R.id.group_schedules_list).adapter = scheduleAdapter
		}

		// Only owners see this button. Its popup routes each menu item to an edit dialog or to the
		// delete confirmation.
		findViewById<Button>(R.id.edit_button).setOnClickListener {

			val popupMenu = PopupMenu(this@GroupDetailsActivity, it)
			popupMenu.inflate(R.menu.activity_group_details_menu)
			popupMenu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
				override fun onMenuItemClick(item: MenuItem): Boolean {
					// The fieldName strings are shown to the user in the edit dialog's title and
					// hint.
					if (item.itemId == R.id.group_options_name) {
						showEditDialog("name", EditField.groupName)
					} else if (item.itemId == R.id.group_options_description) {
						showEditDialog("description", EditField.groupDescription)
					} else if (item.itemId == R.id.group_options_schedule) {
						showEditDialog("time", EditField.groupSchedule)
					} else if (item.itemId == R.id.group_options_delete) {
						val messageDialog = MessageDialog.create(
							this@GroupDetailsActivity,
							MessageDialog.DialogState.Warning
						)
						messageDialog.setTitleText(getString(R.string.General_AreYouSure))
						messageDialog.setMessageHtml(getString(R.string.GroupDetails_DeleteWarning, groupName))
						messageDialog.setPrimaryButton(
							getString(R.string.General_Remove),
							object : MessageDialog.ButtonListener {
								override fun onPressed(dialog: MessageDialog) {
									// Reuses the confirmation dialog: it shows a loading state
									// while the delete request runs and later shows the result.
									dialog.setState(MessageDialog.DialogState.Loading)
									dialog.setTitleText(getString(R.string.General_Loading))
									dialog.refresh()

									val deleteCallback: ServerCallback = object : ServerCallback() {
										// After the base failure handling, the dialog closes and
										// the group stays in the session list.
										override fun Failure(status: Int, msg: String, c: Context) {
											super.Failure(status, msg, c)
											dialog.dismiss()
										}

										override fun Success(message: String, context: Context) {
											// Local state changes only after the server confirms
											// the delete: the group leaves the session list, the
											// list is saved, and reminders are rebuilt without it.
											UserSession.getInstance().groups.remove(group)
											GroupManager.saveToUserPrefs()
											ReminderManager.resetReminders(this@GroupDetailsActivity)

											dialog.setState(MessageDialog.DialogState.Success)
											dialog.setTitleText(getString(R.string.GroupDetails_RemoveSuccess))
											// OK replaces the Remove button, and dismissal is
											// turned off so the user must press it. Pressing it
											// reports result code 1001 to the launching activity
											// and closes this screen.
											dialog.setPrimaryButton(
												getString(R.string.General_Ok),
												object : MessageDialog.ButtonListener {
													override fun onPressed(dialog: MessageDialog) {
														dialog.dismiss()
														setResult(1001)
														finish()
													}
												})
											dialog.setDismissable(false)
											dialog.refresh()

											// Posts the removed code for subscribers elsewhere,
											// stops push messages for the group's topic and logs a
											// group_delete event.
											EventBus.getDefault().post(StringHolder(groupCode))
											FirebaseMessaging.getInstance().unsubscribeFromTopic(GroupManager.getGroupSubscriptionTopic(groupCode))
											val analyticsEvent: Analytics.Event = Analytics.Event("group_delete")
											analyticsEvent.addParam("group_code", groupCode)
											Analytics.track(analyticsEvent)
										}
									}

									// The request starts only after the callback is built; the
									// callback then drives every later change to the dialog.
									ServerController.deleteGroup(this@GroupDetailsActivity, deleteCallback, groupCode)
								}
							})
						messageDialog.setSecondaryButton(getString(R.string.General_Cancel), null)
						messageDialog.show()
					}
					return true
				}
			})
			popupMenu.show()

		}

		// The code never hides this button, so owners and members alike can leave. It follows the
		// same confirm, loading and result flow as delete.
		findViewById<Button>(R.id.leave_button).setOnClickListener {
			val messageDialog = MessageDialog.create(this@GroupDetailsActivity, MessageDialog.DialogState.Warning)
			messageDialog.setTitleText(getString(R.string.LeaveGroup_AreYouSure))
			messageDialog.setMessageHtml(getString(R.string.LeaveGroup_Warning, groupName))
			messageDialog.setPrimaryButton(getString(R.string.General_Remove), object : MessageDialog.ButtonListener {
				override fun onPressed(dialog: MessageDialog) {
					dialog.setState(MessageDialog.DialogState.Loading)
					dialog.setTitleText(getString(R.string.General_Loading))
					dialog.refresh()

					val leaveCallback: ServerCallback = object : ServerCallback() {
						override fun Failure(status: Int, msg: String, c: Context) {
							super.Failure(status, msg, c)
							dialog.dismiss()
						}

						override fun Success(message: String, context: Context) {

							// Remove the group from the user's groups
							UserSession.getInstance().groups.remove(group)

							// Save the user prefs
							GroupManager.saveToUserPrefs()
							ReminderManager.resetReminders(this@GroupDetailsActivity)

							dialog.setState(MessageDialog.DialogState.Success)
							dialog.setTitleText(getString(R.string.LeaveGroup, group?.name))
							dialog.setPrimaryButton(getString(R.string.General_Ok), object : MessageDialog.ButtonListener {
								override fun onPressed(dialog: MessageDialog) {
									dialog.dismiss()
									setResult(1001)
									finish()
								}
							})
							dialog.setDismissable(false)
							dialog.refresh()
							// Same cleanup as delete, but with a group_leave analytics event.
							EventBus.getDefault().post(StringHolder(groupCode))
							FirebaseMessaging.getInstance().unsubscribeFromTopic(GroupManager.getGroupSubscriptionTopic(groupCode))

							val analyticsEvent: Analytics.Event = Analytics.Event("group_leave")
							analyticsEvent.addParam("group_code", groupCode)
							Analytics.track(analyticsEvent)
						}
					}

					// Leaving is sent as a request to remove a one-item list holding only the
					// current user's name.
					ServerController.removeUsers(
						this@GroupDetailsActivity,
						leaveCallback,
						groupCode,
						listOf(UserSession.getInstance().username)
					)
				}
			})
			messageDialog.setSecondaryButton(getString(R.string.General_Cancel), null)
			messageDialog.show()
		}
	}

	/**
	 * Asks for a new value for one field and sends it with ServerController.editGroup, with the
	 * other fields passed as null. fieldName fills the title and hint, so "name" gives a hint
	 * built from "Name".
	 */
	fun showEditDialog(fieldName: String, field: EditField) {
		// Get layout inflater
		val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
		// In the schedule path, the loading dialog is created now but shown only once a time has
		// been picked.
		if (field == EditField.groupSchedule) {
			val dialog: MessageDialog = MessageDialog.create(this, MessageDialog.DialogState.Loading)

			// The picker starts at the current time unless the group has class times; then it uses
			// the first one, so StartHour 14 and StartMinute 30 open it at 14:30.
			val calendar: Calendar = Calendar.getInstance()
			if (group?.classTimes != null && group?.classTimes!!.size > 0) {
				val schedule: ClassTime? = group?.classTimes?.firstOrNull()
				if (schedule != null) {
					calendar.set(0, 0, 0, schedule.StartHour, schedule.StartMinute, 0)
				}
			}

			val timePicker: RadialTimePickerDialogFragment = RadialTimePickerDialogFragment()
			timePicker.setOnTimeSetListener(object : RadialTimePickerDialogFragment.OnTimeSetListener {
				override fun onTimeSet(radialTimePickerDialogFragment: RadialTimePickerDialogFragment?, hourOfDay: Int, minute: Int) {

					dialog.show()
					// Formats with US-locale digits as hours:minutes:00, so hour 9 and minute 5
					// give "09:05:00".
					val data: String =
						String.format(Locale.US, "%02d:%02d:00", hourOfDay, minute)

					val callback: ServerCallback = object : ServerCallback() {
						override fun Failure(status: Int, msg: String, c: Context) {
							super.Failure(status, msg, c)
							dialog.dismiss()
						}

						// A network error closes the loading dialog, just as a server failure
						// does.
						override fun NetworkError(c: Context) {
							super.NetworkError(c)
							dialog.dismiss()
						}

						override fun Success(message: String, context: Context) {
							// Parses the response body as a GroupResult, with the token class
							// carrying the generic type for Gson.
							val result: Models.GroupResult =
								Gson().fromJson<Models.GroupResult>(
									message,
									GroupScheduleResultToken().type
								)
							// Looks up the old entry by the returned code and removes it from the
							// session list. The group that GroupManager.joinGroup builds from the
							// result then replaces it, and the adapter redraws with the new group.
							group = GroupManager.getGroupByCode(result.GroupCode)
							UserSession.getInstance().groups.remove(group)
							group = GroupManager.joinGroup(result)
							scheduleAdapter?.updateGroup(group)
							scheduleAdapter?.notifyDataSetChanged()

							ReminderManager.resetReminders(context)
							// Subscribers receive the full server result so they can update their
							// own copies of the group.
							EventBus.getDefault().post(GroupResultHolder(result))
							dialog.dismiss()

							Toast.makeText(this@GroupDetailsActivity, R.string.General_ChangeSucceeded, Toast.LENGTH_SHORT)
								.show()
						}
					}

					// Only the schedule slot carries a value here; name and description go as
					// null.
					ServerController.editGroup(
						this@GroupDetailsActivity,
						callback,
						groupCode,
						null,
						null,
						if (field == EditField.groupSchedule) data else null,
						0
					)
				}
			})
			// Closing the picker also closes the loading dialog through DismissListener.
			timePicker.setOnDismissListener(DismissListener(dialog))
			timePicker.setStartTime(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE))
			timePicker.setDoneText(getString(R.string.TimePicker_Done))
			timePicker.setCancelText(getString(R.string.TimePicker_Cancel))
			timePicker.setThemeCustom(R.style.BetterPickersDialogFragment)
			timePicker.show(supportFragmentManager, "")

		} else {
			// Inflate and set the layout for the dialog
			// Pass null as the parent view because its going in the dialog layout
			val dialogLayout: View = inflater.inflate(R.layout.dialog_group_edit, null)
			dialogLayout.findViewById<TextView>(R.id.title_label).text = getString(R.string.GroupDetails_EnterNew, fieldName)
			// Prefills the field with the current name, or with the current description when
			// editing that; a null description leaves the field empty.
			dialogLayout.findViewById<EditText>(R.id.edit_field).setText(if (field == EditField.groupName) groupName else group?.description)
			dialogLayout.findViewById<EditText>(R.id.edit_field).hint = getString(
				R.string.GroupDetails_Hint, fieldName.capitalize()
			)

			val dialog: MessageDialog = MessageDialog.create(this, MessageDialog.DialogState.None)
			dialog.setCustomView(dialogLayout)
			dialog.setPrimaryButton(getString(R.string.General_Save), object : MessageDialog.ButtonListener {
				override fun onPressed(dialog: MessageDialog) {
					val text: String = dialogLayout.findViewById<EditText>(R.id.edit_field).getText().toString()

					// Empty input sets an error on the field and returns, so the dialog stays open
					// and no request is sent.
					if (text.isEmpty()) {
						dialogLayout.findViewById<EditText>(R.id.edit_field).error = getString(R.string.General_BadValue)
						return
					}

					dialog.setState(MessageDialog.DialogState.Loading)
					dialog.refresh()

					// Make a success listener
					val callback: ServerCallback = object : ServerCallback() {
						override fun Failure(status: Int, msg: String, c: Context) {
							super.Failure(status, msg, c)
							dialog.dismiss()
						}

						override fun NetworkError(c: Context) {
							super.NetworkError(c)
							dialog.dismiss()
						}

						override fun Success(message: String, context: Context) {
							val result: Models.GroupResult =
								Gson().fromJson<Models.GroupResult>(
									message,
									GroupEditResultToken().type
								)
							// The title refreshes from the server's returned name, even when only
							// the description was edited.
							groupName = result.Name
							findViewById<TextView>(R.id.group_title_txt).text = groupName

							// Same replacement as for the schedule.
							group = GroupManager.getGroupByCode(result.GroupCode)
							UserSession.getInstance().groups.remove(group)

							group = GroupManager.joinGroup(result)
							// The description label reads from the replacement group, not from the
							// typed text.
							findViewById<TextView>(R.id.group_description_txt).text = group?.description
							ReminderManager.resetReminders(context)

							EventBus.getDefault().post(GroupResultHolder(result))

							dialog.dismiss()

							Toast.makeText(this@GroupDetailsActivity, R.string.General_ChangeSucceeded, Toast.LENGTH_SHORT).show()
						}
					}

					// The typed text goes only into the slot that matches the field; the other
					// text slot and the schedule stay null.
					ServerController.editGroup(
						this@GroupDetailsActivity,
						callback,
						groupCode,
						if (field == EditField.groupName) text else null,
						if (field == EditField.groupDescription) text else null,
						null,
						0
					)
				}
			})
			dialog.setSecondaryButton("Cancel", null)
			dialog.show()
		}
	}
}
