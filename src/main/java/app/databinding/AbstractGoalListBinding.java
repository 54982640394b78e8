/*
 * Declares the typed grid handle and the view-model slot for fragment_select_avatar. A subclass
 * receives goalList through the constructor and implements setViewModel, and inflate builds the
 * binding from the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.evnelio.app.R;
import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;

/**
 * Binding of the profile setup grid step: one RecyclerView of selectable cells.
 */
public abstract class AbstractGoalListBinding extends ViewDataBinding {
    public final RecyclerView goalList;

    protected FLPProfileSetupViewModel mViewModel;

    protected AbstractGoalListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView goalList) {
        super(bindingComponent, root, localFieldCount);
        this.goalList = goalList;
    }

    public abstract void setViewModel(FLPProfileSetupViewModel viewModel);

    public FLPProfileSetupViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The null last argument supplies no DataBindingComponent. root and attachToRoot act as in
     * LayoutInflater.inflate.
     */
    public static AbstractGoalListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_select_avatar, root, attachToRoot, null);
    }
}
