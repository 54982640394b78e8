/*
 * Forwards each check-state change to a CheckedListener with only the toggled view. The new
 * checked value and the constructor's position argument are both dropped.
 */
package app.listeners;

import android.widget.CompoundButton;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener  {

    public final CheckedListener listener;

    public CheckedChangeHandler(CheckedListener listener, int position) {
        this.listener = listener;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
        this.listener.onToggled(view);
    }

    public interface CheckedListener {
        void onToggled(CompoundButton view);
    }
}
