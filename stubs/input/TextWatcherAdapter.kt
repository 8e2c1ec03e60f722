// Stands in for the premium-helper SDK's text watcher of the access-code field (input.TextWatcherAdapter,
// not served): typing clears the field's error.
package input

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout

class TextWatcherAdapter(private val inputLayout: TextInputLayout, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        inputLayout.error = null
    }
}
