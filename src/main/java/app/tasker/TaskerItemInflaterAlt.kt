/*
 * Same inflation as TaskerItemInflater. p2 may be null, meaning no parent, and p3 must be a
 * Boolean attach flag.
 */
package app.tasker

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sollaren.autoclicker.databinding.ItemTaskerItemBinding

object TaskerItemInflaterAlt : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        var viewGroup = p2 as ViewGroup?
        val inflater = p1 as LayoutInflater
        return ItemTaskerItemBinding.inflate(inflater, viewGroup, p3 as Boolean)
    }
}
