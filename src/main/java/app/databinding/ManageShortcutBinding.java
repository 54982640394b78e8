package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evnelio.app.viewmodel.FLPManageShortcutViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Subclasses implement setViewModel; this class only keeps the view references it is given.
 */
public abstract class ManageShortcutBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    /**
     * This field is public and mutable, and this class never writes it, so it is null until
     * something assigns it.
     */
    public FLPManageShortcutViewModel viewModel;
    public final MaterialButton addButton;
    public final ImageButton backButton;
    public final MaterialButton cancelButton;
    public final LinearLayout bottomLayout;
    public final MaterialButton deleteButton;
    public final FrameBinding toolbar;
    public final LinearLayout extraLayout;
    public final MaterialButton editButton;
    public final ConstraintLayout contentLayout;
    public final MaterialButton moveDownButton;
    public final MaterialButton moveUpButton;
    public final TextView countText;
    public final ConstraintLayout detailLayout;
    public final LinearLayout footerLayout;
    public final MaterialButton resetButton;
    public final MaterialButton saveButton;
    public final ImageView iconImage;
    public final SwitchMaterial enabledSwitch;
    public final TextView descriptionText;
    public final TextView detailText;
    public final TextView hintText;
    public final TextView labelText;
    public final MaterialCardView actionCard;
    public final LinearLayout infoLayout;
    public final MaterialCardView infoCard;
    public final FooterBinding profileContent;
    public final LinearLayout optionsLayout;
    public final MaterialButton testButton;
    public final TextView timeText;
    public final TextView valueText;
    public final LinearLayout previewLayout;
    public final LinearLayout shortcutList;
    public final MaterialButton doneButton;

    /**
     * Views are taken by position, and neighbours often share a type (moveDownButton and
     * moveUpButton, resetButton and saveButton). A caller that swaps two of them still compiles
     * and wires the wrong view, so keep the order in step with whatever constructs this class.
     */
    public ManageShortcutBinding(Object bindingComponent, View root, int localFieldCount, ImageView backgroundImage,
            MaterialButton addButton, ImageButton backButton, MaterialButton cancelButton, LinearLayout actionLayout,
            LinearLayout bottomLayout, MaterialButton deleteButton, FrameBinding toolbar, LinearLayout extraLayout,
            MaterialButton editButton, ConstraintLayout contentLayout, MaterialButton moveDownButton,
            MaterialButton moveUpButton, TextView countText, View divider, ImageView arrowImage,
            ConstraintLayout detailLayout, LinearLayout footerLayout, MaterialButton resetButton,
            MaterialButton saveButton, ImageView iconImage, SwitchMaterial enabledSwitch, TextView descriptionText,
            TextView detailText, TextView hintText, TextView labelText, MaterialCardView actionCard,
            LinearLayout infoLayout, MaterialCardView infoCard, ImageView profileImage,
            FooterBinding profileContent, TextView subtitleText, TableLayout scheduleTable,
            LinearLayout optionsLayout, MaterialButton testButton, LinearLayout summaryLayout, TextView timeText,
            TextView valueText, LinearLayout previewLayout, LinearLayout shortcutList, MaterialButton doneButton) {
        super(bindingComponent, root, localFieldCount);
        // These assignments copy references without any null check, so a null argument is stored
        // as null.
        this.addButton = addButton;
        this.backButton = backButton;
        this.cancelButton = cancelButton;
        this.bottomLayout = bottomLayout;
        this.deleteButton = deleteButton;
        this.toolbar = toolbar;
        this.extraLayout = extraLayout;
        this.editButton = editButton;
        this.contentLayout = contentLayout;
        this.moveDownButton = moveDownButton;
        this.moveUpButton = moveUpButton;
        this.countText = countText;
        this.detailLayout = detailLayout;
        this.footerLayout = footerLayout;
        this.resetButton = resetButton;
        this.saveButton = saveButton;
        this.iconImage = iconImage;
        this.enabledSwitch = enabledSwitch;
        this.descriptionText = descriptionText;
        this.detailText = detailText;
        this.hintText = hintText;
        this.labelText = labelText;
        this.actionCard = actionCard;
        this.infoLayout = infoLayout;
        this.infoCard = infoCard;
        this.profileContent = profileContent;
        this.optionsLayout = optionsLayout;
        this.testButton = testButton;
        this.timeText = timeText;
        this.valueText = valueText;
        this.previewLayout = previewLayout;
        this.shortcutList = shortcutList;
        this.doneButton = doneButton;
    }

    /**
     * Implementations decide how the new model is stored and when the views are rebound.
     */
    public abstract void setViewModel(FLPManageShortcutViewModel flpManageShortcutViewModel);
}
