package com.google.android.ump;

/* Stand-in for Google's User Messaging Platform (com.google.android.ump:user-messaging-platform, not served):
 * no consent server answers here, so the status stays UNKNOWN and no form is shown. */
public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
