/*
 * Builds every cell in code as a square ImageView instead of inflating a layout, then binds a
 * WhitelistedApp's icon and package name to it. On a tap the Activity given at construction
 * supplies both the PackageManager that looks up the package's launch intent and the startActivity
 * call that opens it. The app list is kept as passed in.
 */
package com.evnelio.app.adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.backend.WhitelistedApp;

import java.util.List;

/**
 * The grid of apps the full lock lets through: each icon opens its app (the dialer entry opens
 * the dial pad).
 */
public class WhitelistedAppAdapter extends RecyclerView.Adapter<WhitelistedAppAdapter.AppHolder> {

    private final Activity activity;
    private final List<WhitelistedApp> apps;

    public WhitelistedAppAdapter(Activity activity, List<WhitelistedApp> apps) {
        this.activity = activity;
        this.apps = apps;
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(parent.getContext());
        // 64 dp converted to pixels and truncated by the cast: at density 2.0 the cell is 128 px
        // square, at 1.5 it is 96 px.
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        icon.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new AppHolder(icon);
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        final WhitelistedApp app = apps.get(position);
        holder.icon.setImageDrawable(app.icon);
        // The package name, not the label, is what accessibility services read for the icon.
        holder.icon.setContentDescription(app.packageName);
        holder.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PackageManager pm = activity.getPackageManager();
                Intent launch = pm.getLaunchIntentForPackage(app.packageName);
                // A package with no launcher entry yields null; the fallback is a dial intent
                // limited to that package, which is how the dialer entry opens its dial pad.
                if (launch == null) {
                    launch = new Intent(Intent.ACTION_DIAL).setPackage(app.packageName);
                }
                activity.startActivity(launch);
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        final ImageView icon;

        AppHolder(ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }
}
