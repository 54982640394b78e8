/*
 * Callback contract for an add-tag action and for reporting a tag's new name and colour.
 */
package com.evnelio.app.view.ui.dialogs;

public interface TagEditListener {
    void addTagAction();
    void tagChanged(String tagId, String tagName, String tagColor);
}
