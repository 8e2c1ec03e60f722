/*
 * Handles clicks for many screens through one listener class, where actionType picks the
 * behaviour. The three stored objects are untyped, and each branch casts them to the types it
 * needs, so a caller must pair an actionType with matching objects or the click ends in a
 * ClassCastException. Dialog branches read an input or a checked radio button, hand the result to
 * a callback and dismiss. Other branches open popup menus, act on a tapped list row, send a
 * support message, or pass a selection on and close a popup window.
 */
package app.ui

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.e1_2
import androidx.room.o0_2
import app.combine.CombineResultHandler
import app.debug.DebugDataManagerImpl
import app.events.MappingMode
import app.ui.callbacks.DialogShowHandler
import app.widget.manual.SettingsDialogCallback
import appbindings.DialogEditBinding
import appbindings.DialogLayoutBinding
import appbindings.MenuAnchorBinding
import com.sollaren.autoclicker.R
import com.sollaren.autoclicker.database.combine.CombineSettings
import com.sollaren.autoclicker.database.manual.ManualSettings
import com.sollaren.autoclicker.database.record.RecordSettings
import com.sollaren.autoclicker.service.ManualSettingsLoadActivity
import com.sollaren.autoclicker.service.combine.CombinationActivity
import com.sollaren.autoclicker.service.combine.CombinedRecordingsActivity
import com.telriro.premiumhelper.support.ContactSupportActivity
import com.telriro.premiumhelper.ui.settings.PHSettingsActivity
import com.telriro.premiumhelper.ui.settings.secret.PhSecretSettingsActivity
import com.telriro.premiumhelper.ui.settings.secret.SecretSettingsHandler
import coroutinecontext.EmptyContext
import coroutines.CoroutineBuilders
import functions.Consumer2
import kotlin.jvm.internal.v_2
import app.timeout.SwitchLambda
import logsactions.LogsActionHandler
import logsadapter.ItemViewHolder
import overlay.MenuItemClickHandler
import overlayitems.SelectedItem
import phbindings.DialogBinding
import premium.ConsumeAllCoroutine
import premiumaccess.PremiumHelperProvider
import rxbridge.RxCoroutines
import rxfunctions.ErrorConsumers
import rxlambdas.ConsumerAdapter
import scheduling.IoScheduler
import schedulers.UiScheduler
import secretsettings.SecretItemViewHolder
import secretsettings.SecretSettingsBase
import sendlogs.SendLogsFragment
import sendlogsjobs.SendLogsCoroutine
import settings.FeatureFlags
import settingsmodels.SecretSettingModel
import settingsmodels.SettingsItemModel

class MultiActionClickListener : View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 14 have their own branches and every other value
     * takes the last one.
     */
    val actionType: Int
    val host: Any
    val extra: Any
    val dialogOrView: Any

    /**
     * When the third argument is statically an AlertDialog, Kotlin picks this more specific
     * constructor, so the second argument lands in extra and the dialog in dialogOrView.
     */
    constructor(host: Any, extra: Any, dialog: AlertDialog, actionType: Int) {
        this.actionType = actionType
        this.host = host
        this.extra = extra
        this.dialogOrView = dialog
    }

    /**
     * Fills the same fields as above but takes dialogOrView second and extra third, so swapping
     * constructors without swapping arguments makes the casts in onClick fail.
     */
    constructor(host: Any, dialogOrView: Any, extra: Any, actionType: Int) {
        this.actionType = actionType
        this.host = host
        this.dialogOrView = dialogOrView
        this.extra = extra
    }

    /**
     * The clicked view is ignored and everything comes from the stored fields; in the dialog
     * branches the callback runs before dismiss, so the dialog is still open while it works.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            // Branches 0, 2 and 5 behave the same, except that 0 also closes without calling back
            // when the text is not a valid long. Empty or null input closes the dialog without
            // calling back. Otherwise the text is parsed with toLong and passed on before
            // dismissing.
            0 -> {
                val binding = host as DialogBinding
                val dialog = dialogOrView as AlertDialog
                val callback = extra as SettingsDialogCallback
                // The input is cast to EditText before reading, and a null Editable gives a null
                // string, which counts as empty.
                val text = (binding.input as EditText).text?.toString()
                // Example: "42" calls back with 42, while "12a" and "99999999999999999999" both
                // give null from toLongOrNull, the second because it overflows Long, so only
                // dismiss runs.
                if (!text.isNullOrEmpty() && text.toLongOrNull() != null) {
                    callback(text.toLong())
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                }
            }
            // Uses the same rule as branch 0, but the text comes from editText of a
            // DialogEditBinding and goes to a Consumer2.
            1 -> {
                val binding = host as DialogEditBinding
                val dialog = dialogOrView as AlertDialog
                val callback = extra as Consumer2
                val text = binding.editText.text?.toString()
                if (!text.isNullOrEmpty() && text.toLongOrNull() != null) {
                    callback.invoke(text.toLong())
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                }
            }
            2 -> {
                val binding = host as DialogBinding
                val dialog = dialogOrView as AlertDialog
                val callback = extra as SettingsDialogCallback
                val text = (binding.input as EditText).text?.toString()
                if (!text.isNullOrEmpty()) {
                    callback(text.toLong())
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                }
            }
            // The whole list is passed as given, with no filtering here.
            3 -> {
                val callback = host as CombineResultHandler
                val selectedItems = extra as ArrayList<*>
                val dialog = dialogOrView as AlertDialog
                callback.invoke(selectedItems)
                dialog.dismiss()
            }
            // The b field is read at click time, not when the listener is built.
            4 -> {
                val callback = host as Consumer2
                val ref = extra as v_2
                val dialog = dialogOrView as AlertDialog
                callback.invoke(ref.b)
                dialog.dismiss()
            }
            5 -> {
                val binding = host as DialogBinding
                val dialog = dialogOrView as AlertDialog
                val callback = extra as SettingsDialogCallback
                val text = (binding.input as EditText).text?.toString()
                if (!text.isNullOrEmpty()) {
                    callback(text.toLong())
                    dialog.dismiss()
                } else {
                    dialog.dismiss()
                }
            }
            6 -> {
                val binding = host as DialogLayoutBinding
                val callback = extra as DialogShowHandler
                val dialog = dialogOrView as AlertDialog
                // checkedRadioButtonId is -1 when nothing is checked, so no selection gives 2, the
                // same as any choice other than horizontal.
                val orientation = if (binding.radioGroup.checkedRadioButtonId == R.id.dialogOrientationRadioItemHorizontal) {
                    1
                } else {
                    2
                }
                callback.invoke(orientation)
                dialog.dismiss()
            }
            7 -> {
                val binding = host as DialogLayoutBinding
                val callback = extra as DialogShowHandler
                val dialog = dialogOrView as AlertDialog
                // Example: small gives 0.75 and medium 1.25, while a fourth button or no selection
                // falls through to 1.5.
                val scale = when (binding.radioGroup.checkedRadioButtonId) {
                    R.id.dialogSizeRadioItemSmall -> 0.75
                    R.id.dialogSizeRadioItemNormal -> 1.0
                    R.id.dialogSizeRadioItemMedium -> 1.25
                    else -> 1.5
                }
                callback.invoke(scale)
                dialog.dismiss()
            }
            8 -> {
                val binding = host as DialogLayoutBinding
                val callback = extra as DialogShowHandler
                val dialog = dialogOrView as AlertDialog
                // Only the neutral option maps to NATURAL; any other checked id, or none, gives
                // ONE_TO_ONE.
                val option = if (binding.radioGroup.checkedRadioButtonId == R.id.dialogOptionNeutral) {
                    MappingMode.NATURAL
                } else {
                    MappingMode.ONE_TO_ONE
                }
                callback.invoke(option)
                dialog.dismiss()
            }
            9 -> {
                val activity = host as ContactSupportActivity
                val id = dialogOrView as String
                val url = extra as String
                // Sends the typed text together with the id and url captured at construction; here
                // dialogOrView holds the id and extra holds the url.
                PremiumHelperProvider.getInstance().supportHelper.sendMessage(
                    activity,
                    id,
                    url,
                    activity.messageInput.text.toString()
                )
                // The activity finishes right after sendMessage returns.
                activity.finish()
            }
            10 -> {
                val settingsBase = host as SecretSettingsBase
                // The row is found by the holder's adapter position at click time, so the list
                // must be the one backing that holder's adapter; the same host is also cast to
                // SecretSettingsHandler for its activity.
                val item = (dialogOrView as List<*>)[(extra as SecretItemViewHolder).adapterPosition] as SecretSettingModel
                val handler = settingsBase as SecretSettingsHandler
                // Branches match on the item id, and an id that matches none does nothing.
                when (item.id) {
                    PhSecretSettingsActivity.SecretItem.SEE_SETTINGS.id -> {
                        handler.activity.startActivity(Intent(handler.activity, PHSettingsActivity::class.java).apply {
                            // Takes thirty-one arguments, all null except the thirtieth, which is
                            // true; the resulting bundle becomes the started activity's extras.
                            putExtras(
                                FeatureFlags(
                                    null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, true, null
                                ).toBundle()
                            )
                        })
                    }
                    PhSecretSettingsActivity.SecretItem.CONSUME_ALL.id -> {
                        val premiumHelper = PremiumHelperProvider.getInstance()
                        // The error handler is installed only while o0_2.a is null, so later taps
                        // keep the first one and log nothing.
                        if (o0_2.a == null) {
                            premiumHelper.getLogger().info("PremiumHelper set an undelivered exceptions handler")
                            val errorHandler = SwitchLambda(premiumHelper, 5)
                            o0_2.a = ConsumerAdapter(errorHandler, 6)
                        }
                        val consumeAll = ConsumeAllCoroutine(premiumHelper, null, 0)
                        // The coroutine is wrapped in a single whose result is observed on
                        // UiScheduler and handed to a lambda holding the activity; errors go to
                        // ErrorConsumers.MISSING.
                        val single = RxCoroutines.rxSingle(EmptyContext.INSTANCE, consumeAll).observeOn(UiScheduler.get())
                        val activity = handler.activity
                        val onResult = SwitchLambda(activity, 9)
                        single.subscribe(ConsumerAdapter(onResult, 13), ErrorConsumers.MISSING)
                    }
                    PhSecretSettingsActivity.SecretItem.SEND_LOGS.id -> {
                        // The send-logs view is made visible before SendLogsFragment is placed
                        // into fragmentContainer.
                        handler.activity.binding.sendLogsView.visibility = View.VISIBLE
                        val transaction = androidx.fragment.app.a_2(handler.activity.supportFragmentManager)
                        transaction.e(SendLogsFragment(), R.id.fragmentContainer)
                        transaction.h(false)
                    }
                    PhSecretSettingsActivity.SecretItem.PH_VERSION.id -> {
                        // Copies a fixed version string as plain text and confirms with a short
                        // toast.
                        val clip = handler.activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        clip.setPrimaryClip(ClipData.newPlainText("Copied Text", "5.3.3-billing-fix"))
                        Toast.makeText(handler.activity, "PH Version copied to clipboard.", Toast.LENGTH_SHORT).show()
                    }
                    PhSecretSettingsActivity.SecretItem.PH_DEPENDENCIES.id -> {
                    }
                    PhSecretSettingsActivity.SecretItem.CRASH_LOG.id -> {
                        // Nothing catches this, so the exception leaves onClick.
                        throw RuntimeException("Test crash!")
                    }
                    PhSecretSettingsActivity.SecretItem.DEBUG_DATA_DIALOG.id -> {
                        // Toggles the debug overlay: a showing overlay is hidden and detached from
                        // the decor view, otherwise it is shown, attached and brought to front,
                        // and the data manager's enabled flag follows the new state.
                        val debugState = PremiumHelperProvider.getInstance().debugLifecycleCallbacks.value
                        val dataManager = debugState.dataManager
                        val overlayView = debugState.overlayView
                        // With no overlay view, this item does nothing.
                        if (overlayView != null) {
                            if (overlayView.showing) {
                                overlayView.hide()
                                // Removal happens only when the overlay's parent is this decor; if
                                // the activity reference is null or cleared, the view is only
                                // hidden, but enabled still turns false.
                                debugState.activityRef?.get()?.window?.decorView?.let { decor ->
                                    if (overlayView.parent == decor && decor is ViewGroup) {
                                        decor.removeView(overlayView)
                                    }
                                }
                                (dataManager as DebugDataManagerImpl).enabled = false
                            } else {
                                overlayView.show()
                                // The view is added only when the decor is not already its parent,
                                // so it is never added twice to it.
                                debugState.activityRef?.get()?.window?.decorView?.let { decor ->
                                    if (overlayView.parent != decor && decor is ViewGroup) {
                                        decor.addView(overlayView)
                                        overlayView.bringToFront()
                                    }
                                }
                                (dataManager as DebugDataManagerImpl).enabled = true
                            }
                        }
                    }
                }
            }
            11 -> {
                val activity = host as ManualSettingsLoadActivity
                val binding = dialogOrView as MenuAnchorBinding
                val settings = extra as ManualSettings
                // Offers rename, export and delete for one ManualSettings entry;
                // MenuItemClickHandler receives the activity, that entry and the value 0.
                val popupMenu = PopupMenu(activity, binding.anchor, Gravity.RIGHT).apply {
                    menu.add(activity.getString(R.string.rename))
                    menu.add(activity.getString(R.string.export))
                    menu.add(activity.getString(R.string.delete))
                }
                popupMenu.show()
                // The listener is set after show, which still works because item clicks arrive
                // only later.
                popupMenu.setOnMenuItemClickListener(MenuItemClickHandler(activity, settings, 0))
            }
            12 -> {
                val handler = host as LogsActionHandler
                // As in branch 10, the row comes from the holder's adapter position at click time.
                val item = (dialogOrView as List<*>)[(extra as ItemViewHolder).adapterPosition] as SettingsItemModel
                val fragment = handler.fragment as SendLogsFragment
                (fragment.binding.icon as ImageView).visibility = View.VISIBLE
                (fragment.binding.container as ConstraintLayout).visibility = View.VISIBLE
                (fragment.binding.icon as ImageView).setOnClickListener(
                    com.mbridge.msdk.config.dynamic.baseview.cusview.a_2(9, fragment, item)
                )
                val scope = e1_2.e(fragment)
                // SendLogsCoroutine for the tapped item is launched on IoScheduler.INSTANCE after
                // the icon and container are made visible.
                CoroutineBuilders.launch(scope, IoScheduler.INSTANCE, null, SendLogsCoroutine(fragment, item, null, 1), 2)
            }
            13 -> {
                val activity = host as CombinationActivity
                val view = dialogOrView as View
                val settings = extra as RecordSettings
                // The menu is anchored on the given view rather than a binding;
                // MenuItemClickHandler receives the RecordSettings entry and the value 2.
                val popupMenu = PopupMenu(activity, view, Gravity.RIGHT).apply {
                    menu.add(activity.getString(R.string.edit_repeat_count))
                    menu.add(activity.getString(R.string.edit_playback_speed))
                    menu.add(activity.getString(R.string.edit_repeat_delay))
                    menu.add(activity.getString(R.string.delete))
                }
                popupMenu.show()
                popupMenu.setOnMenuItemClickListener(MenuItemClickHandler(activity, settings, 2))
            }
            14 -> {
                val activity = host as CombinedRecordingsActivity
                val binding = dialogOrView as MenuAnchorBinding
                val settings = extra as CombineSettings
                // Offers four actions for one CombineSettings entry, handled by
                // MenuItemClickHandler with the value 3.
                val popupMenu = PopupMenu(activity, binding.anchor, Gravity.RIGHT).apply {
                    menu.add(activity.getString(R.string.edit))
                    menu.add(activity.getString(R.string.delete))
                    menu.add(activity.getString(R.string.export))
                    menu.add(activity.getString(R.string.create_launcher_shortcut))
                }
                popupMenu.show()
                popupMenu.setOnMenuItemClickListener(MenuItemClickHandler(activity, settings, 3))
            }
            else -> {
                // Any actionType outside 0 to 14 lands here: the selection is passed on first, and
                // the popup is dismissed only if it is still showing.
                val callback = host as Consumer2
                val item = dialogOrView as SelectedItem
                val popup = extra as PopupWindow
                callback.invoke(item)
                if (popup.isShowing) {
                    popup.dismiss()
                }
            }
        }
    }
}
