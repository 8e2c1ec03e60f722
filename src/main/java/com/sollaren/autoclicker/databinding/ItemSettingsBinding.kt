package com.sollaren.autoclicker.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sollaren.autoclicker.R

/** Hand-written binding of layout/item_settings: one saved-settings row of the load lists. */
class ItemSettingsBinding(private val rootView: View) : ViewBinding {
    val itemSettingsName: TextView = rootView.findViewById(R.id.itemSettingsName)
    val itemSettingsDate: TextView = rootView.findViewById(R.id.itemSettingsDate)
    val itemSettingsDelete: ImageView = rootView.findViewById(R.id.itemSettingsDelete)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            ItemSettingsBinding(inflater.inflate(R.layout.item_settings, parent, attachToParent))
    }
}
