/*
 * Sends attendance check-ins to the server and, when the network fails and the user agrees, queues
 * them in Hawk under "QueuedCheckIns" for a later retry. checkIn parses the server's reply as a
 * list of results and looks only at the first one: a success or the exact "You have already
 * checked in" error marks the session checked in, stores the code as "lastAttendanceCode", shows a
 * success dialog and dims the button. Any other first result shows the server's error text, and an
 * empty list goes to the standard error. retryQueuedCheckIns reloads the queue and resends each
 * entry, removing and re-saving it once the server answers with success.
 */
package com.evnelio.app.backend;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evnelio.app.R;
import com.evnelio.app.customviews.MessageDialog;
import com.evnelio.app.network.Models;
import com.evnelio.app.network.ServerCallback;
import com.evnelio.app.network.ServerController;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CheckInManager {
    /**
     * In-memory queue; saveQueue writes it to Hawk and loadQueue replaces it with the stored copy.
     */
    private static List<CheckIn> queuedCheckIns = new ArrayList<>();

    public static void checkIn(final Context context, final String attendanceCode, final Session session, final Button checkinButton) {
        // This same object is queued on network error, so a retry sends the same group code, code
        // and check-in time as this attempt.
        final CheckIn checkIn = new CheckIn(attendanceCode, session.groupCode);

        ServerController.attendanceCheckIn(context, new ServerCallback() {
            @Override
            public void Success(String response, Context c) {
                Type listType = new TypeToken<List<Models.AttendanceCheckInResult>>(){ }.getType();
                final List<Models.AttendanceCheckInResult> results = new Gson().fromJson(response, listType);

                HashMap<String, Object> metadata = new HashMap<>();
                metadata.put("code", attendanceCode);
                // "success" is reported for any reply that reaches this callback, before the
                // results are examined.
                metadata.put("success", true);

                ServerController.sendEvent(c, "attendance_attempt", metadata);

                // An empty result list is treated as a standard error.
                if(results.isEmpty()){
                    DisplayStandardError(c);
                }
                else if(results.get(0).success ||
                        results.get(0).error.equals("You have already checked in")) {
                    // The || short-circuits, so error is read only when success is false; the
                    // already-checked-in message must match exactly to count as success.
                    GroupManager.checkedIn(session);
                    Hawk.put("lastAttendanceCode",checkIn.attendanceCode);
                    // The callback context is cast to Activity; the dialog is skipped while it is
                    // finishing, since showing one on a closing window fails.
                    if (!((Activity) c).isFinishing()) {
                        MessageDialog dialog = MessageDialog.create(c, MessageDialog.DialogState.Success);
                        dialog.setTitleText(c.getString(R.string.check_in_success_title));
                        dialog.setMessageHtml(c.getString(R.string.check_in_success_message));
                        dialog.setPrimaryButton(c.getString(R.string.ok), null);
                        dialog.show();
                    }

                    // Only dims the button to 40% opacity; it stays clickable.
                    checkinButton.setAlpha(.4f);
                }
                else {
                    if (!((Activity) c).isFinishing()) {
                        MessageDialog dialog = MessageDialog.create(c, MessageDialog.DialogState.Error);
                        dialog.setTitleText(c.getString(R.string.session_dialog_error_title));
                        // The server's error text is shown as HTML in the message.
                        dialog.setMessageHtml(results.get(0).error);
                        dialog.setPrimaryButton(c.getString(R.string.ok), null);
                        dialog.show();
                    }
                }
            }

            @Override
            public void NetworkError(final Context c) {
                LayoutInflater factory = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Custom view shows the code the user entered, so they can see what would be saved
                // for later.
                View mCustomView = factory.inflate(R.layout.sampledialog, null);
                TextView attCode =  mCustomView.findViewById(R.id.attendance_code);
                attCode.setText(checkIn.attendanceCode);

                if (!((Activity) c).isFinishing()) {
                    new AlertDialog.Builder(c)
                            .setView(mCustomView)
                            .setTitle(R.string.session_attendance_internet_error_dialog_title)
                            .setCancelable(false)
                            .setPositiveButton(R.string.session_attendance_internet_error_dialog_positive, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // The check-in is queued only when the user accepts; the
                                    // negative button drops it.
                                    queuedCheckIns.add(checkIn);
                                    Hawk.put("lastAttendanceCode",checkIn.attendanceCode);
                                    saveQueue();

                                    HashMap<String, Object> metadata = new HashMap<>();
                                    metadata.put("code", attendanceCode);
                                    // Reported as "queued" rather than "success", so the event
                                    // tells the two paths apart.
                                    metadata.put("queued", true);

                                    ServerController.sendEvent(c, "attendance_attempt", metadata);
                                }
                            })
                            .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    //dialog cancelled
                                }
                            })
                            .create()
                            .show();
                }
            }
        }, checkIn.groupCode, checkIn.attendanceCode, checkIn.checkInTime);
    }

    public static void loadQueue() {
        // An empty list is the default when nothing has been saved.
        queuedCheckIns = Hawk.get("QueuedCheckIns", new ArrayList<CheckIn>());
    }

    public static void saveQueue() {
        Hawk.put("QueuedCheckIns", queuedCheckIns);
    }

    public static void retryQueuedCheckIns(final Context context) {
        // Replaces the in-memory queue with the stored one before resending.
        loadQueue();

        // Each entry gets its own request; an entry whose request never succeeds stays in the list
        // and in Hawk for the next retry.
        for (final CheckIn queued : queuedCheckIns) {
            ServerController.attendanceCheckIn(context, new ServerCallback() {
                @Override
                public void Success(String response, Context c) {
                    // Removed and saved together so the stored queue no longer holds it.
                    queuedCheckIns.remove(queued);
                    saveQueue();
                }

                @Override
                public void DisplayStandardError(Context c) {
                }
            }, queued.groupCode, queued.attendanceCode, queued.checkInTime);
        }
    }
}
