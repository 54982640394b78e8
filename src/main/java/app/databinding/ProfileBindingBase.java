/*
 * Abstract data-binding base for a profile screen: it keeps typed references to the screen's
 * cards, text input, buttons, images, progress bar and scroll container, plus the
 * FLPProfileViewModel bound to them. A subclass finds the views and passes them to the constructor
 * along with the binding component, root view and count of observable slots. It also implements
 * setViewModel, which is declared to accept null. The constructor performs no lookups or checks of
 * its own; it only records what it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.FLPProfileViewModel;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ProfileBindingBase extends ViewDataBinding {

	public static final int DEFAULT_INDEX = ((int) 0);

	public final com.google.android.material.card.MaterialCardView headerCard;
	public final android.widget.ImageButton closeButton;
	public final com.google.android.material.card.MaterialCardView summaryCard;
	public final com.google.android.flexbox.FlexboxLayout tagFlexbox;
	public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
	public final com.google.android.material.textfield.TextInputEditText nameInput;
	public final com.google.android.material.textfield.TextInputLayout nameLayout;
	public final androidx.constraintlayout.widget.ConstraintLayout formLayout;
	public final com.google.android.material.button.MaterialButton saveButton;
	public final android.widget.ImageView avatarImage;
	public final android.widget.ImageButton editButton;
	public final android.widget.TextView emailText;
	public final android.widget.TextView phoneText;
	public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
	public final com.google.android.material.button.MaterialButton cancelButton;
	public final com.google.android.material.card.MaterialCardView infoCard;
	public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;
	public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
	public final com.google.android.material.card.MaterialCardView badgeCard;
	public final android.widget.TextView statusText;
	public final com.google.android.material.button.MaterialButton shareButton;
	public final com.google.android.material.button.MaterialButton deleteButton;
	public final android.widget.ScrollView scrollView;
	public final com.google.android.material.button.MaterialButton refreshButton;
	/**
	 * Public and not final, so it can be written directly as well as through a subclass's
	 * setViewModel; nothing in this class reads it.
	 */
	public FLPProfileViewModel mViewModel;

	/**
	This constructor should only be invoked from subclasses.
	*/
	public ProfileBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
			MaterialCardView headerCard,
			TextView nameText,
			ImageButton closeButton,
			MaterialCardView summaryCard,
			FlexboxLayout tagFlexbox,
			ConstraintLayout contentLayout,
			MaterialCardView detailsCard,
			TextInputEditText nameInput,
			TextInputLayout nameLayout,
			ConstraintLayout formLayout,
			MaterialButton saveButton,
			ImageView avatarImage,
			ImageButton editButton,
			TextView emailText,
			TextView phoneText,
			ConstraintLayout footerLayout,
			View badgeImage,
			View badgeText,
			View editProfileButton,
			MaterialButton cancelButton,
			MaterialCardView infoCard,
			LinearProgressIndicator progressBar,
			ConstraintLayout bottomLayout,
			MaterialCardView badgeCard,
			TextView statusText,
			MaterialButton shareButton,
			MaterialButton deleteButton,
			ScrollView scrollView,
			MaterialButton refreshButton,
			TextView badgeCountBinding) {
		// The super call has to come first in Java; it records the binding component, root and
		// number of observable slots before any view field is set.
		super(_bindingComponent, _root, _localFieldCount);
		// Each field is assigned straight from its argument, so a null argument leaves that field
		// null; nothing here rejects it.
		this.headerCard = headerCard;
		this.closeButton = closeButton;
		this.summaryCard = summaryCard;
		this.tagFlexbox = tagFlexbox;
		this.contentLayout = contentLayout;
		this.nameInput = nameInput;
		this.nameLayout = nameLayout;
		this.formLayout = formLayout;
		this.saveButton = saveButton;
		this.avatarImage = avatarImage;
		this.editButton = editButton;
		this.emailText = emailText;
		this.phoneText = phoneText;
		this.footerLayout = footerLayout;
		this.cancelButton = cancelButton;
		this.infoCard = infoCard;
		this.progressBar = progressBar;
		this.bottomLayout = bottomLayout;
		this.badgeCard = badgeCard;
		this.statusText = statusText;
		this.shareButton = shareButton;
		this.deleteButton = deleteButton;
		this.scrollView = scrollView;
		this.refreshButton = refreshButton;
	}

	/**
	 * Marked Nullable: callers may pass null to clear the model, so a subclass must cope with a
	 * null model when it binds.
	 */
	public abstract void setViewModel(@androidx.annotation.Nullable FLPProfileViewModel viewModel);
}
