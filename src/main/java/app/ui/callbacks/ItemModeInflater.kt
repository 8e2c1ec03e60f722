/*
 * Builds an ItemModeBinding for the item_mode layout, taking the inflater, parent and attach flag
 * as untyped arguments and casting them back to LayoutInflater, ViewGroup and Boolean. The layout
 * root must be a LinearLayout. Its description, dot and name children must all be present, or a
 * NullPointerException naming the missing resource is thrown before any binding is made.
 */
package app.ui.callbacks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.functions.Preferences
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.databinding.ItemModeBinding

object ItemModeInflater : Preferences {

    override fun invoke(parent: Any?, root: Any?, attachToRoot: Any?): Any {
        val inflater = parent as LayoutInflater
        val group = root as ViewGroup
        val attach = attachToRoot as Boolean

        // Inflating with attachToRoot false makes inflate return the layout root itself rather
        // than the group. The view is then added to the group only when attach is true.
        val view = inflater.inflate(R.layout.item_mode, group, false)
        if (attach) {
            group.addView(view)
        }

        val rootView = view as LinearLayout

        val viewId = R.id.itemModeDescription
        // Each required child is checked in turn: description, then dot, then name. The first one
        // missing is the one reported.
        val itemModeDescription = ViewBindings.findChildViewById<TextView>(view, R.id.itemModeDescription) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(
                viewId
            )))

        val viewId2 = R.id.itemModeDot
        val itemModeDot = ViewBindings.findChildViewById<ImageView>(view, R.id.itemModeDot) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(
                viewId2
            )))

        val viewId3 = R.id.itemModeName
        val itemModeName = ViewBindings.findChildViewById<TextView>(view, R.id.itemModeName) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(
                viewId3
            )))

        return ItemModeBinding(rootView, rootView, itemModeDescription, itemModeDot, itemModeName)
    }
}
