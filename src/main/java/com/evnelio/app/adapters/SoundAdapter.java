/*
 * Shows the tracks from SoundLibrary.Companion.getSounds(), fetched once in the constructor, as
 * list_item_sound rows labelled with each track's name. The adapter keeps no selection of its own:
 * every tap is handed straight to the SoundSelectionListener given at construction, which decides
 * what picking a sound does.
 */
package com.evnelio.app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evnelio.app.R;
import com.evnelio.app.backend.SoundLibrary;
import com.evnelio.app.backend.SoundTrack;

import java.util.List;

/**
 * The sounds of SoundLibrary, one row per track by name; a tap hands the track to the listener.
 */
public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.ViewHolder> {
    private final Context context;
    private final SoundSelectionListener listener;
    /**
     * Fetched once; getItemCount and onBindViewHolder both read this same reference, so size and
     * positions agree.
     */
    private final List<SoundTrack> sounds;

    public SoundAdapter(Context context, SoundSelectionListener listener) {
        this.context = context;
        this.listener = listener;
        this.sounds = SoundLibrary.Companion.getSounds();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;

        ViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.sound_name);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_sound, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener captures the track bound to this row.
        final SoundTrack track = sounds.get(position);
        holder.nameText.setText(track.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called on every tap, repeated taps on the same track included.
                listener.onSoundSelected(track);
            }
        });
    }

    @Override
    public int getItemCount() {
        return sounds.size();
    }
}
