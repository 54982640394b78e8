/*
 * Callback contract for creating, deleting and updating tags by id, name and colour.
 */
package com.evnelio.app.view.ui.dialogs;

public interface TagActions {
    void createTag(String tagName, String tagColor);
    void deleteTag(String tagId);
    void updateTag(String tagId, String tagName, String tagColor);
}
