/*
 * Holds a ButtonItem view model on a data binding that keeps no views of its own; assigning the
 * field schedules no rebind here.
 */
package app.databinding;

import android.view.View;

import com.evnelio.app.viewmodel.ButtonItem;

public abstract class ContentBinding2 extends androidx.databinding.ViewDataBinding
{
    public ButtonItem viewModel;
    
    public ContentBinding2(final Object o, final View view, final int n) {
        super(o, view, n);
    }
}
