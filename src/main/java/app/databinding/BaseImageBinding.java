/*
 * Abstract data binding base holding one ImageView and a TagItem view model; ClickableCardBinding2
 * tints the image from the item's tag theme and reads the same item in onItemClick().
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import com.evnelio.app.viewmodel.TagItem;

public abstract class BaseImageBinding extends androidx.databinding.ViewDataBinding {

  public TagItem viewModel;

  public final ImageView imageView;

  public BaseImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
