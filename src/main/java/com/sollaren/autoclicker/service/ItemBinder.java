/*
 * Fills one row of the adapter built in the activity's constructor. The combination's name goes
 * into the name view and its update time, formatted by DateFormatter, into the date view, and the
 * row's delete icon gets an ItemMenuClickListener. That icon therefore opens the full options menu
 * rather than deleting at once.
 */
package com.sollaren.autoclicker.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollaren.autoclicker.ResourceIds;
import com.sollaren.autoclicker.database.model.Combination;
import com.sollaren.autoclicker.utils.DateFormatter;

import org.joda.time.DateTime;

final class ItemBinder extends d.e.b.h_2 implements d.e.a.m {
    final CombinedRecordingsActivity activity;

    ItemBinder(CombinedRecordingsActivity activity) {
        super(2);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object o1, Object o2) {
        View itemView = (View) o1;
        Combination item = (Combination) o2;
        d.e.b.g_2.b(itemView, "itemView");
        d.e.b.g_2.b(item, "item");
        TextView nameView = (TextView) itemView.findViewById(ResourceIds.Id.itemSettingsName);
        d.e.b.g_2.a(nameView, "itemView.itemSettingsName");
        nameView.setText((CharSequence) item.name);
        TextView dateView = (TextView) itemView.findViewById(ResourceIds.Id.itemSettingsDate);
        d.e.b.g_2.a(dateView, "itemView.itemSettingsDate");
        // updated holds milliseconds from System.currentTimeMillis(), set when a combination is
        // added or saved, which is the unit the DateTime(long) constructor takes.
        dateView.setText((CharSequence) DateFormatter.format(new DateTime(item.updated)));
        ((ImageView) itemView.findViewById(ResourceIds.Id.itemSettingsDelete))
                .setOnClickListener((View.OnClickListener) new ItemMenuClickListener(this, itemView, item));
        return d.o.a;
    }
}
