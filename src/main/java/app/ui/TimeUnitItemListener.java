/*
 * Handles picks from the time unit popup by rewriting the value field of the dialog binding in
 * milliseconds. TimeUnitMenuListener creates it with a unit number, but all four switch branches
 * run the same steps, so the unit does not change the result. Only the chosen menu item matters:
 * the seconds item multiplies by 1000, any other item by 60000.
 */
package app.ui;

import android.text.Editable;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.PopupMenu;

import databinding.DialogBinding;

import com.sollaren.autoclicker.R;

public final class TimeUnitItemListener implements PopupMenu.OnMenuItemClickListener {

    public final DialogBinding holder;
    /**
     * Unit number from TimeUnitMenuListener; it only chooses which of the identical switch
     * branches runs.
     */
    public final int unit;

    public TimeUnitItemListener(DialogBinding dialogBinding, int i) {
        this.unit = i;
        this.holder = dialogBinding;
    }

    /**
     * Missing, empty or non-numeric text (such as "1.5", or a number too long for a long) leaves
     * the input unchanged. True is returned either way, so the click counts as handled.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Converts the entered value to milliseconds, treating it as minutes unless seconds was picked.
        try {
        // A negative entry such as "-2" parses and is scaled like any other number, giving -2000
        // with the seconds item.
        switch (this.unit) {
            case 0:
                String valueOf;
                Editable text = ((EditText) this.holder.valueInput).getText();
                // A null Editable, or empty text, becomes null so the next check skips parsing and
                // leaves the field as it is.
                if (text == null || (valueOf = text.toString()) == null || valueOf.length() <= 0) {
                    valueOf = null;
                }
                if (valueOf != null && valueOf.length() > 0) {
                    // Only plain integers in long range parse, with an optional sign; anything
                    // else throws NumberFormatException, which is caught at the end of the method.
                    long parseLong = Long.parseLong(valueOf);
                    // For example, "5" with the seconds item gives 5 * 1000 = 5000, while with
                    // another item it gives 5 * 60 * 1000 = 300000.
                    if (item.getItemId() != R.id.popupSeconds) {
                        parseLong *= 60;
                    }
                    ((EditText) this.holder.valueInput).setText(String.valueOf(parseLong * 1000));
                }
                return true;
            case 1:
                String valueOf2;
                Editable text2 = ((EditText) this.holder.valueInput).getText();
                if (text2 == null || (valueOf2 = text2.toString()) == null || valueOf2.length() <= 0) {
                    valueOf2 = null;
                }
                if (valueOf2 != null && valueOf2.length() > 0) {
                    long parseLong2 = Long.parseLong(valueOf2);
                    if (item.getItemId() != R.id.popupSeconds) {
                        parseLong2 *= 60;
                    }
                    ((EditText) this.holder.valueInput).setText(String.valueOf(parseLong2 * 1000));
                }
                return true;
            case 2:
                String valueOf3;
                Editable text3 = ((EditText) this.holder.valueInput).getText();
                if (text3 == null || (valueOf3 = text3.toString()) == null || valueOf3.length() <= 0) {
                    valueOf3 = null;
                }
                if (valueOf3 != null && valueOf3.length() > 0) {
                    long parseLong3 = Long.parseLong(valueOf3);
                    if (item.getItemId() != R.id.popupSeconds) {
                        parseLong3 *= 60;
                    }
                    ((EditText) this.holder.valueInput).setText(String.valueOf(parseLong3 * 1000));
                }
                return true;
            default:
                String valueOf4;
                Editable text4 = ((EditText) this.holder.valueInput).getText();
                if (text4 == null || (valueOf4 = text4.toString()) == null || valueOf4.length() <= 0) {
                    valueOf4 = null;
                }
                if (valueOf4 != null && valueOf4.length() > 0) {
                    long parseLong4 = Long.parseLong(valueOf4);
                    if (item.getItemId() != R.id.popupSeconds) {
                        parseLong4 *= 60;
                    }
                    ((EditText) this.holder.valueInput).setText(String.valueOf(parseLong4 * 1000));
                }
                return true;
        }
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
