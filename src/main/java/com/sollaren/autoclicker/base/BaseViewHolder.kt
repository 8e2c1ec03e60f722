package com.sollaren.autoclicker.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(val view : View) : RecyclerView.ViewHolder(view)
