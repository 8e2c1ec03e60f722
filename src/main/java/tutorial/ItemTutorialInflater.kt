/*
 * Inflates the item_tutorial layout with a binding-style signature. It attaches the view to the
 * parent only on request and passes the root FrameLayout as both arguments of ItemTutorialBinding.
 */
package tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.databinding.ItemTutorialBinding

internal object ItemTutorialInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, ItemTutorialBinding> {
    override fun invoke(
        p1: LayoutInflater,
        p2: ViewGroup?,
        p3: Boolean
    ): ItemTutorialBinding {
        // Inflates with attachToRoot false so the layout root itself is returned. When p3 is true
        // it is added by hand, which requires p2 to be non-null.
        val view = p1.inflate(R.layout.item_tutorial, p2, false)
        if (p3) {
            p2!!.addView(view)
        }
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val layout = view as FrameLayout
        return ItemTutorialBinding(layout, layout)
    }
}
