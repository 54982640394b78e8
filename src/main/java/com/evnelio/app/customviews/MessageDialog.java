/*
 * Builds a configurable popup dialog whose setters only record settings in fields until the dialog
 * is created. onCreate then calls bindViews, which loads the chosen or default layout and copies
 * title, message, buttons, loading state, close button, custom view and input fields into it.
 * refresh runs bindViews again to apply later changes to a dialog already shown. setState resets
 * the text and loading fields, so it must come before the text and button setters. dismiss plays a
 * slide-out animation and closes the window only when that animation ends.
 */
package com.evnelio.app.customviews;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evnelio.app.R;
import com.evnelio.app.backend.FormatUtils;

import java.util.ArrayList;

public class MessageDialog extends Dialog {

    //enums
    public enum DialogState {
        /**
         * Only AskFields, ActiveClass, DeleteField, Loading and CustomView change behaviour here.
         * The other states just clear the texts in setState.
         */
        Loading, None, Success, Error, Warning, FlipOffSuccess, FlipOffFail, FlipOffAlmost, Premium, AskFields, CustomView, DeleteField, ActiveClass
    }

    public enum InputKind {
        /**
         * Selects which checks validateInputs applies to the fields inside inputContainer.
         */
        AdditionInformation, StudentID, DeleteAccount, JoinClass
    }

    //interface
    public interface ButtonListener {
        /**
         * A listener set for a button replaces the default dismiss, so it must call dismiss itself
         * if the dialog should close.
         */
        void onPressed(MessageDialog dialog);
    }

    //ui
    private View customView = null;
    private LinearLayout inputContainer;
    /**
     * EditTexts queued by addInputField; bindViews moves them into inputContainer only when
     * showInputs is true.
     */
    private ArrayList<EditText> inputFields = new ArrayList<>();
    private boolean showInputs = false;
    private View root, body;
    private String title;
    private Spanned message;
    private boolean loading, closable;
    private String positiveText, negativeText;
    /**
     * Zero means bindViews falls back to R.layout.popup_dialog.
     */
    private int layoutRes = 0;
    private DialogState state = DialogState.None;
    private ButtonListener primaryListener = null;
    private ButtonListener secondaryListener = null;



    protected MessageDialog(Context context) {
        super(context);
    }



    /**
     * setState runs before any setter, so text set afterwards survives. A later setState call
     * would wipe it.
     */
    public static MessageDialog create(final Context context, DialogState state) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setState(state);
        return dialog;
    }

    /**
     * The given layout needs views with the ids root, body, title, message, buttons_container,
     * primary_action and secondary_action. The progress, close and inputContainer views may be
     * absent, because bindViews null-checks them.
     */
    public static MessageDialog createWithLayout(final Context context, DialogState state, int layoutId) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setState(state);
        dialog.layoutRes = layoutId;
        return dialog;
    }


    /**
     * Called from onCreate and refresh. setContentView builds a fresh view tree each time, so
     * every view reference is looked up again and every listener is reattached.
     */
    private void bindViews() {
        //set layout
        if (layoutRes != 0)
            setContentView(layoutRes);
        else
            setContentView(R.layout.popup_dialog);


        //this is root
        root = findViewById(R.id.root);
        body = findViewById(R.id.body);

        //vars
        TextView titleText = findViewById(R.id.title);
        TextView messageText = findViewById(R.id.message);
        LinearLayout buttonsContainer = findViewById(R.id.buttons_container);
        Button primaryBtn = findViewById(R.id.primary_action);
        Button secondaryBtn = findViewById(R.id.secondary_action);
        ProgressBar progressBar = root.findViewById(R.id.progress);
        ImageButton closeBtn = root.findViewById(R.id.close);
        inputContainer = root.findViewById(R.id.inputContainer);

        titleText.setText(title);
        messageText.setText(message);

        // The custom view takes body's exact slot in body's parent. It is first detached from any
        // earlier parent, such as the tree from a previous bind, because a view can have only one
        // parent. body then points at the custom view.
        if (customView != null) {
            ViewGroup parent = (ViewGroup) body.getParent();
            int index = parent.indexOfChild(body);
            parent.removeView(body);
            if (customView.getParent() != null)
                ((ViewGroup) customView.getParent()).removeView(customView);
            parent.addView(customView, index);
            body = customView;
        }

        //show progress bar or buttons container
        if (progressBar != null) {
            // The spinner and the button row never show together, and this toggle only happens
            // when the layout has a progress view.
            if (loading) {
                progressBar.setVisibility(View.VISIBLE);
                buttonsContainer.setVisibility(View.GONE);
            }
            else {
                progressBar.setVisibility(View.GONE);
                buttonsContainer.setVisibility(View.VISIBLE);
            }
        }

        //show or hide close button
        if (closeBtn != null) {
            // The close button shares the secondary button's behaviour: it runs secondaryListener
            // if set, otherwise it dismisses.
            if (closable) {
                closeBtn.setVisibility(View.VISIBLE);
                closeBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (secondaryListener != null) secondaryListener.onPressed(MessageDialog.this);
                        else MessageDialog.this.dismiss();
                    }
                });
            } else
                closeBtn.setVisibility(View.GONE);
        }



        //handle and show/hide text views
        if (title == null || title.isEmpty()) {
            titleText.setVisibility(View.GONE);
        }
        else {
            titleText.setVisibility(View.VISIBLE);
        }

        if (message == null || message.toString().isEmpty()) {
            messageText.setVisibility(View.GONE);
        }
        else {
            messageText.setVisibility(View.VISIBLE);
        }

        //primary button
        if (positiveText == null || positiveText.isEmpty()) {
            primaryBtn.setVisibility(View.GONE);
        }
        else {
            primaryBtn.setVisibility(View.VISIBLE);
            primaryBtn.setText(positiveText);
            primaryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (primaryListener != null) primaryListener.onPressed(MessageDialog.this);
                    else MessageDialog.this.dismiss();
                }
            });
        }

        //secondary button
        if (negativeText == null || negativeText.isEmpty()) {
            secondaryBtn.setVisibility(View.GONE);
        }
        else {
            secondaryBtn.setVisibility(View.VISIBLE);
            secondaryBtn.setText(negativeText);
            secondaryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (secondaryListener != null) secondaryListener.onPressed(MessageDialog.this);
                    else MessageDialog.this.dismiss();
                }
            });
        }

        // Each field is removed from its previous parent before being added, since adding a view
        // that still has a parent fails. This matters on refresh, when the fields still sit in the
        // old tree.
        if (inputContainer != null) {
            if (showInputs) {
                for(EditText et: inputFields) {
                    if (et.getParent() != null)
                        ((ViewGroup) et.getParent()).removeView(et);
                    inputContainer.addView(et);
                }
                inputContainer.setVisibility(View.VISIBLE);
            }
            else {
                inputContainer.setVisibility(View.GONE);
            }
            inputContainer.invalidate();
        }
    }

    @Override
    public void dismiss() {

        // root is null until onCreate has run bindViews, so dismissing a dialog that was never
        // shown does nothing.
        if (root != null) {
            final Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_slideoutdown);

            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The window closes only after the slide-out finishes, keeping the dialog
                    // visible for the whole animation.
                    MessageDialog.super.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            // Runs alongside the view animation, moving root from 0 to -170 px in translationY
            // over 300 ms.
            ObjectAnimator anim = ObjectAnimator.ofFloat(root, "translationY", 0, -170);
            AnimatorSet as = new AnimatorSet();
            as.play(anim);
            as.setDuration(300);
            as.start();
            root.startAnimation(animation);

        }
    }

    /**
     * Returns the entered values in field order, or null at the first failed check. It needs an
     * info view in the layout and EditTexts as the only children of inputContainer. Example for
     * DeleteAccount: typing "Delete" upper-cases to "DELETE", so it passes, and the list holds
     * "Delete" as typed. JoinClass and StudentID check only that the first field is non-empty.
     */
    public ArrayList<String> validateInputs(InputKind inputKind) {
        TextView info = (TextView)findViewById(R.id.info);
        // Clears any hint left visible by an earlier failed attempt.
        info.setVisibility(View.INVISIBLE);

        ArrayList<String> result = new ArrayList<>();

        switch (inputKind) {
            case AdditionInformation:

                for(int i = 0; i < inputContainer.getChildCount(); i++) {
                    EditText field = (EditText)inputContainer.getChildAt(i);
                    String content = field.getText().toString();

                    if (content.isEmpty()){
                        info.setVisibility(View.VISIBLE);
                        return null;
                    }

                    // Only the first field must be an email address; later fields just need to be
                    // non-empty.
                    if (i == 0 && !Patterns.EMAIL_ADDRESS.matcher(content).matches()) {
                        field.setError(getContext().getString(R.string.invalid_email));
                        return null;
                    }

                    result.add(content);
                }
                break;

            case JoinClass:
            case StudentID:
                EditText studentIDEditText = (EditText)inputContainer.getChildAt(0);
                String studentId = studentIDEditText.getText().toString();
                if (studentId.isEmpty()) {
                    info.setVisibility(View.VISIBLE);
                    return null;
                }
                result.add(studentId);
                break;

            case DeleteAccount:
                EditText justify = (EditText)inputContainer.getChildAt(0);
                String justification = justify.getText().toString();
                if (justification.toUpperCase().equals("DELETE")) {
                    result.add(justification);
                } else {
                    justify.setError(getContext().getString(R.string.err_delete));
                    return null;
                }
                break;
        }

        info.setVisibility(View.INVISIBLE);
        return result;
    }

    /**
     * Queued fields appear only if added before the dialog is created, or before refresh is
     * called.
     */
    public void addInputField(EditText editText) {
        inputFields.add(editText);
    }

    public MessageDialog setShowInputs(boolean flag) {
        showInputs = flag;
        return this;
    }

    /**
     * The parsed result replaces any earlier message and is shown at the next bind.
     */
    public MessageDialog setMessageHtml(String formattedContent) {
        message =  FormatUtils.fromHtmlWithImages(formattedContent, null, null);
        return this;
    }

    /**
     * The flag backs currentDismissable, and setCancelable controls whether back and outside
     * touches cancel the dialog.
     */
    public MessageDialog setDismissable(boolean flag) {
        dismissable = flag;
        setCancelable(flag);
        return this;
    }


    public MessageDialog setMessageText(String value) {
        message = new SpannableString(value);
        return this;
    }

    public MessageDialog setSecondaryButton(String value, ButtonListener listener) {
        negativeText = value;
        secondaryListener = listener;
        return this;
    }

    public MessageDialog setPrimaryButton(String value, ButtonListener listener) {
        positiveText = value;
        primaryListener = listener;
        return this;
    }

    public MessageDialog setTitleText(String value) {
        title = value;
        return this;
    }

    /** Whether the dialog was last made dismissable (see setDismissable). */
    private boolean dismissable = true;

    public boolean currentDismissable() {
        return dismissable;
    }

    /** The state set so far, as the Kotlin screens read it (their state). */
    public DialogState currentState() {
        return state;
    }

    /** The title set so far, as the Kotlin screens read it (their titleText). */
    public String currentTitleText() {
        return title;
    }

    /** The message set so far, as the Kotlin screens read it (their messageText). */
    public String currentMessageText() {
        return message == null ? null : message.toString();
    }


    /**
     * Every call clears title, message, both button texts and loading. closable, showInputs and
     * cancelable are not reset, so they carry over. For example, AskFields followed by None still
     * shows the inputs and the close button.
     */
    public MessageDialog setState(DialogState value) {
        state = value;

        title = null;
        message = null;
        positiveText = null;
        negativeText = null;
        loading = false;

        switch(value) {
            case AskFields:
                closable = true;
                setCancelable(false);
                setShowInputs(true);
                break;
            case ActiveClass:
                // ActiveClass gets fixed button labels and is not cancelable, and onBackPressed
                // also ignores back for this state.
                positiveText = "JOIN THE CLASS";
                negativeText = "EXIT THIS COURSE";
                setDismissable(false);
                break;
            case DeleteField:
                closable = false;
                setShowInputs(true);
                break;
            case Loading:
                message = null;
                loading = true;
                setDismissable(false);
                break;
        }

        // A custom view survives only in the CustomView state. setCustomView can be called before
        // or after setState(CustomView), but any other state drops the view.
        if (value != DialogState.CustomView) {
            customView = null;
        }

        return this;
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed entirely for ActiveClass; every other state uses the default handling.
        if (state != DialogState.ActiveClass)
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //make dialog without title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        bindViews();


        Window window = getWindow();
        if (window != null) {
            // A fully transparent window background leaves only the layout's own shapes visible.
            window.setBackgroundDrawable(new ColorDrawable(0));
        }

        Animation slideUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_slideinup);
        root.startAnimation(slideUpAnimation);


        // Together with the slide-in animation, this moves root from -300 px down to its resting
        // position over 300 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(root, "translationY", -300, 0);
        AnimatorSet as = new AnimatorSet();
        as.play(anim);
        as.setDuration(300);
        as.start();
    }

    public MessageDialog setCustomView(View newView) {
        customView = newView;
        return this;
    }

    /**
     * Reapplies the current fields to a dialog that is already showing. root must already exist,
     * so onCreate has to have run, and the entry animation is not replayed.
     */
    public void refresh() {
        bindViews();
        root.invalidate();
    }
}
