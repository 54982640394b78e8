/*
 * Holds typed references to the views of the layout R.layout.dialog_add_edit_tag: its cards, close
 * button, text input and its layout, flexbox tag container and outer container. It also holds the
 * TaskTagViewModel that a concrete subclass binds to those views. The constructor only stores the
 * views it is given, and inflate creates the layout through the data binding library, which
 * returns the concrete subclass typed as this base.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.R;
import com.evnelio.app.viewmodel.TaskTagViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class CardFormBindingBase extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_FLAGS;

  /**
   * Set by the subclass through setViewModel; this base class never reads it.
   */
  public TaskTagViewModel mViewModel;

  public final com.google.android.material.card.MaterialCardView cardOne;

  public final com.google.android.material.card.MaterialCardView cardTwo;

  public final android.widget.ImageButton closeButton;

  public final com.google.android.material.card.MaterialCardView cardThree;

  public final com.google.android.material.card.MaterialCardView cardFour;

  public final com.google.android.material.card.MaterialCardView cardFive;

  public final androidx.constraintlayout.widget.ConstraintLayout container;

  public final com.google.android.material.card.MaterialCardView cardSix;

  public final com.google.android.material.card.MaterialCardView cardSeven;

  public final com.google.android.material.card.MaterialCardView cardEight;

  public final com.google.android.material.textfield.TextInputEditText inputText;

  public final com.google.android.material.card.MaterialCardView cardNine;

  public final com.google.android.material.textfield.TextInputLayout inputLayout;

  public final com.google.android.flexbox.FlexboxLayout tagsLayout;

  public final com.google.android.material.card.MaterialCardView cardTen;

  static {
    DEFAULT_FLAGS = 0;
  }

  /**
   * _localFieldCount is the number of observables the subclass will register. The remaining
   * arguments are views found in the inflated layout and are stored unchanged, so a null argument
   * leaves its field null.
   */
  public CardFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView cardOne, MaterialCardView cardTwo, ImageButton closeButton,
      MaterialCardView cardThree, MaterialCardView cardFour, MaterialCardView cardFive,
      ConstraintLayout container, MaterialCardView cardSix, MaterialCardView cardSeven,
      MaterialCardView cardEight, TextInputEditText inputText, MaterialCardView cardNine,
      TextInputLayout inputLayout, FlexboxLayout tagsLayout, MaterialCardView cardTen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardOne = cardOne;
    this.cardTwo = cardTwo;
    this.closeButton = closeButton;
    this.cardThree = cardThree;
    this.cardFour = cardFour;
    this.cardFive = cardFive;
    this.container = container;
    this.cardSix = cardSix;
    this.cardSeven = cardSeven;
    this.cardEight = cardEight;
    this.inputText = inputText;
    this.cardNine = cardNine;
    this.inputLayout = inputLayout;
    this.tagsLayout = tagsLayout;
    this.cardTen = cardTen;
  }

  public abstract void setViewModel(TaskTagViewModel viewModel);

  /**
   * Passes a null binding component and the dialog_add_edit_tag layout to inflateInternal.
   * attachToRoot decides whether the inflated view is added to root, as with
   * LayoutInflater.inflate. The result is returned as this base type, so that layout must be bound
   * to a subclass of it.
   */
  public static CardFormBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_add_edit_tag, root, attachToRoot, null);
  }
}
