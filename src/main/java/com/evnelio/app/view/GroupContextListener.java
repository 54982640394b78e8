/*
 * Runs the one-time injection check for a GroupBaseActivity, using that activity's injected flag.
 */
package com.evnelio.app.view;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class GroupContextListener implements OnContextAvailableListener {
    public final GroupBaseActivity activity;

    public GroupContextListener(GroupBaseActivity activity) {
        this.activity = activity;
    }

    // Runs the one-time injection step once the context is available.
    @Override
    public final void onContextAvailable(Context context) {
        GroupBaseActivity activity = this.activity;
        if (!activity.injected) {
            // The flag is set first, so a repeat dispatch is ignored even if the casts below
            // throw.
            activity.injected = true;
            // This throws ClassCastException if the component is not a CalendarComponent, and
            // getClass throws NullPointerException if it is null.
            CalendarComponent component = (CalendarComponent) activity.generatedComponent();
            FLPGroupActivity groupActivity = (FLPGroupActivity) activity;
            component.getClass();
        }
    }
}
