/*
 * Abstract base for the calendar panel binding; its constructor accepts the panel's two buttons,
 * calendar view and three text views but keeps no reference to them, only passing the binding
 * arguments up.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.kizitonwose.calendarview.CalendarView;

public abstract class CalendarPanelBinding extends androidx.databinding.ViewDataBinding {

    public CalendarPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton firstButton
        , CalendarView calendarView
        , ImageButton secondButton
        , TextView firstText
        , TextView secondText
        , TextView thirdText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
