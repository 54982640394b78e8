/*
 * Abstract binding for a card layout that exposes only a public CardViewModel slot, null until
 * assigned; its constructor just forwards component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.CardViewModel;
import com.google.android.material.card.MaterialCardView;

public abstract class CardViewBinding extends ViewDataBinding {

  public CardViewModel cardViewModel;

  public CardViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCardView rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
