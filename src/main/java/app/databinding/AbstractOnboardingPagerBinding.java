/*
 * Declares typed handles to the start screen's back button, pager, indicator and next button, plus
 * a view-model slot. A subclass receives the four views through the constructor and implements
 * setViewModel, and inflate builds the binding for activity_start.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.evnelio.app.R;
import com.evnelio.app.viewmodel.StartScreenViewModel;
import com.google.android.material.button.MaterialButton;
import com.zhpan.indicator.IndicatorView;

/**
 * Binding of the start screen: the onboarding pager, its page indicator and the two buttons.
 */
public abstract class AbstractOnboardingPagerBinding extends ViewDataBinding {
    public final ImageButton backButton;

    public final ViewPager2 pager;

    public final IndicatorView indicator;

    public final MaterialButton nextButton;

    /**
     * Written only by the subclass's setViewModel, so getViewModel returns null until that runs.
     */
    protected StartScreenViewModel mViewModel;

    protected AbstractOnboardingPagerBinding(Object bindingComponent, View root, int localFieldCount, ImageButton backButton, ViewPager2 pager, IndicatorView indicator, MaterialButton nextButton) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.pager = pager;
        this.indicator = indicator;
        this.nextButton = nextButton;
    }

    public abstract void setViewModel(StartScreenViewModel viewModel);

    public StartScreenViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The null last argument supplies no DataBindingComponent. root and attachToRoot act as in
     * LayoutInflater.inflate.
     */
    public static AbstractOnboardingPagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_start, root, attachToRoot, null);
    }
}
