/*
 * Base binding for the premium offer screen. It keeps references to its buttons, offer cards,
 * price and info texts and scroll container, and holds the FLPPremiumViewModel that a subclass
 * assigns. No values are written to views here; setViewModel and the rebinding logic belong to a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.FLPPremiumViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public abstract class FragmentPremiumBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;

  /**
   * Holds the view model last passed to setViewModel; this class only declares the field, and an
   * implementing subclass assigns it.
   */
  public FLPPremiumViewModel mViewModel;

  public final ImageButton closeButton;

  public final MaterialButton restoreButton;

  public final TextView offer1Price;

  public final MaterialCardView offer1Card;

  public final TextView offer2Price;

  public final MaterialCardView offer2Card;

  public final TextView offer3Price;

  public final MaterialCardView offer3Card;

  public final MaterialButton buyButton;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout benefitsLayout;

  public final TextView priceText;

  public final TextView footerText;

  public final TextView trialText;

  public final TextView badgeText;

  public final ScrollView scrollView;

  public final TextView legalText;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Stores the views that have fields, and passes the binding component, root and local field
   * count to ViewDataBinding, which sizes its observer slots from that count.
   */
  public FragmentPremiumBinding(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ImageButton closeButton, final MaterialButton restoreButton,
      final TextView offer1Price, final TextView offer2Price, final TextView offer3Price,
      final View flLoadingOverlay, final ConstraintLayout layoutContent,
      final MaterialButton buyButton, final TextView titleText, final TextView subtitleText,
      final TextView priceText, final TextView footerText, final TextView trialText,
      final TextView badgeText, final MaterialCardView offer1Card,
      final MaterialCardView offer2Card, final MaterialCardView offer3Card,
      final TableLayout comparisonTable, final LinearLayout benefitsLayout,
      final TextView benefit1, final TextView benefit2, final TextView benefit3,
      final TextView benefit4, final TextView benefit5, final MaterialCardView plan1Card,
      final MaterialCardView plan2Card, final MaterialCardView plan3Card,
      final MaterialCardView plan4Card, final MaterialCardView plan5Card,
      final TextView plan1Title, final TextView plan2Title,
      final TextView plan3Title, final TextView plan4Title,
      final TextView plan5Title, final TextView plan1Price,
      final TextView plan2Price, final TextView plan3Price,
      final TextView plan4Price, final TextView plan5Price,
      final HorizontalScrollView tabsScroll, final TextView plan1Note,
      final TextView plan2Note, final TextView plan3Note,
      final TextView plan4Note, final TextView plan5Note,
      final ScrollView scrollView, final ImageView tab1Icon, final ImageView tab2Icon,
      final ImageView tab3Icon, final ImageView tab4Icon,
      final ImageView tab5Icon, final TextView tvCtaSub, final TextView tvCtaTitle,
      final TextView legalText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.restoreButton = restoreButton;
    this.offer1Price = offer1Price;
    this.offer1Card = offer1Card;
    this.offer2Price = offer2Price;
    this.offer2Card = offer2Card;
    this.offer3Price = offer3Price;
    this.offer3Card = offer3Card;
    this.buyButton = buyButton;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.benefitsLayout = benefitsLayout;
    this.priceText = priceText;
    this.footerText = footerText;
    this.trialText = trialText;
    this.badgeText = badgeText;
    this.scrollView = scrollView;
    this.legalText = legalText;
  }

  /**
   * The setViewModel implementations shown in this package store the argument in mViewModel, set a
   * dirty bit, notify property observers and request a rebind.
   */
  public abstract void setViewModel(FLPPremiumViewModel viewModel);
}
