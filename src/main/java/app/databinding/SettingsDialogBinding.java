/*
 * View binding for the settings dialog layout. inflate creates the view tree, checks that every
 * required child exists and keeps a subset of those views as final fields for the caller. Lookups
 * run in a fixed order and stop at the first missing view, which is reported by its resource name
 * in a NullPointerException. getRoot returns the inflated root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsDialogBinding implements ViewBinding {
  /**
   * The inflated root. The cast in inflate requires the layout's root to be a ConstraintLayout.
   */
  public final ConstraintLayout rootView;

  public final ConstraintLayout bodyLayout;

  public final TextView counterView;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout headerLayout;

  public final TextView messageView;

  public final RadioButton radioOne;

  public final RadioButton radioThree;

  public final RadioButton radioTwo;

  public final AppCompatButton saveButton;

  public final TextView titleView;

  /**
   * Stores each view as given. The constructor is private, so instances come only from inflate,
   * after every lookup has succeeded.
   */
  private SettingsDialogBinding(ConstraintLayout rootView,
      ConstraintLayout bodyLayout, TextView counterView,
      ConstraintLayout footerLayout, ConstraintLayout headerLayout,
      TextView messageView, RadioButton radioOne, RadioButton radioThree,
      RadioButton radioTwo, AppCompatButton saveButton,
      TextView titleView) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.counterView = counterView;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.messageView = messageView;
    this.radioOne = radioOne;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.saveButton = saveButton;
    this.titleView = titleView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * attachToParent is false, so the caller must add getRoot() to a parent itself. The parent only
   * supplies layout parameters.
   */
  public static SettingsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.settings_dialog, parent, false);
    int id;
    // Every lookup in this block must succeed, including the icons, dividers, options group and
    // labels that are checked but kept in no field. A layout lacking any of them makes inflate
    // throw.
    missingId: {
      // id is assigned before each search, so after a break it holds the first missing view in
      // this order. When several views are absent, only the earliest is named.
      id = R.id.bodyLayout;
      ConstraintLayout bodyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.bodyIcon;
      ImageView bodyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bodyIcon == null) {
        break missingId;
      }

      id = R.id.counterView;
      TextView counterView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (counterView == null) {
        break missingId;
      }

      id = R.id.saveButton;
      AppCompatButton saveButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.optionsGroup;
      RadioGroup optionsGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      id = R.id.optionsLabel;
      TextView optionsLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (optionsLabel == null) {
        break missingId;
      }

      id = R.id.divider1;
      // The dividers are fetched as plain View, so any view type with these ids passes. The typed
      // lookups cast their results and would throw ClassCastException on a different type.
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.footerIcon;
      ImageView footerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (footerIcon == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.footerDivider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.headerIcon;
      ImageView headerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (headerIcon == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.radioOne;
      RadioButton radioOne = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radioTwo;
      RadioButton radioTwo = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = R.id.radioThree;
      RadioButton radioThree = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, not the lookup order. The radio
      // buttons go in as one, three, two and must stay aligned with the parameter list.
      return new SettingsDialogBinding((ConstraintLayout) rootView, bodyLayout, counterView,
          footerLayout, headerLayout, messageView, radioOne, radioThree, radioTwo, saveButton,
          titleView);
    }
    // Reached only through a break, where id still names the missing view; getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
