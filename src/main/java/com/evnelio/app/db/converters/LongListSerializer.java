package com.evnelio.app.db.converters;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Stores the countdown values of the session in progress as a JSON array in a TEXT column.
 */
public class LongListSerializer {
    private final Gson gson = new Gson();

    @TypeConverter
    public String serialize(ArrayList<Long> list) {
        return list == null ? null : gson.toJson(list);
    }

    @TypeConverter
    public ArrayList<Long> deserialize(String value) {
        if (value == null) {
            return null;
        }
        return gson.fromJson(value, new TypeToken<ArrayList<Long>>(){}.getType());
    }
}
