/*
 * Abstract data binding base for a card layout. It keeps a back button, edit and delete buttons
 * and the card view as final fields, and holds a settable list row item; subclasses supply the
 * binding logic.
 */
package app.databinding;

import android.view.View;

public abstract class CardBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Not final and not set by the constructor, unlike the view fields, so it starts as null until
     * something assigns it.
     */
    public com.evnelio.app.viewmodel.ListRowItem item;
    public final android.widget.ImageButton backButton;
    public final com.google.android.material.button.MaterialButton editButton;
    public final com.google.android.material.button.MaterialButton deleteButton;
    public final com.google.android.material.card.MaterialCardView card;

    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView header, android.widget.ImageButton backButton, com.google.android.material.button.MaterialButton editButton, com.google.android.material.button.MaterialButton deleteButton, android.widget.TextView manageLabel, android.widget.TextView groupName, android.widget.TextView groupInfo, com.google.android.material.card.MaterialCardView card) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.editButton = editButton;
        this.deleteButton = deleteButton;
        this.card = card;
    }

}
