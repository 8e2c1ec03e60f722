/*
 * Opens the per-row popup menu when the row's delete icon is tapped. The menu is anchored to the
 * whole row view with gravity 5 (Gravity.RIGHT), and ItemMenuItemListener acts on the chosen
 * entry.
 */
package com.sollaren.autoclicker.service;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

import com.sollaren.autoclicker.database.model.Combination;

final class ItemMenuClickListener implements View.OnClickListener {
    final ItemBinder binder;
    final View anchor;
    final Combination item;

    ItemMenuClickListener(ItemBinder binder, View anchor, Combination item) {
        this.binder = binder;
        this.anchor = anchor;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        PopupMenu settingsMenu = new PopupMenu((Context) binder.activity, anchor, 5);
        // ItemMenuItemListener matches these titles literally, so renaming one here without
        // renaming it there leaves that entry doing nothing.
        settingsMenu.getMenu().add((CharSequence) "Edit");
        settingsMenu.getMenu().add((CharSequence) "Delete");
        settingsMenu.getMenu().add((CharSequence) "Export");
        settingsMenu.getMenu().add((CharSequence) "Create launcher shortcut");
        settingsMenu.show();
        settingsMenu.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) new ItemMenuItemListener(this));
    }
}
