/*
 * Declares the data-binding holder for the shortcut-management screen. It exposes the colour
 * buttons, the action and navigation buttons, a switch, several text views and layouts, and two
 * nested bindings: a toolbar and an icon picker. The constructor copies its arguments into final
 * fields, and the view model arrives later through the abstract setViewModel that a subclass
 * implements.
 */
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

public abstract class ManageShortcutBinding extends ViewDataBinding {
    public static final int defaultValue = 0;
    /**
     * This is the only mutable field. It is null until a view model is set after construction,
     * while every view field is fixed at construction.
     */
    public FLPManageShortcutViewModel viewModel;
    public final MaterialButton yellowCard;
    public final ImageButton backButton;
    public final MaterialButton closeButton;
    public final LinearLayout bottomLayout;
    public final MaterialButton deleteButton;
    /**
     * A nested binding, not a view. The toolbar's own views are reached through this object's
     * fields.
     */
    public final FrameBinding toolbar;
    public final LinearLayout extraLayout;
    public final MaterialButton blueCard;
    public final ConstraintLayout iconLayout;
    public final MaterialButton redCard;
    public final MaterialButton pinkCard;
    public final TextView countText;
    public final ConstraintLayout detailLayout;
    public final LinearLayout footerLayout;
    public final MaterialButton orangeCard;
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
    /**
     * The icon picker is held as a FooterBinding. Its children are reached through that binding
     * rather than through this class.
     */
    public final FooterBinding iconPicker;
    public final LinearLayout optionsLayout;
    public final MaterialButton greenCard;
    public final TextView timeText;
    public final TextView valueText;
    public final LinearLayout previewLayout;
    public final LinearLayout shortcutList;
    public final MaterialButton doneButton;

    /**
     * Views are taken by position, and neighbours often share a type (redCard and
     * pinkCard, orangeCard and saveButton). A caller that swaps two of them still compiles
     * and wires the wrong view, so keep the order in step with whatever constructs this class.
     */
    public ManageShortcutBinding(Object bindingComponent, View root, int localFieldCount, ImageView backgroundImage,
            MaterialButton yellowCard, ImageButton backButton, MaterialButton closeButton, LinearLayout actionLayout,
            LinearLayout bottomLayout, MaterialButton deleteButton, FrameBinding toolbar, LinearLayout extraLayout,
            MaterialButton blueCard, ConstraintLayout iconLayout, MaterialButton redCard,
            MaterialButton pinkCard, TextView countText, View divider, ImageView arrowImage,
            ConstraintLayout detailLayout, LinearLayout footerLayout, MaterialButton orangeCard,
            MaterialButton saveButton, ImageView iconImage, SwitchMaterial enabledSwitch, TextView descriptionText,
            TextView detailText, TextView hintText, TextView labelText, MaterialCardView actionCard,
            LinearLayout infoLayout, MaterialCardView infoCard, ImageView profileImage,
            FooterBinding iconPicker, TextView subtitleText, TableLayout scheduleTable,
            LinearLayout optionsLayout, MaterialButton greenCard, LinearLayout summaryLayout, TextView timeText,
            TextView valueText, LinearLayout previewLayout, LinearLayout shortcutList, MaterialButton doneButton) {
        // The base class receives the binding component, root and local field count before any
        // view field is assigned.
        super(bindingComponent, root, localFieldCount);
        // Some constructor parameters, such as backgroundImage, divider and scheduleTable, get no
        // field. Only the views assigned here are reachable from this holder.
        this.yellowCard = yellowCard;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.bottomLayout = bottomLayout;
        this.deleteButton = deleteButton;
        this.toolbar = toolbar;
        this.extraLayout = extraLayout;
        this.blueCard = blueCard;
        this.iconLayout = iconLayout;
        this.redCard = redCard;
        this.pinkCard = pinkCard;
        this.countText = countText;
        this.detailLayout = detailLayout;
        this.footerLayout = footerLayout;
        this.orangeCard = orangeCard;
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
        this.iconPicker = iconPicker;
        this.optionsLayout = optionsLayout;
        this.greenCard = greenCard;
        this.timeText = timeText;
        this.valueText = valueText;
        this.previewLayout = previewLayout;
        this.shortcutList = shortcutList;
        this.doneButton = doneButton;
    }

    /**
     * Subclasses decide how the model reaches the views. This declaration only fixes the model
     * type.
     */
    public abstract void setViewModel(FLPManageShortcutViewModel flpManageShortcutViewModel);
}
