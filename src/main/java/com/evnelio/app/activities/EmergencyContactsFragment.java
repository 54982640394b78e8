/*
 * Edits four emergency slots kept in the shared `MyApplication` lists `contacts` (text shown) and
 * `contactNumbers` (the number). Slot 0 is edited by typing a 3 to 4 digit number into a dialog.
 * Slots 1 to 3 are filled by picking a phone contact, which needs the `READ_CONTACTS` permission
 * on API 23 and up. The click listener sets `current` to the target slot before the picker starts,
 * and `onActivityResult` later reads it to know which slot to fill. Saved values go to default
 * shared preferences under "c"+i for the text and "cn"+i for the number.
 */
package com.evnelio.app.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evnelio.app.R;
import com.evnelio.app.util.GoogleAnalyticsHelper;

import static com.evnelio.app.MyApplication.contactNumbers;
import static com.evnelio.app.MyApplication.contacts;

public class EmergencyContactsFragment extends Fragment {

    /**
     * Request code matched in `onRequestPermissionsResult` to resume the contact pick after the
     * permission prompt.
     */
    private static final int PERMISSION_REQUEST_CONTACT = 86;
    RelativeLayout num0, num1, num2, num3;
    TextView number0, number1, number2, number3;
    Button btnNumber0, btnNumber1, btnNumber2, btnNumber3;
    /**
     * Slot that the next picked contact fills. It must be set before the picker opens, because the
     * result arrives later in `onActivityResult`.
     */
    int current = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_emergency_numbers, container, false);

        num0 = (RelativeLayout) view.findViewById(R.id.emergNum0Layout);
        num1 = (RelativeLayout) view.findViewById(R.id.emergNum1Layout);
        num2 = (RelativeLayout) view.findViewById(R.id.emergNum2Layout);
        num3 = (RelativeLayout) view.findViewById(R.id.emergNum3Layout);

        number0 = (TextView) view.findViewById(R.id.emergNum0Txt);
        number1 = (TextView) view.findViewById(R.id.emergNum1Txt);
        number2 = (TextView) view.findViewById(R.id.emergNum2Txt);
        number3 = (TextView) view.findViewById(R.id.emergNum3Txt);

        btnNumber0 = (Button) view.findViewById(R.id.emergNum0Btn);
        btnNumber1 = (Button) view.findViewById(R.id.emergNum1Btn);
        btnNumber2 = (Button) view.findViewById(R.id.emergNum2Btn);
        btnNumber3 = (Button) view.findViewById(R.id.emergNum3Btn);

        btnNumber0.setOnClickListener(emergency0Click);
        btnNumber1.setOnClickListener(emergency1Click);
        btnNumber2.setOnClickListener(emergency2Click);
        btnNumber3.setOnClickListener(emergency3Click);

        // Slot 0 is always shown. Slots 1 to 3 are shown only when not empty, so empty slots keep
        // the layout's own text. Both lists must hold at least four entries, or `get(3)` throws.
        number0.setText(contacts.get(0));
        if (!contacts.get(1).equals("")) {
            number1.setText(contacts.get(1));
        }
        if (!contacts.get(2).equals("")) {
            number2.setText(contacts.get(2));
        }
        if (!contacts.get(3).equals("")) {
            number3.setText(contacts.get(3));
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        GoogleAnalyticsHelper.ActivityStart(getActivity(), "Emergency Contacts Activity");
    }

    //Emergency contact on click listeners
    View.OnClickListener emergency0Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
            alert.setTitle(getString(R.string.emergencyEditTitle));
            LinearLayout layout = new LinearLayout(getActivity());
            layout.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Converts 20dp into pixels for the current screen density, giving the input side
            // margins.
            int margin = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 20, getActivity().getResources().getDisplayMetrics());
            params.setMargins(margin, 0, margin, 0);
            final EditText input = new EditText(getActivity());
            // Appending the current value leaves the cursor after it, ready for editing.
            input.append(contacts.get(0));
            // 2 is `InputType.TYPE_CLASS_NUMBER`, which brings up a numeric keyboard.
            input.setInputType(2);
            InputFilter[] FilterArray = new InputFilter[1];
            // The length filter caps typing at 4 characters, and the regex below also requires at
            // least 3 digits. For example, "91" is rejected with a toast, while "112" and "1234"
            // are accepted.
            FilterArray[0] = new InputFilter.LengthFilter(4);
            input.setFilters(FilterArray);
            layout.addView(input, params);
            alert.setView(layout);
            alert.setPositiveButton(getString(R.string.OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    String number = input.getText().toString();

                    if (number.matches("^[0-9]{3,4}$")) {
                        // Slot 0 has no separate name, so the same number goes into both lists and
                        // both keys, "c0" and "cn0".
                        contacts.set(0, number);
                        contactNumbers.set(0, number);
                        number0.setText(number);
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("c0", number);
                        editor.putString("cn0", number);
                        editor.apply();
                        dialog.dismiss();
                        GoogleAnalyticsHelper.Action("Emergency Contacts", "Changed 911", number);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.emergencyNumberLengthError), Toast.LENGTH_SHORT).show();
                    }
                }
            });
            alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // Canceled.
                }
            });
            alert.show();
        }
    };

    View.OnClickListener emergency1Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Records the target slot before the shared pick flow starts. Slots 2 and 3 below do
            // the same.
            current = 1;
            onEmergencyClick();
        }
    };

    View.OnClickListener emergency2Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            current = 2;
            onEmergencyClick();
        }
    };

    View.OnClickListener emergency3Click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            current = 3;
            onEmergencyClick();
        }
    };

    public void onEmergencyClick() {
        // If the permission has to be requested, this returns false and nothing opens yet. The
        // picker is opened instead from `onRequestPermissionsResult` when the user grants access.
        boolean granted = checkContactPermissions();
        if (granted) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
            // Opens the phone-number picker. Its result comes back to this fragment's
            // `onActivityResult`.
            startActivityForResult(intent, 1);
        }
    }

    private boolean checkContactPermissions() {
        boolean permissionsGranted = false;
        // Below API 23, permissions are granted at install, so the check is skipped and treated as
        // granted.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS)
                != PackageManager.PERMISSION_GRANTED) {
            // Calls the fragment's own `requestPermissions`, so the answer arrives in this
            // fragment's `onRequestPermissionsResult`.
            requestPermissions(
                    new String[]{Manifest.permission.READ_CONTACTS},
                    PERMISSION_REQUEST_CONTACT);
        } else {
            permissionsGranted = true;
        }
        return permissionsGranted;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CONTACT: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Opens the same picker as `onEmergencyClick`. `current` still holds the slot
                    // chosen by the click that asked for the permission.
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(intent, 1);
                }
                return;
            }

        }
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        // A cancelled pick normally returns no data, and then nothing changes.
        if (data != null) {
            Uri uri = data.getData();

            if (uri != null) {
                Cursor c = null;
                try {
                    // Column order follows this projection: column 0 is the number and column 1 is
                    // the display name, which the `getString(0)` and `getString(1)` calls below
                    // depend on.
                    c = getActivity().getContentResolver().query(uri, new String[]{
                                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                            null, null, null);

                    if (c != null && c.moveToFirst()) {
                        String number = c.getString(0);
                        String name = c.getString(1);

                        // The name is what the slot shows; the number is stored alongside it.
                        contacts.set(current, name);
                        contactNumbers.set(current, number);

                        // Refreshes all three picked slots, though only `current` changed, using
                        // the same rule as `onCreateView`.
                        if (!contacts.get(1).equals("")) {
                            number1.setText(contacts.get(1));
                        }
                        if (!contacts.get(2).equals("")) {
                            number2.setText(contacts.get(2));
                        }
                        if (!contacts.get(3).equals("")) {
                            number3.setText(contacts.get(3));
                        }

                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // Rewrites every slot, including slot 0, so with four entries the keys c0
                        // to c3 and cn0 to cn3 all match the lists.
                        for (int i = 0; i < contacts.size(); i++) {
                            editor.putString("c" + i, contacts.get(i));
                            editor.putString("cn" + i, contactNumbers.get(i));
                        }
                        editor.apply();

                        GoogleAnalyticsHelper.Action("Emergency Contacts", "Added " + current, name);

                    }
                } finally {
                    // Closes the cursor in `finally`, so it is released even if reading a column
                    // throws.
                    if (c != null) {
                        c.close();
                    }
                }
            }
        }
    }
}
