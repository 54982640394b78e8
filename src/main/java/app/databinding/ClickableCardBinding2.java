/*
 * Binds a tag row to a TagItem: the name text shows the tag's name, the image is tinted with the
 * colour for the tag's theme, and onItemClick() passes the item to its onTagSelected callback.
 * Dirty bits are 0x1 item replaced, 0x2 field 97, 0x4 field 98 and 0x8 first bind;
 * executeBindings() reruns only the parts whose mask contains a set bit, so a field 97 change
 * retints without touching the text.
 */
package app.databinding;

import com.evnelio.app.util.UiHelpers;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.ClickHandler;
import com.evnelio.app.view.ViewBindingsKt;
import com.evnelio.app.viewmodel.ListItem;
import com.evnelio.app.viewmodel.TagItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class ClickableCardBinding2 extends BaseImageBinding implements ClickHandler.ClickListener {

  public final ConstraintLayout clickableLayout;

  public final TextView nameText;

  public final ClickHandler clickHandler;

  public long mDirtyFlags = -1;

  public ClickableCardBinding2(DataBindingComponent bindingComponent, View root) {
    // Three slots come back: 0 is the clickable ConstraintLayout, 1 the image and 2 the name text.
    this(bindingComponent, root,
        androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
  }

  private ClickableCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ImageView) bindings[1]);
    this.clickableLayout = (ConstraintLayout) bindings[0];
    this.clickableLayout.setTag(null);
    this.nameText = (TextView) bindings[2];
    this.nameText.setTag(null);
    this.imageView.setTag(null);
    setRootTag(root);
    // Created with id 1 and this binding as listener, then attached to the layout in the first
    // executeBindings().
    clickHandler = new ClickHandler(this, 1);
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
          mDirtyFlags = 0x8L;
      }
      requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }

    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object item) {
    // Any variableId is accepted; a non-null value of another type makes the cast throw
    // ClassCastException.
    TagItem viewModel = (TagItem) item;
    // Slot 0 registration routes the item's property changes to onFieldChange(); a null item
    // removes the previous registration.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }

    notifyPropertyChanged(53);
    requestRebind();
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
          }
          return true;
        }
        else if (fieldId == 97) {
          synchronized(this) {
            mDirtyFlags |= 0x2L;
          }
          return true;
        }
        else if (fieldId == 98) {
          synchronized(this) {
            mDirtyFlags |= 0x4L;
          }
          return true;
        }
        return false;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int ViewModelTagColor = 0;
    int ViewModelTagColorGetContextGetColor = 0;
    String viewModelTagName = null;
    TagItem viewModel = this.viewModel;

    if ((dirtyFlags & 0xfL) != 0) {



      // Mask 0xb joins bits 0x1, 0x2 and 0x8, so the tint is recomputed on the first bind, a new
      // item or a field 97 change.
      if ((dirtyFlags & 0xbL) != 0) {

        if (viewModel != null) {
          // read viewModel.tagColor
          ViewModelTagColor = UiHelpers.INSTANCE.getTagColorRes(viewModel.getTagTheme());
        }


        // resolve the colour resource through the root view's context
        ViewModelTagColorGetContextGetColor = getRoot().getContext().getColor(ViewModelTagColor);
      }
      // Mask 0xd joins bits 0x1, 0x4 and 0x8; example: after only field 98 changes dirtyFlags is
      // 0x4, so 0x4 & 0xd is nonzero and the name is reread, while 0x4 & 0xb is zero and the tint
      // is left alone.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read viewModel.tagName
          viewModelTagName = viewModel.getTagName();
        }
      }
    }
    if ((dirtyFlags & 0x8L) != 0) {

      this.clickableLayout.setOnClickListener(this.clickHandler);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      TextViewBindingAdapter.setText(this.nameText, viewModelTagName);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      ViewBindingsKt.tintImage(this.imageView, ViewModelTagColorGetContextGetColor);
    }
  }

  /**
   * Reads the current item at click time, so the listener never needs reattaching; both arguments
   * are ignored, and nothing happens without an item or a callback.
   */
  @Override
  public final void onItemClick(int callbackArg_0, View callbackArg_1) {
    // localize variables for thread safety
    // viewModel
    TagItem viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {


      // action fun (viewModel) -> viewModel.onTagSelected.invoke(viewModel)
      Function1<? super TagItem, Unit> callViewModelOnTagSelected = viewModel.getOnTagSelected();
      boolean callViewModelOnTagSelected_viewModelJavaLangObjectNull = false;

      callViewModelOnTagSelected_viewModelJavaLangObjectNull = (callViewModelOnTagSelected) != (null);
      if (callViewModelOnTagSelected_viewModelJavaLangObjectNull) {
        callViewModelOnTagSelected.invoke(viewModel);
      }
    }
  }
}
