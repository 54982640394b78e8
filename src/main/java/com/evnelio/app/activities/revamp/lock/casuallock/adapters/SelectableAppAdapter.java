/*
 * Shows each package in the given list as a checkbox row, labelled with its app name, and keeps
 * the selection list in step with the boxes as they are ticked. The list passed in is the one
 * edited, not a copy, and getSelectedPackages returns that same list, so callers read the live
 * selection once the user is done. A null selection starts empty.
 */
package com.evnelio.app.activities.revamp.lock.casuallock.adapters;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.evnelio.app.R;
import java.util.ArrayList;

/**
 * The installed apps as a checklist, for the lock's custom whitelist: each row is an app (by its
 * label), checked when its package is in the selection.
 */
public class SelectableAppAdapter extends RecyclerView.Adapter<SelectableAppAdapter.AppHolder> {

    private final ArrayList<String> packages;
    private final ArrayList<String> selectedPackages;
    private final Context context;

    public SelectableAppAdapter(ArrayList<String> packages, ArrayList<String> selectedPackages, Context context) {
        this.packages = packages;
        this.selectedPackages = selectedPackages != null ? selectedPackages : new ArrayList<>();
        this.context = context;
    }

    static class AppHolder extends RecyclerView.ViewHolder {
        AppHolder(View itemView) {
            super(itemView);
        }
    }

    public ArrayList<String> getSelectedPackages() {
        return selectedPackages;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.list_item_selectable_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        String pkg = packages.get(position);
        CheckBox box = holder.itemView.findViewById(R.id.appCheck);
        CharSequence label = pkg;
        try {
            PackageManager pm = context.getPackageManager();
            // The label comes from the package manager. For a package it cannot find, the lookup
            // throws, and the row keeps the package name as its text.
            label = pm.getApplicationLabel(pm.getApplicationInfo(pkg, 0));
        } catch (PackageManager.NameNotFoundException e) {
            // shown by its package name
        }
        // The listener is cleared before setChecked because a recycled box still carries the
        // previous row's listener. Otherwise, restoring the checked state would add or remove that
        // other row's package.
        box.setOnCheckedChangeListener(null);
        box.setText(label);
        box.setChecked(selectedPackages.contains(pkg));
        box.setOnCheckedChangeListener((button, checked) -> {
            if (checked) {
                // The contains check keeps duplicates out if the box reports checked again.
                if (!selectedPackages.contains(pkg)) selectedPackages.add(pkg);
            } else {
                selectedPackages.remove(pkg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }
}
