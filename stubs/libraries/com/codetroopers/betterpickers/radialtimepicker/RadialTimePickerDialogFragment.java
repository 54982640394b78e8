// Stand-in for Better Pickers (com.code-troopers.betterpickers:library), whose served 3.1.0 is built on the old
// support library (android.support.v4.app.DialogFragment) and cannot be shown from this app's AndroidX activities:
// the members the app calls, under their real names; the radial picker is shown as the platform's time picker.
package com.codetroopers.betterpickers.radialtimepicker;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import androidx.fragment.app.DialogFragment;
import com.codetroopers.betterpickers.OnDialogDismissListener;

public class RadialTimePickerDialogFragment extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialTimePickerDialogFragment dialog, int hourOfDay, int minute);
    }

    private OnTimeSetListener timeSetListener;
    private OnDialogDismissListener dismissListener;
    private int hourOfDay;
    private int minute;
    private String doneText;
    private String cancelText;
    private int theme;

    public RadialTimePickerDialogFragment setOnTimeSetListener(OnTimeSetListener listener) {
        timeSetListener = listener;
        return this;
    }

    public RadialTimePickerDialogFragment setOnDismissListener(OnDialogDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public RadialTimePickerDialogFragment setStartTime(int hourOfDay, int minute) {
        this.hourOfDay = hourOfDay;
        this.minute = minute;
        return this;
    }

    public RadialTimePickerDialogFragment setDoneText(String text) {
        doneText = text;
        return this;
    }

    public RadialTimePickerDialogFragment setCancelText(String text) {
        cancelText = text;
        return this;
    }

    /**
     * The style is stored but never applied in this stub; the library themes the radial picker
     * with it.
     */
    public RadialTimePickerDialogFragment setThemeCustom(int style) {
        theme = style;
        return this;
    }

    /**
     * Builds the platform's TimePickerDialog, not the library's radial clock face; its clock
     * follows the device's 24-hour setting.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        TimePickerDialog dialog = new TimePickerDialog(requireContext(), (view, hour, min) -> {
            if (timeSetListener != null) timeSetListener.onTimeSet(this, hour, min);
        }, hourOfDay, minute, DateFormat.is24HourFormat(requireContext()));
        if (doneText != null) dialog.setButton(DialogInterface.BUTTON_POSITIVE, doneText, dialog);
        if (cancelText != null) dialog.setButton(DialogInterface.BUTTON_NEGATIVE, cancelText, dialog);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialoginterface) {
        super.onDismiss(dialoginterface);
        if (dismissListener != null) dismissListener.onDialogDismiss(dialoginterface);
    }
}
