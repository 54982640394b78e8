/*
 * Inflates a summary row layout and looks up its title TextView, icon ImageView and value TextView
 * by id, returning them as final fields or throwing if one is missing; unlike the data bindings in
 * this package it keeps no view model and tracks no changes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSummaryBinding implements ViewBinding
{
    public final ConstraintLayout root;
    public final TextView titleView;
    public final ImageView iconView;
    public final TextView valueView;
    
    private ItemSummaryBinding(final ConstraintLayout root, final TextView titleView, final ImageView iconView, final TextView valueView) {
        this.root = root;
        this.titleView = titleView;
        this.iconView = iconView;
        this.valueView = valueView;
    }
    
    public static ItemSummaryBinding inflate(final LayoutInflater inflater) {
        // With a null parent and attachToRoot false the root comes back unattached, so the caller
        // must add it to a parent itself.
        final View rootView = inflater.inflate(2131492945, null, false);
        // Tracks the id of the child looked up last, reported if it is missing
        int id = 2131296450;
        final TextView textView = (TextView)ViewBindings.findChildViewById(rootView, 2131296450);
        // Lookups are nested, so the first missing child ends the search and later children are
        // not looked for.
        if (textView != null) {
            id = 2131296855;
            final ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, 2131296855);
            if (imageView != null) {
                id = 2131297605;
                final TextView textView2 = (TextView)ViewBindings.findChildViewById(rootView, 2131297605);
                if (textView2 != null) {
                    // The root is cast to ConstraintLayout, so a layout whose root is another type
                    // throws ClassCastException here.
                    return new ItemSummaryBinding((ConstraintLayout)rootView, textView, imageView, textView2);
                }
            }
        }
        final String resourceName = rootView.getResources().getResourceName(id);
        // Reports the missing child as a NullPointerException carrying its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    
    @Override
    public final View getRoot() {
        return this.root;
    }
}
