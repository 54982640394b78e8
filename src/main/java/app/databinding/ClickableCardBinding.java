/*
 * Binds one colour-choice card. The card background follows the view model's colour resource, the
 * indicator view shows only while the item is selected, and a click hands the view model to its
 * select-colour handler. Property changes on the observed view model set bits in dirtyFlags, and
 * executeBindings recomputes only the views whose mask matches. The bits are 0x1 for a replaced
 * view model or catch-all change, 0x2 for selection, 0x4 for colour and 0x8 for the initial or
 * full rebind.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.BR;
import com.evnelio.app.viewmodel.ListItem;
import com.google.android.material.card.MaterialCardView;

import app.listeners.ClickHandler;

public class ClickableCardBinding extends CardItemBinding3 implements ClickHandler.ClickListener {

    public final ConstraintLayout mboundView0;

    public final MaterialCardView cardView;

    public final ClickHandler clickHandler;
    
    public ClickableCardBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed, so mapBindings fills all three slots (root, indicator and card)
        // from the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    
    private ClickableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.view.View) bindings[1]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[2];
        this.cardView.setTag(null);
        this.indicatorView.setTag(null);
        setRootTag(root);
        this.clickHandler = new ClickHandler(this, 1);
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public final boolean setVariable(int variableId, Object item) {
        // Casts any item without checking variableId, so anything other than a ColorItemViewModel
        // throws ClassCastException. Slot 0 then watches the item, so its property notifications
        // reach onChangeViewModel.
        com.evnelio.app.viewmodel.ColorItemViewModel viewModel = (com.evnelio.app.viewmodel.ColorItemViewModel) item;
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(53);
        requestRebind();
        return true;
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.evnelio.app.viewmodel.ColorItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.evnelio.app.viewmodel.ColorItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // rebinds the selection indicator
        else if (fieldId == 83) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // rebinds the card colour
        else if (fieldId == 24) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(int position, View view) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.evnelio.app.viewmodel.ColorItemViewModel viewModel = mViewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // The view model passes itself, so the handler learns which card was tapped. A null
            // mViewModel makes the click do nothing.
            viewModel.getSelectColorHandler().invoke(viewModel);
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelColorValue = 0;
        boolean viewModelSelected = false;
        com.evnelio.app.viewmodel.ColorItemViewModel viewModel = mViewModel;
        int viewModelSelectedViewVISIBLEViewGONE = 0;
        int viewModelGetContextGetColorViewModelColorValue = 0;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb combines 0x1, 0x2 and 0x8. A colour-only change (0x4) gives 0x4 & 0xb = 0 and
            // leaves the indicator alone.
            if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.getSelected();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModelSelected) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                // read viewModel.selected ? View.VISIBLE : View.GONE
                viewModelSelectedViewVISIBLEViewGONE = (viewModelSelected) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // 0xd combines 0x1, 0x4 and 0x8, so a selection-only change (0x2) skips the colour
            // lookup.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.colorValue
                    viewModelColorValue = viewModel.getColorValue();
                }
                // colorValue is treated as a colour resource id. A value of 0, which is also what
                // results with no view model, skips the lookup and gives colour 0, whose alpha is
                // zero.
                viewModelGetContextGetColorViewModelColorValue = viewModelColorValue != 0 ? getRoot().getContext().getColor(viewModelColorValue) : 0;
            }
        }
        // The click listener is attached only on the initial or full pass. It reads mViewModel at
        // click time, so a new view model needs no re-attachment.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(this.clickHandler);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.cardView.setCardBackgroundColor(viewModelGetContextGetColorViewModelColorValue);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.indicatorView.setVisibility(viewModelSelectedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
