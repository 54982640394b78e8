/*
 * Builds the account view from a layout each time onCreateView runs, and fills the account label
 * from the UserSession singleton's username at that moment. The logout listener runs the session
 * sign-out before it finishes the host activity.
 */
package com.evnelio.app.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evnelio.app.R;
import com.evnelio.app.UserSession;

/**
 * Account settings: shows who is signed in and signs out (UserSession.logout2), closing the
 * screen that hosts it.
 */
public class SettingsFragment extends Fragment {

    public static SettingsFragment newInstance() {
        return new SettingsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dashboard_settings, container, false);
        ((TextView) view.findViewById(R.id.txtSettingsAccount)).setText(UserSession.getInstance().username);
        // requireContext and requireActivity throw if the click arrives while the fragment is
        // detached. Keep sign-out ahead of finish.
        view.findViewById(R.id.btnSettingsLogout).setOnClickListener(v -> {
            UserSession.getInstance().logout2(requireContext());
            requireActivity().finish();
        });
        return view;
    }
}
