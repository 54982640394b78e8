/*
 * Binds one selectable row to a ToggleViewModel: a label, a divider and the row's background
 * color. setVariable() and onFieldChange() only record dirty bits and ask for a rebind.
 * executeBindings() then reads the model's display text and its enabled and selected values for
 * the bits that are set, and writes only the matching views. Tapping the row passes the model to
 * its select-country handler.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.listeners.ClickHandler;

import com.evnelio.app.viewmodel.ToggleViewModel;

public class ToggleItemBinding extends ViewModelBindingBase implements ClickHandler.ClickListener {
    /**
     * Bit 1 marks a new model or a whole-model change, bits 2, 4 and 8 mark single property
     * changes, and bit 16 marks the first full bind.
     */
    public long dirtyFlags = -1;
    public final ClickHandler callback1;
    public final View dividerView;
    public final ConstraintLayout rootLayout;
    public final TextView labelText;

    public ToggleItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, all found by tag since no id map is passed: slot 0 is the root row, 1 the
        // label and 2 the divider.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ToggleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the view model itself, which setVariable() registers as index 0.
        super(bindingComponent, root, 1);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        TextView textView = (TextView) bindings[1];
        this.labelText = textView;
        textView.setTag((Object) null);
        View view = (View) bindings[2];
        this.dividerView = view;
        view.setTag((Object) null);
        setRootTag(root);
        // A single handler, created with this binding as its listener and source id 1, and reused
        // for every bind.
        this.callback1 = new ClickHandler(this, 1);
        synchronized (this) {
            // 16 is in every mask of executeBindings(), so the first pass sets the click listener and all three
            // properties.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ToggleViewModel model = this.viewModel;
        boolean enabledBinding = false;
        int dividerViewVisibility = 0;
        String countryDisplayBinding = null;
        boolean selectedBinding = false;
        int selectedBackgroundColor = 0;
        if ((31 & flags) != 0) {
            // Mask 21 = 16 + 4 + 1: the first bind, a new model or field id 29 re-reads the label
            // text.
            if (!((flags & 21) == 0 || model == null)) {
                countryDisplayBinding = model.getCountryDisplay();
            }
            // Mask 25 = 16 + 8 + 1 covers the divider. A null model leaves enabled false, so the
            // divider becomes GONE (8).
            if ((flags & 25) != 0) {
                if (model != null) {
                    enabledBinding = model.getEnabled();
                }
                if ((flags & 25) != 0) {
                    if (enabledBinding) {
                        flags |= 64;
                    } else {
                        flags |= 32;
                    }
                }
                if (enabledBinding) {
                    dividerViewVisibility = 0;
                } else {
                    dividerViewVisibility = 8;
                }
            }
            // Mask 19 = 16 + 2 + 1 covers the background, and field id 83 triggers it.
            if ((flags & 19) != 0) {
                if (model != null) {
                    selectedBinding = model.getSelected();
                }
                if ((flags & 19) != 0) {
                    if (selectedBinding) {
                        flags |= 256;
                    } else {
                        flags |= 128;
                    }
                }
            }
        }
        // Color resources for the selected and the unselected row background.
        int selectedColorRes = (256 & flags) != 0 ? 2131035121 : 0;
        int unselectedColorRes = (128 & flags) != 0 ? 2131034144 : 0;
        if ((flags & 19) != 0) {
            // Example: a selected row sets bit 256 above, so getColor() receives selectedColorRes,
            // while unselected rows and rows with a null model get the other color. This runs only
            // under mask 19, where one of the two bits has just been set.
            selectedBackgroundColor = getRoot().getContext().getColor(!selectedBinding ? unselectedColorRes : selectedColorRes);
        }
        if ((flags & 16) != 0) {
            // Runs only on the first pass or after invalidateAll(); the same handler stays
            // attached in between.
            this.rootLayout.setOnClickListener(this.callback1);
        }
        if ((flags & 19) != 0) {
            // Each pass that touches the background creates a new ColorDrawable.
            this.rootLayout.setBackground(new ColorDrawable(selectedBackgroundColor));
        }
        if ((flags & 21) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, countryDisplayBinding);
        }
        if ((flags & 25) != 0) {
            this.dividerView.setVisibility(dividerViewVisibility);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment: bit 16 alone covers every mask.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object vm) {
        // Any variableId is accepted, but the value is cast, so it must be a ToggleViewModel or
        // null. Registering it as field 0 sends its property changes to onFieldChange().
        ToggleViewModel model = (ToggleViewModel) vm;
        this.updateRegistration(0, model);
        this.viewModel = model;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        this.notifyPropertyChanged(53);
        this.requestRebind();
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        boolean z = false;
        if (localFieldId != 0) {
            return false;
        }
        ToggleViewModel model = (ToggleViewModel) obj;
        // Field id 0 means the whole model changed and marks bit 1, which every data mask
        // includes. Ids 83, 29 and 15 mark only the bit for the background, the label or the
        // divider. Any other id returns false.
        if (fieldId != 0) {
            if (fieldId != 83) {
                if (fieldId != 29) {
                    if (fieldId != 15) {
                        return z;
                    }
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                } else {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                }
            } else {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
            }
        } else {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
        }
        return true;
    }

    @Override
    public final void onItemClick(int sourceId, View view) {
        // sourceId is not checked because this row has one click source. With no model, a tap does
        // nothing.
        ToggleViewModel toggleViewModel = this.viewModel;
        if (toggleViewModel != null) {
            toggleViewModel.getSelectCountryHandler().invoke(toggleViewModel);
        }
    }
}
