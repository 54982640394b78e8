package com.evnelio.app.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import storage.local.prefs.UserPrefs;

/**
 * The user's session categories (tags) by name, saved in UserPrefs under "categories". "self" is
 * the category a session gets when none is chosen.
 */
public class CategoryManager {
    private static final String USER_PREFS_KEY = "categories";
    private static final String DEFAULT_CATEGORY = "self";
    private static Map<String, Category> categories = new HashMap<>();

    @SuppressWarnings("unchecked")
    public static void loadFromUserPrefs() {
        categories = (Map<String, Category>) UserPrefs.getOrDefault(USER_PREFS_KEY, new HashMap<String, Category>());
    }

    public static void saveToUserPrefs() {
        UserPrefs.put(USER_PREFS_KEY, categories);
    }

    public static boolean hasCategory(String name) {
        return categories.containsKey(name);
    }

    /**
     * Returns null when there is no category of that name.
     */
    public static Category getCategory(String name) {
        return categories.get(name);
    }

    /**
     * With create set, a missing category is added (and saved) first.
     */
    public static Category getCategory(String name, boolean create) {
        Category category = categories.get(name);
        if (category == null && create) {
            category = addCategory(name);
        }
        return category;
    }

    /**
     * Adds the category and saves; an existing one of the same name is returned as it is.
     */
    public static Category addCategory(String name) {
        Category category = categories.get(name);
        if (category == null) {
            category = new Category(name);
            categories.put(name, category);
            saveToUserPrefs();
        }
        return category;
    }

    /**
     * All categories by name; the default "self" category is left out unless includeSelf is set.
     */
    public static Map<String, Category> getCategories(boolean includeSelf) {
        Map<String, Category> result = new LinkedHashMap<>(categories);
        if (!includeSelf) {
            result.remove(DEFAULT_CATEGORY);
        }
        return result;
    }
}
