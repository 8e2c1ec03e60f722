/*
 * Singleton three-argument function that inflates an ItemSettingsBinding by passing the inflater,
 * the optional parent and the attach flag straight to ItemSettingsBinding.inflate.
 */
package overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import com.sollaren.autoclicker.databinding.ItemSettingsBinding

object ItemSettingsInflater : Function3<LayoutInflater, ViewGroup?, Boolean, ItemSettingsBinding> {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, attachToParent: Boolean): ItemSettingsBinding =
        ItemSettingsBinding.inflate(inflater, group, attachToParent)
}
