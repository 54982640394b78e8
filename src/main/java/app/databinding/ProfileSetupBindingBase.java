/*
 * Abstract data-binding base for the profile setup screen. It keeps the close, back and next
 * buttons, the progress indicator, the ViewPager2 of steps, an included FrameBinding and the root
 * layout, together with the FLPProfileSetupViewModel. A subclass supplies the already-found views
 * to the constructor and implements setViewModel, which is declared to accept null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class ProfileSetupBindingBase extends ViewDataBinding {

	public static final int ROOT_INDEX = ((int) 0);

	public final android.widget.ImageButton profileSetupCloseButton;
	public final com.google.android.material.progressindicator.LinearProgressIndicator profileSetupProgress;
	/**
	 * A nested binding, not a view; the included layout's views are reached through its own
	 * fields.
	 */
	public final app.databinding.FrameBinding stepsInclude;
	public final com.google.android.material.button.MaterialButton profileSetupNextButton;
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	public final androidx.viewpager2.widget.ViewPager2 profileSetupPager;
	public final com.google.android.material.button.MaterialButton profileSetupBackButton;
	/**
	 * Public and writable, so it can be changed without going through setViewModel.
	 */
	public FLPProfileSetupViewModel mViewModel;

	/**
	This constructor should only be invoked from subclasses.
	*/
	public ProfileSetupBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageButton profileSetupCloseButton, ConstraintLayout headerLayout, LinearProgressIndicator profileSetupProgress, FrameBinding stepsInclude, MaterialButton profileSetupNextButton,
	ConstraintLayout rootLayout, ViewPager2 profileSetupPager, MaterialButton profileSetupBackButton) {
		super(_bindingComponent, _root, _localFieldCount);
		this.profileSetupCloseButton = profileSetupCloseButton;
		this.profileSetupProgress = profileSetupProgress;
		this.stepsInclude = stepsInclude;
		this.profileSetupNextButton = profileSetupNextButton;
		this.rootLayout = rootLayout;
		this.profileSetupPager = profileSetupPager;
		this.profileSetupBackButton = profileSetupBackButton;
	}

	public abstract void setViewModel(@androidx.annotation.Nullable FLPProfileSetupViewModel viewModel);
}
