package appbindings

import android.widget.EditText

/** The name dialog's field (save as, rename; app/util2/SettingsDialogs.kt builds it), read by app/ui/NameValidationClickListener. */
class DialogEditBinding(val editText: EditText)
