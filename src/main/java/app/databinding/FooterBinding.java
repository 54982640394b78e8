/*
 * Holds typed references to the views of one inflated layout whose root is a ConstraintLayout, so
 * callers reach its buttons, texts and two nested layouts without repeated lookups. The static
 * bind method searches the given root for each child by resource id in a fixed order, wraps the
 * two included sub-layouts in their own bindings, and passes everything to the private
 * constructor. If any lookup returns null, bind throws instead of returning a partly filled
 * object, so every field of a returned instance is non-null. getRoot hands back the same root view
 * that bind received.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnelio.app.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FooterBinding implements ViewBinding {
	/**
	 * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
	 */
	@androidx.annotation.NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout rootView;

	/**
	 * Looked up under R.id.back_button, not under an id matching this field's name.
	 */
	@androidx.annotation.NonNull
	public final com.google.android.material.button.MaterialButton tagButton;

	/**
	 * Not looked up: bind assigns the root itself here, so this field and rootView hold the same
	 * object.
	 */
	@androidx.annotation.NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

	/**
	 * A binding built over the view found at R.id.toolbar_include, so that sub-layout's views are
	 * reached through this object rather than directly.
	 */
	@androidx.annotation.NonNull
	public final app.databinding.CardLabelBinding toolbarInclude;

	@androidx.annotation.NonNull
	public final android.widget.TextView titleText;

	@androidx.annotation.NonNull
	public final com.google.android.material.button.MaterialButton nextButton;

	/**
	 * Looked up under R.id.subtitle_text.
	 */
	@androidx.annotation.NonNull
	public final android.widget.TextView timeLabel;

	/**
	 * A binding built over the view found at R.id.inner_include.
	 */
	@androidx.annotation.NonNull
	public final app.databinding.LayoutLoadingBinding innerInclude;

	/**
	 * Looked up under R.id.count_text.
	 */
	@androidx.annotation.NonNull
	public final android.widget.TextView taskLabel;

	@androidx.annotation.NonNull
	public final com.google.android.material.button.MaterialButton skipButton;

	/**
	 * Looked up under R.id.done_button.
	 */
	@androidx.annotation.NonNull
	public final com.google.android.material.button.MaterialButton durationButton;

	@androidx.annotation.NonNull
	public final android.widget.TextView statusText;

	@androidx.annotation.NonNull
	public final com.google.android.flexbox.FlexboxLayout tagsLayout;

	@androidx.annotation.NonNull
	public final android.widget.TextView hintText;

	@androidx.annotation.NonNull
	public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;

	@androidx.annotation.NonNull
	public final com.google.android.material.button.MaterialButtonToggleGroup toggleGroup;

	/**
	 * Only bind calls this, and it stores each argument as given, so the non-null guarantee on
	 * every field rests on bind's checks.
	 */
	private FooterBinding(
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
		@androidx.annotation.NonNull com.google.android.material.button.MaterialButton tagButton,
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout contentLayout,
		@androidx.annotation.NonNull app.databinding.CardLabelBinding toolbarInclude,
		@androidx.annotation.NonNull android.widget.TextView titleText,
		@androidx.annotation.NonNull com.google.android.material.button.MaterialButton nextButton,
		@androidx.annotation.NonNull android.widget.TextView timeLabel,
		@androidx.annotation.NonNull app.databinding.LayoutLoadingBinding innerInclude,
		@androidx.annotation.NonNull android.widget.TextView taskLabel,
		@androidx.annotation.NonNull com.google.android.material.button.MaterialButton skipButton,
		@androidx.annotation.NonNull com.google.android.material.button.MaterialButton durationButton,
		@androidx.annotation.NonNull android.widget.TextView statusText,
		@androidx.annotation.NonNull com.google.android.flexbox.FlexboxLayout tagsLayout,
		@androidx.annotation.NonNull android.widget.TextView hintText,
		@androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout footerLayout,
		@androidx.annotation.NonNull com.google.android.material.button.MaterialButtonToggleGroup toggleGroup
	) {
		this.rootView = rootView;
		this.tagButton = tagButton;
		this.contentLayout = contentLayout;
		this.toolbarInclude = toolbarInclude;
		this.titleText = titleText;
		this.nextButton = nextButton;
		this.timeLabel = timeLabel;
		this.innerInclude = innerInclude;
		this.taskLabel = taskLabel;
		this.skipButton = skipButton;
		this.durationButton = durationButton;
		this.statusText = statusText;
		this.tagsLayout = tagsLayout;
		this.hintText = hintText;
		this.footerLayout = footerLayout;
		this.toggleGroup = toggleGroup;
	}

	@androidx.annotation.NonNull
	@Override
	public final View getRoot() {
		return rootView;
	}

	/**
	 * Each lookup writes its resource id into id before searching, so when a null check breaks out
	 * of the labelled block, id still names the view that was not found. The casts assume each id
	 * points to a view of the stated type; a view of another type throws ClassCastException rather
	 * than the missing-view error.
	 */
	@androidx.annotation.NonNull
	public static app.databinding.FooterBinding bind(@androidx.annotation.NonNull View rootView) {
		int id;
		missingId: {
			id = R.id.back_button;
			com.google.android.material.button.MaterialButton tagButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
			if (tagButton == null) {
				break missingId;
			}

			// A root that is not a ConstraintLayout throws ClassCastException here, before any of
			// the later lookups run.
			androidx.constraintlayout.widget.ConstraintLayout contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

			id = R.id.toolbar_include;
			View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
			if (toolbarInclude == null) {
				break missingId;
			}
			// The found view is passed on so CardLabelBinding.bind runs its own lookups inside the
			// included layout.
			app.databinding.CardLabelBinding binding_toolbarInclude = app.databinding.CardLabelBinding.bind(toolbarInclude);

			id = R.id.title_text;
			android.widget.TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (titleText == null) {
				break missingId;
			}

			id = R.id.next_button;
			com.google.android.material.button.MaterialButton nextButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
			if (nextButton == null) {
				break missingId;
			}

			id = R.id.subtitle_text;
			android.widget.TextView timeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (timeLabel == null) {
				break missingId;
			}

			id = R.id.inner_include;
			View innerInclude = ViewBindings.findChildViewById(rootView, id);
			if (innerInclude == null) {
				break missingId;
			}
			app.databinding.LayoutLoadingBinding binding_innerInclude = app.databinding.LayoutLoadingBinding.bind(innerInclude);

			id = R.id.count_text;
			android.widget.TextView taskLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (taskLabel == null) {
				break missingId;
			}

			id = R.id.skip_button;
			com.google.android.material.button.MaterialButton skipButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
			if (skipButton == null) {
				break missingId;
			}

			id = R.id.done_button;
			com.google.android.material.button.MaterialButton durationButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
			if (durationButton == null) {
				break missingId;
			}

			id = R.id.status_text;
			android.widget.TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (statusText == null) {
				break missingId;
			}

			id = R.id.tags_layout;
			com.google.android.flexbox.FlexboxLayout tagsLayout = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
			if (tagsLayout == null) {
				break missingId;
			}

			id = R.id.hint_text;
			android.widget.TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
			if (hintText == null) {
				break missingId;
			}

			id = R.id.footer_layout;
			androidx.constraintlayout.widget.ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
			if (footerLayout == null) {
				break missingId;
			}

			id = R.id.toggleGroup;
			com.google.android.material.button.MaterialButtonToggleGroup toggleGroup = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
			if (toggleGroup == null) {
				break missingId;
			}

			// Reached only when every lookup above returned a view.
			return new FooterBinding((ConstraintLayout) rootView, tagButton, contentLayout,
					binding_toolbarInclude, titleText, nextButton, timeLabel, binding_innerInclude,
					taskLabel, skipButton, durationButton, statusText, tagsLayout, hintText, footerLayout,
					toggleGroup);
		}
		// Runs only after a break; getResourceName turns the last id tried into its full resource
		// name, so a missing next button is reported by that name rather than by its number.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
