/*
 * Snackbar built on CombineViewModel. make finds a parent container above a view, picks a Material
 * or design content layout according to the theme, and sets the message and duration. setAction
 * shows or hides the action button. updateTimeout turns the duration into an accessibility-aware
 * timeout and hands it to the current or next record of the FirebaseMessaging2 instance.
 * hasAction, set by setAction, feeds into that timeout.
 */
package snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Button;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;
import com.sollaren.autoclicker.R;

import messaging.FirebaseMessaging2;

public final class CustomSnackbar extends CombineViewModel {
    /**
     * Order matters: make reads index 0 as the button style and index 1 as the text view style.
     */
    public static final int[] STYLE_ATTRS = {
            R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle
    };

    // 是否有点击按钮
    public boolean hasAction;

    // 辅助功能管理器
    public final AccessibilityManager accessibilityManager;

    /**
     * content and contentViewCallback go straight to the superclass, and make supplies the same
     * layout for both.
     */
    public CustomSnackbar(
            Context context,
            ViewGroup parent,
            SnackbarContentLayout content,
            SnackbarContentLayout contentViewCallback) {
        super(context, parent, content, contentViewCallback);


        // Taken from the parent's context; updateTimeout asks it for recommended timeouts and for
        // touch exploration state.
        this.accessibilityManager = (AccessibilityManager) parent.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }


    /**
     * Throws IllegalArgumentException when no FrameLayout lies on the parent chain. This includes
     * a null view, because the loop then ends at once without finding a parent.
     */
    public static CustomSnackbar make(View view, String text, int duration) {

        ViewGroup parent = null;

        View currentView = view;

        do {

            // The content frame wins outright. Otherwise each FrameLayout met replaces the
            // previous choice, so the outermost one found is kept.
            if (currentView instanceof FrameLayout) {

                if (currentView.getId() == android.R.id.content) {

                    parent = (ViewGroup) currentView;

                    break;

                } else {

                    // 注： 最后一个FrameLayout
                    parent = (ViewGroup) currentView;
                }
            }

            // Climbing stops when the parent is not a View, as at the root of the hierarchy.
            if (currentView != null) {
                ViewParent viewParent = currentView.getParent();
                currentView = viewParent instanceof View ? (View) viewParent : null;
            }

        } while (currentView != null);


        if(parent == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);

        // The Material layout is used only when both snackbar style attributes resolve in the theme.
        SnackbarContentLayout content;
        // Both ids are read before recycle, because the TypedArray must not be used after it is
        // recycled. A value of -1 marks an attribute that does not resolve.
        TypedArray array = context.obtainStyledAttributes(STYLE_ATTRS);
        int snackbarButtonStyleResId = array.getResourceId(0, -1);
        int snackbarTextViewStyleResId = array.getResourceId(1, -1);
        array.recycle();
        if (snackbarButtonStyleResId != -1 && snackbarTextViewStyleResId != -1) {
            content = (SnackbarContentLayout)
                    inflater.inflate(R.layout.mtrl_layout_snackbar_include, parent, false);
        } else {
            content = (SnackbarContentLayout)
                    inflater.inflate(R.layout.design_layout_snackbar_include, parent, false);
        }

        // The same inflated layout serves as both content and content view callback, and the
        // message is set on the first child of contentContainer.
        CustomSnackbar customSnackbar = new CustomSnackbar(context, parent, content, content);
        ((SnackbarContentLayout) customSnackbar.contentContainer.getChildAt(0)).getMessageView().setText(text);


        customSnackbar.duration = duration;

        return customSnackbar;
    }


    /**
     * Empty or null text hides the button and clears its listener; otherwise the listener is
     * wrapped before being set. hasAction is read by updateTimeout, so changing the action
     * afterwards does not alter a timeout already applied.
     */
    public final void setAction(String text, View.OnClickListener listener) {

        Button actionView = ((SnackbarContentLayout) contentContainer.getChildAt(0)).getActionView();

        if (!TextUtils.isEmpty(text)) {

            hasAction = true;
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            actionView.setOnClickListener(new com.mbridge.msdk.config.dynamic.baseview.cusview.a_2(2, this, listener));

        } else {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
            hasAction = false;
        }
    }


    // 更新超时
    public final void updateTimeout() {
        FirebaseMessaging2 instance = FirebaseMessaging2.getInstance();
        AccessibilityManager manager = this.accessibilityManager;

        int originalTimeoutMs = this.duration;
        int timeoutMs = originalTimeoutMs;

        // A duration of -2 is kept as is. Before API 29, -2 is also the result when an action is
        // shown and touch exploration is on.
        if (originalTimeoutMs != -2) {
            int FLAG_CONTENT_CONTROLS = 4;
            if (Build.VERSION.SDK_INT >= 29) {
                // From API 29 the platform recommends the timeout from the original value and
                // content flags: icons and text always, plus 4 for controls when an action is
                // present.
                timeoutMs =
                        manager.getRecommendedTimeoutMillis(
                                originalTimeoutMs,
                                (Build.VERSION.SDK_INT >= 29 ? AccessibilityManager.FLAG_CONTENT_ICONS : 0)
                                        | AccessibilityManager.FLAG_CONTENT_TEXT
                                        | (hasAction ? FLAG_CONTENT_CONTROLS : 0));
            } else {
                if (hasAction && manager.isTouchExplorationEnabled()) {
                    timeoutMs = -2;
                }
            }
        }

        SnackbarCallback callback = this.callback;

        Object lock = instance.lock;
        // In this method, the current and next records are only read or changed while holding the
        // instance lock.
        synchronized (lock) {
            // If this snackbar's callback is not current, it is queued as the next record. If it
            // is current, its timeout restarts with the new duration.
            if (!instance.isCurrent(callback)) {

                SnackbarRecord record = (SnackbarRecord) instance.nextRecord;
                // When the queued next record already refers to this callback, its duration is
                // updated instead of queueing a second record.
                if (record != null && record.viewRef.get() == callback) {
                    ((SnackbarRecord) instance.nextRecord).duration = timeoutMs;
                } else {
                    instance.nextRecord = new SnackbarRecord(timeoutMs, callback);
                }

                // With no current record, or when cancelling it with 4 returns false, the current
                // slot is cleared and the next record is shown straight away.
                if ((SnackbarRecord) (instance.currentRecord) == null || !instance.cancelLocked((SnackbarRecord) instance.currentRecord, 4)) {
                    instance.currentRecord = null;
                    instance.showNextLocked();
                }
            } else {
                ((SnackbarRecord) instance.currentRecord).duration = timeoutMs;
                ((Handler) instance.handler).removeCallbacksAndMessages((SnackbarRecord) instance.currentRecord);
                // This runs only after handler messages whose token is the current record are
                // removed, so an earlier message with that token cannot fire alongside the new
                // timeout.
                instance.scheduleTimeoutLocked((SnackbarRecord) instance.currentRecord);
            }
        }
    }



}
