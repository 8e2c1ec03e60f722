/*
 * Routes a popup menu choice by comparing the item's title with the four titles added in
 * ItemMenuClickListener. It passes the row's Combination, reached through the listener and binder
 * fields, to the matching activity method.
 */
package com.sollaren.autoclicker.service;

import android.view.MenuItem;
import android.widget.PopupMenu;

final class ItemMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final ItemMenuClickListener clickListener;

    ItemMenuItemListener(ItemMenuClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        d.e.b.g_2.a(item, "it");
        if (d.e.b.g_2.a((Object) item.getTitle(), (Object) "Delete")) {
            // Delete only opens the confirmation dialog; removal waits for its Yes button.
            CombinedRecordingsActivity.access$confirmDelete(clickListener.binder.activity, clickListener.item);
        } else if (d.e.b.g_2.a((Object) item.getTitle(), (Object) "Export")) {
            CombinedRecordingsActivity.access$showExportDialog(clickListener.binder.activity, clickListener.item);
        } else if (d.e.b.g_2.a((Object) item.getTitle(), (Object) "Edit")) {
            CombinedRecordingsActivity.access$editSettings(clickListener.binder.activity, clickListener.item);
        } else if (d.e.b.g_2.a((Object) item.getTitle(), (Object) "Create launcher shortcut")) {
            CombinedRecordingsActivity.access$createShortcut(clickListener.binder.activity, clickListener.item);
        }
        // Returns true for every item, including a title that matches no branch.
        return true;
    }
}
