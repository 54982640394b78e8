package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.o_2;

import com.evnelio.app.viewmodel.TimerStateViewModel;

public abstract class TimerTextBinding extends o_2 {
    public final TextView labelText;
    public TimerStateViewModel viewModel;

    /**
     * Only the middle TextView is stored, as labelText; the image view and second label are not
     * kept.
     */
    public TimerTextBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView label, TextView secondLabel) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = label;
    }
}
