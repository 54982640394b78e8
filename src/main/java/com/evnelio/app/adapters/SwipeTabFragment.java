/*
 * Builds one page of a swiped introduction. The page index arrives in the fragment arguments under
 * the "tab" key and is read once in onCreate. When the view is built, that index picks the title,
 * body text and icon placed into a shared layout. Indexes 0 to 4 fill that layout, and index 0
 * leaves the image as the layout defines it. Any other index returns a separate closing layout
 * instead.
 */
package com.evnelio.app.adapters;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.app.R;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;

public class SwipeTabFragment extends Fragment {
    private static final String TAB = "tab";

    private Integer tab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs arguments set before the fragment is created, as TabPageAdapter.getItem does. If
        // the bundle lacks the key, getInt returns 0 and the first page is shown.
        tab = getArguments().getInt(TAB);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The returned view is added to the container by the fragment framework, so it is inflated
        // here without a parent.
        View view = inflater.inflate(R.layout.tutorial_intro, null);

        TextView txtTitle = (TextView) view.findViewById(R.id.tutorial_title_txt);
        TextView txtBody = (TextView) view.findViewById(R.id.tutorial_body_txt);
        ImageView img = (ImageView) view.findViewById(R.id.tutorial_img);

        // The tab field is an Integer and is unboxed here for the switch.
        switch(tab){
            case 0:
                txtTitle.setText(getString(R.string.tutorial_into_title));
                txtBody.setText(getString(R.string.tutorial_into));
                break;
            case 1:
                txtTitle.setText(getString(R.string.tutorial_0_title));
                txtBody.setText(getString(R.string.tutorial_0));
                // Cases 1 to 4 differ only in strings and glyph. Every icon is drawn at 96 dp in
                // the accent color.
                img.setImageDrawable(new IconicsDrawable(getContext())
                        .icon(GoogleMaterial.Icon.gmd_lock_outline)
                        .color(ContextCompat.getColor(getContext(), R.color.accent))
                        .sizeDp(96));
                break;
            case 2:
                txtTitle.setText(getString(R.string.fullLock));
                txtBody.setText(getString(R.string.tutorial_1));
                img.setImageDrawable(new IconicsDrawable(getContext())
                        .icon(GoogleMaterial.Icon.gmd_lock)
                        .color(ContextCompat.getColor(getContext(), R.color.accent))
                        .sizeDp(96));
                break;
            case 3:
                txtTitle.setText(getString(R.string.tutorial_2_title));
                txtBody.setText(getString(R.string.tutorial_2));
                img.setImageDrawable(new IconicsDrawable(getContext())
                        .icon(GoogleMaterial.Icon.gmd_group_add)
                        .color(ContextCompat.getColor(getContext(), R.color.accent))
                        .sizeDp(96));
                break;
            case 4:
                txtTitle.setText(getString(R.string.tutorial_3_title));
                txtBody.setText(getString(R.string.tutorial_3));
                img.setImageDrawable(new IconicsDrawable(getContext())
                        .icon(GoogleMaterial.Icon.gmd_compare_arrows)
                        .color(ContextCompat.getColor(getContext(), R.color.accent))
                        .sizeDp(96));
                break;
            // Reached by index 5, the sixth tutorial page counted by TabPageAdapter, and by any
            // other value. The views looked up above are dropped, and the closing layout is
            // returned unchanged.
            default:
                view = inflater.inflate(R.layout.tutorial_last, null);
        }

        return view;
    }
}
