/*
 * Abstract base for a row binding that holds a LayoutItemModel; its constructor receives an icon
 * and two text views but only forwards the binding arguments, keeping no view references.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.app.viewmodel.LayoutItemModel;

public abstract class StatusRowBinding extends androidx.databinding.ViewDataBinding {

    public LayoutItemModel mviewModel;

    public StatusRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView titleText
        , TextView statusText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
