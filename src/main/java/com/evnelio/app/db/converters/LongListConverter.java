package com.evnelio.app.db.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Stores a list of times as a JSON array in a TEXT column.
 */
public class LongListConverter {
    private final Gson gson = new Gson();

    @TypeConverter
    public String fromLongList(ArrayList<Long> list) {
        return list == null ? null : gson.toJson(list);
    }

    @TypeConverter
    public ArrayList<Long> toLongList(String value) {
        if (value == null) {
            return null;
        }
        return gson.fromJson(value, new TypeToken<ArrayList<Long>>(){}.getType());
    }
}
