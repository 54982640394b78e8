/*
 * Abstract data-binding base for the add-time screen. It holds the FLPAddTimeViewModel in
 * mViewModel and exposes the bound views as final fields, which a concrete subclass fills through
 * this constructor. The subclass implements setViewModel and decides when views are refreshed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.FLPAddTimeViewModel;

public abstract class AddTimeBinding extends ViewDataBinding {
    public FLPAddTimeViewModel mViewModel;

    public abstract void setViewModel(FLPAddTimeViewModel viewModel);

    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public final com.google.android.material.button.MaterialButton submitButton;

    public final TextView title;

    public final app.databinding.FooterBinding includedSection;

    public final ImageButton backButton;

    public final FrameBinding includedToolbar;

    /**
     * Arguments are matched by position, not by name: the contentLayout field takes the topLayout
     * argument, includedSection takes sectionContent and includedToolbar takes toolbar. A subclass
     * must pass its views in exactly this order.
     */
    public AddTimeBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, androidx.constraintlayout.widget.ConstraintLayout contentLayout, TextView title, androidx.constraintlayout.widget.ConstraintLayout root, app.databinding.FrameBinding toolbar, androidx.constraintlayout.widget.ConstraintLayout topLayout, com.google.android.material.button.MaterialButton submitButton, app.databinding.FooterBinding sectionContent, TextView bodySummary, android.widget.LinearLayout body) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = topLayout;
        this.submitButton = submitButton;
        this.includedSection = sectionContent;
        this.includedToolbar = toolbar;
        this.title = title;
        this.backButton = backButton;
    }

    public static final int DEFAULT_INDEX = 0;
}
