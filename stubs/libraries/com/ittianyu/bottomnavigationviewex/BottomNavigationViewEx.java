// Stand-in for BottomNavigationViewEx (com.github.ittianyu:BottomNavigationViewEx, served only from JitPack, which
// cannot be reached here): Material's BottomNavigationView with the members the app calls, done through the
// public API of Material's BottomNavigationView instead of the reflection the real library uses.
package com.ittianyu.bottomnavigationviewex;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarItemView;
import com.google.android.material.navigation.NavigationBarView;

public class BottomNavigationViewEx extends BottomNavigationView {

    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Item animation: this stand-in draws items without the real library's shift animation either way. */
    public BottomNavigationViewEx enableAnimation(boolean enable) {
        return this;
    }

    public BottomNavigationViewEx enableShiftingMode(boolean enable) {
        setLabelVisibilityMode(enable ? NavigationBarView.LABEL_VISIBILITY_SELECTED : NavigationBarView.LABEL_VISIBILITY_LABELED);
        return this;
    }

    public BottomNavigationViewEx enableItemShiftingMode(boolean enable) {
        setItemHorizontalTranslationEnabled(enable);
        return this;
    }

    public BottomNavigationViewEx setTextVisibility(boolean visibility) {
        setLabelVisibilityMode(visibility ? NavigationBarView.LABEL_VISIBILITY_LABELED : NavigationBarView.LABEL_VISIBILITY_UNLABELED);
        return this;
    }

    /** Icon size of one item, in dp. */
    public BottomNavigationViewEx setIconSizeAt(int index, float width, float height) {
        ImageView icon = getIconAt(index);
        if (icon != null) {
            ViewGroup.LayoutParams params = icon.getLayoutParams();
            params.width = dp(width);
            params.height = dp(height);
            icon.setLayoutParams(params);
        }
        return this;
    }

    /** Top margin of one item's icon, in pixels. */
    public BottomNavigationViewEx setIconMarginTop(int index, int marginTop) {
        ImageView icon = getIconAt(index);
        if (icon != null && icon.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) icon.getLayoutParams();
            params.topMargin = marginTop;
            icon.setLayoutParams(params);
        }
        return this;
    }

    /** Selects the item at index, as a tap on it would (the selection listener is told). */
    public BottomNavigationViewEx setCurrentItem(int index) {
        setSelectedItemId(getMenu().getItem(index).getItemId());
        return this;
    }

    public int getCurrentItem() {
        for (int i = 0; i < getMenu().size(); i++) {
            if (getMenu().getItem(i).getItemId() == getSelectedItemId()) {
                return i;
            }
        }
        return -1;
    }

    public NavigationBarItemView getBottomNavigationItemView(int position) {
        View item = findViewById(getMenu().getItem(position).getItemId());
        return item instanceof NavigationBarItemView ? (NavigationBarItemView) item : null;
    }

    public ImageView getIconAt(int position) {
        NavigationBarItemView item = getBottomNavigationItemView(position);
        return item == null ? null : item.findViewById(com.google.android.material.R.id.navigation_bar_item_icon_view);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
