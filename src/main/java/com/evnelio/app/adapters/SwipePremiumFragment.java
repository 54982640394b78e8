/*
 * Builds one page of premium content. onCreate reads the page number from the fragment arguments
 * under TAB, and onCreateView fills the shared premium_tab layout with that page's image and text.
 */
package com.evnelio.app.adapters;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnelio.app.R;

public class SwipePremiumFragment extends Fragment {
    private static final String TAB = "tab";
    /**
     * Page number read once in onCreate and used only by onCreateView's switch.
     */
    private Integer tab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before onCreate runs; if the key is missing, Bundle.getInt returns
        // 0 and the first page is shown.
        tab = getArguments().getInt(TAB);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view;
        ImageView img;
        TextView txt;

        // Pages 0, 1 and 2 get the premium1 to premium3 image and text; any other number falls to
        // the default, which uses the premium5 resources.
        switch(tab){
            case 0:
                // Inflated with no parent, so the root's XML layout parameters are not applied
                // here.
                view = inflater.inflate(R.layout.premium_tab, null);
                img = (ImageView) view.findViewById(R.id.premiumImg);
                txt = (TextView) view.findViewById(R.id.premiumTxt);
                img.setImageResource(R.drawable.premium1);
                txt.setText(R.string.premium1);
                break;
            case 1:
                view = inflater.inflate(R.layout.premium_tab, null);
                img = (ImageView) view.findViewById(R.id.premiumImg);
                txt = (TextView) view.findViewById(R.id.premiumTxt);
                img.setImageResource(R.drawable.premium2);
                txt.setText(R.string.premium2);
                break;
            case 2:
                view = inflater.inflate(R.layout.premium_tab, null);
                img = (ImageView) view.findViewById(R.id.premiumImg);
                txt = (TextView) view.findViewById(R.id.premiumTxt);
                img.setImageResource(R.drawable.premium3);
                txt.setText(R.string.premium3);
                break;
            default:
                view = inflater.inflate(R.layout.premium_tab, null);
                img = (ImageView) view.findViewById(R.id.premiumImg);
                txt = (TextView) view.findViewById(R.id.premiumTxt);
                img.setImageResource(R.drawable.premium5);
                txt.setText(R.string.premium5);
                break;
        }

        return view;
    }


}
