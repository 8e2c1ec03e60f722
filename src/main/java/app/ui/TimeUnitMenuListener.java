/*
 * Click listener for the unit button of a dialog binding: each click builds a PopupMenu anchored
 * to that button, fills it from the time unit menu resource and hands item picks to a new
 * TimeUnitItemListener before showing it. The menu is built again on every click, so no popup
 * state is kept between clicks.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupMenu;

import databinding.DialogBinding;

import com.sollaren.autoclicker.R;

public final class TimeUnitMenuListener implements View.OnClickListener {

    public final int variant;
    public final DialogBinding holder;
    public final Context context;

    public TimeUnitMenuListener(Context context, DialogBinding dialogBinding, int i) {
        this.variant = i;
        this.context = context;
        this.holder = dialogBinding;
    }

    @Override
    public final void onClick(View v) {
        // Variants map to item listener units as 0 to 3, 1 to 0, 2 to 1 and any other to 2; since
        // those units run the same code, every variant behaves alike.
        switch (this.variant) {
            case 0:
                PopupMenu popupMenu = new PopupMenu(this.context, ((ImageButton) this.holder.unitButton));
                popupMenu.getMenuInflater().inflate(R.menu.time_unit_menu, popupMenu.getMenu());
                // The new listener receives the same binding, so a pick rewrites the field of the
                // dialog whose button was clicked.
                popupMenu.setOnMenuItemClickListener(new TimeUnitItemListener(this.holder, 3));
                popupMenu.show();
                return;
            case 1:
                PopupMenu popupMenu2 = new PopupMenu(this.context, ((ImageButton) this.holder.unitButton));
                popupMenu2.getMenuInflater().inflate(R.menu.time_unit_menu, popupMenu2.getMenu());
                popupMenu2.setOnMenuItemClickListener(new TimeUnitItemListener(this.holder, 0));
                popupMenu2.show();
                return;
            case 2:
                PopupMenu popupMenu3 = new PopupMenu(this.context, ((ImageButton) this.holder.unitButton));
                popupMenu3.getMenuInflater().inflate(R.menu.time_unit_menu, popupMenu3.getMenu());
                popupMenu3.setOnMenuItemClickListener(new TimeUnitItemListener(this.holder, 1));
                popupMenu3.show();
                return;
            default:
                PopupMenu popupMenu4 = new PopupMenu(this.context, ((ImageButton) this.holder.unitButton));
                popupMenu4.getMenuInflater().inflate(R.menu.time_unit_menu, popupMenu4.getMenu());
                popupMenu4.setOnMenuItemClickListener(new TimeUnitItemListener(this.holder, 2));
                popupMenu4.show();
                return;
        }
    }
}
