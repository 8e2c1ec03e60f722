/*
 * Show listener for a prompt dialog that attaches a click handler to the confirm button of the
 * binding's controller once the dialog is shown.
 */
package premium;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.impl.ab_2;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import dialogs.PromptDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {


    public final PromptDialog binding;
    public final TextInputEditText input;
    public final AppCompatActivity activity;
    public final TextInputLayout inputLayout;


    public DialogShowListener(PromptDialog binding, TextInputEditText input, AppCompatActivity activity, TextInputLayout inputLayout) {
        this.binding = binding;
        this.input = input;
        this.activity = activity;
        this.inputLayout = inputLayout;
    }

    @Override
    public final void onShow(DialogInterface dialog) {

        // The handler receives the input field, activity, binding and input layout held here, and
        // a new handler is built and set on each show.
        binding.controller.confirmButton.setOnClickListener(new ab_2(input, activity, binding, inputLayout, 3));
    }
}
