/*
 * Fixes a list position at construction. On every click it passes that position, together with the
 * clicked view, to the ClickListener.
 */
package app.listeners;

import android.view.View;

public final class ClickHandler implements View.OnClickListener  {

    public final ClickListener listener;
    public final int position;

    public ClickHandler(ClickListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.listener.onItemClick(this.position, view);
    }

    public interface ClickListener {
        void onItemClick(int position, View view);
    }
}
