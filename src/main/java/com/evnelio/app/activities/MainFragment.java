/*
 * Drives the home screen: the auto-respond toggle with its message, the user's total blocked time
 * and a round badge showing the user's initial. A tap on the row and a flip of the switch both go
 * to AutoResClick. It flips the shared User.autoRespond flag, saves it under "responseEn" and
 * calls expandAutoRespond. expandAutoRespond animates the panel height, fades the message and edit
 * button in, starts or stops the notification and resyncs the switch. onResume redraws the same
 * values and puts updateAutoResHandler in Alarms, and onStop clears it again.
 */
package com.evnelio.app.activities;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.evnelio.app.MainActivity;
import com.evnelio.app.MyApplication;
import com.evnelio.app.R;
import com.evnelio.app.classes.ActiveBlocks;
import com.evnelio.app.classes.Alarms;
import com.evnelio.app.classes.DiagBuilder;
import com.evnelio.app.classes.DialogHelper;
import com.evnelio.app.classes.User;
import com.evnelio.app.util.GoogleAnalyticsHelper;

public class MainFragment extends Fragment {

    private Button mainFlipOffBtn;
    private RelativeLayout autoResBtn;
    private RelativeLayout groupsBtn;
    private RelativeLayout autoResBorder;
    private TextView autoResTxt;
    private Button autoResEditBtn;
    private TextView evnelioTotalTxt;
    private ImageView profileImg;
    Switch autoResSwitch;
    /**
     * Kept as a field so expandAutoRespond can detach it while it sets the switch from code and
     * then attach it again.
     */
    CompoundButton.OnCheckedChangeListener checkedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        mainFlipOffBtn = (Button)view.findViewById(R.id.mainFlipOffBtn);
        autoResBorder = (RelativeLayout)view.findViewById(R.id.mainAutoResBorder);
        autoResTxt = (TextView)view.findViewById(R.id.mainAutoResTxt);
        autoResEditBtn = (Button)view.findViewById(R.id.mainAutoResEditBtn);
        autoResBtn = (RelativeLayout)view.findViewById(R.id.mainAutoResBtn);
        groupsBtn = (RelativeLayout)view.findViewById(R.id.mainGroupsBtn);
        evnelioTotalTxt = (TextView)view.findViewById(R.id.mainEvnelioTotalTxt);
        profileImg = (ImageView)view.findViewById(R.id.mainProfileImg);
        autoResSwitch = (Switch)view.findViewById(R.id.autoResSwitch);

        mainFlipOffBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlipOffClick(v);
            }
        });

        autoResBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AutoResClick(v);
            }
        });

        // The switch uses the same toggle path as a tap on the row, so isChecked is ignored and
        // AutoResClick inverts User.autoRespond itself.
        checkedListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AutoResClick(buttonView);
            }
        };

        autoResSwitch.setOnCheckedChangeListener(checkedListener);

        groupsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupsClick(v);
            }
        });

        autoResEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)getActivity()).OpenAutoResFragment();
            }
        });

        // Set AutoRespond
        autoResTxt.setText(User.responseMessage);
        // A duration of 0 applies the saved state with no visible animation: the height jumps to
        // its target and the fade-in Runnable is posted with no delay.
        expandAutoRespond(User.autoRespond, 0);

        // Calculate evnelio total
        long seconds = ActiveBlocks.calcBlockTime();
        // Splits the total into whole hours and leftover minutes and drops the remaining seconds.
        // For example, 3725 s gives hours 1 and mins (3725 - 3600) / 60 = 2. seconds is cast to
        // int before dividing, so the total must fit in an int.
        int hours = (int)seconds/3600;
        int mins = (int)(seconds - (hours*3600))/60;
        setEvnelioTotal(hours, mins);

        // Set profile image
        TextDrawable profile = TextDrawable.builder()
                .beginConfig()
                .textColor(Color.WHITE)
                .useFont(Typeface.create("sans-serif-light", Typeface.NORMAL))
                .toUpperCase()
                .endConfig()
                .buildRound(MyApplication.name.substring(0,1).toUpperCase(), Color.rgb(85, 72, 125));
        // The badge shows the first character of MyApplication.name, uppercased, on a purple
        // circle; name must be non-empty here or substring(0,1) throws.
        profileImg.setImageDrawable(profile);

        return view;
    }

    @Override
    public void onResume(){
        super.onResume();
        // Set AutoRespond
        autoResTxt.setText(User.responseMessage);
        expandAutoRespond(User.autoRespond, 0);
        // Set here and cleared in onStop, so messages posted through Alarms.updateAutoResHandler
        // reach this fragment only between resume and stop.
        Alarms.updateAutoResHandler = updateAutoResHandler;

        // Calculate evnelio total
        long seconds = ActiveBlocks.calcBlockTime();
        int hours = (int)seconds/3600;
        int mins = (int)(seconds - (hours*3600))/60;
        setEvnelioTotal(hours, mins);

        GoogleAnalyticsHelper.ActivityStart(getActivity(), "Main Activity");
    }

    @Override
    public void onStop(){
        super.onStop();
        Alarms.updateAutoResHandler = null;
    }

    /**
     * Ignores the message contents and redraws from the current User fields, replaying the expand
     * or collapse at 400 ms so an outside change to auto-respond shows up animated.
     */
    public final Handler updateAutoResHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            autoResTxt.setText(User.responseMessage);
            expandAutoRespond(User.autoRespond, 400);

        }
    };

    private void FlipOffClick(View view) {
        DialogHelper.FlipOffSelfClick(getActivity());
    }

    /**
     * The flag is flipped first, so the analytics label and the saved "responseEn" value both
     * record the new state, not the old one.
     */
    private void AutoResClick(View view){
        // Update auto respond in memory
        User.autoRespond = !User.autoRespond;
        // GOOGLE ANALYTICS
        String enabled = "Enabled";
        if(!User.autoRespond)
            enabled = "Disabled";
        GoogleAnalyticsHelper.Action("Auto Response", enabled, User.responseMessage);

        // Update auto respond in shared preferences
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("responseEn", User.autoRespond);
        // apply writes the preference in the background and returns at once; the in-memory
        // User.autoRespond is already updated for the rest of this call.
        editor.apply();

        // Expand and show auto respond message
        expandAutoRespond(User.autoRespond, 400);
    }

    private void GroupsClick(View view){
        ((MainActivity)getActivity()).OpenGroupsFragment();
    }

    /**
     * Moves the border from its last measured height to 112 dp when expand is true or 66 dp when
     * false, over animationTime ms. On expand, the message and edit button fade in only after a
     * delay of animationTime, so they appear once the border has grown; on collapse they are
     * hidden at once. The notification and the switch follow User.autoRespond, not the expand
     * argument.
     */
    private void expandAutoRespond(boolean expand, final int animationTime){
        int size = 112; // Default to expanded.
        int color = Color.rgb(76, 173, 83); // Green
        String text = getString(R.string.ON);
        if(expand) {
            Handler handler = new Handler();
            final Runnable r = new Runnable() {
                public void run() {
                    autoResTxt.setVisibility(View.VISIBLE);
                    ObjectAnimator opacityAnim = ObjectAnimator.ofFloat(autoResTxt, "alpha", 0f, 1f, 1f);
                    opacityAnim.setDuration(animationTime);
                    opacityAnim.start();
                    autoResEditBtn.setVisibility(View.VISIBLE);
                    opacityAnim = ObjectAnimator.ofFloat(autoResEditBtn, "alpha", 0f, 1f, 1f);
                    opacityAnim.setDuration(animationTime);
                    opacityAnim.start();
                }
            };
            // The delay equals the height animation's duration, so the fade starts as the growth
            // ends.
            handler.postDelayed(r, animationTime);
        }else{
            size = 66;
            color = Color.rgb(188, 51, 51); // Red
            text = getString(R.string.OFF);
            autoResTxt.setVisibility(View.GONE);
            autoResEditBtn.setVisibility(View.GONE);
        }

        // applyDimension turns dp into pixels for this screen; for example, 112 dp at density 2.0
        // gives 224 px.
        ValueAnimator anim = ValueAnimator.ofInt(autoResBorder.getMeasuredHeight(),
                (int)TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, size, getResources().getDisplayMetrics()) );

        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                int val = (Integer) valueAnimator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = autoResBorder.getLayoutParams();
                // Each frame writes the animated pixel height into the layout params and sets them
                // back so the layout is measured again.
                layoutParams.height = val;
                autoResBorder.setLayoutParams(layoutParams);
            }
        });
        anim.setDuration(animationTime);
        anim.start();

        // Show or hide autoresponse notification
        if(User.autoRespond)
            DiagBuilder.startAutoResNotification(getActivity());
        else
            DiagBuilder.stopAutoResNotification(getActivity());

        // Build Auto Respond circle drawable (result is not used)
        TextDrawable.builder()
            .beginConfig()
            .textColor(Color.BLACK)
            .useFont(Typeface.DEFAULT)
            .endConfig()
            .buildRound(text, color);

        // Change state of Auto Respond switch
        autoResSwitch.setOnCheckedChangeListener(null);
        // setChecked fires the listener when the state changes, which would call AutoResClick and
        // flip the flag back. The listener is therefore detached while the switch is set from
        // code.
        autoResSwitch.setChecked(User.autoRespond);
        autoResSwitch.setOnCheckedChangeListener(checkedListener);
    }


    /**
     * Fills the {1} and {2} placeholders of mainEvnelioTotal. Minutes are not zero-padded, so 1 h 5
     * min inserts "1" and "5".
     */
    public void setEvnelioTotal(int hours, int minutes){
        // String.replace swaps every occurrence of each placeholder, not just the first.
        SpannableStringBuilder sb = new SpannableStringBuilder(
                getString(R.string.mainEvnelioTotal).replace("{1}",String.valueOf(hours)).replace("{2}",String.valueOf(minutes)));
        evnelioTotalTxt.setText(sb);
    }


}
