/*
 * Abstract data-binding base for a layout row with one button and a LinearLayout of info, holding
 * those two views and the FLPProfileSetupViewModel that a subclass stores through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.FLPProfileSetupViewModel;
import com.google.android.material.button.MaterialButton;

public abstract class InfoRowBinding extends ViewDataBinding {

	public static final int FALLBACK_INDEX = ((int) 0);

	public final com.google.android.material.button.MaterialButton button;
	public final android.widget.LinearLayout infoLayout;

	protected FLPProfileSetupViewModel mViewModel;

	public abstract void setViewModel(FLPProfileSetupViewModel viewModel);

	/**
	This constructor should only be invoked from subclasses.
	*/
	public InfoRowBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton button, LinearLayout infoLayout, TextView infoLabel, TextView infoValue) {
		// _localFieldCount tells ViewDataBinding how many observable slots the subclass registers;
		// the views arrive already found by the subclass.
		super(_bindingComponent, _root, _localFieldCount);
		this.button = button;
		this.infoLayout = infoLayout;
	}
}
