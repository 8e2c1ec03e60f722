package overlay

import android.widget.PopupMenu
import app.menu.MenuItem as MenuAction
import com.sollaren.autoclicker.R

/**
 * The combine widget's buttons (TouchInterceptor taps): 0 play/pause (start when idle, pause while
 * playing, resume when paused), 1 stop, 2 the menu popup, whose choice goes to the bus's commands
 * as MenuAction(id) (CombineEventHandler kind 1: 0 select recordings, 1 edit combination,
 * 2 open the app, 3 turn off).
 */
class OptionsPopupAction(val host: CombineWidget, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> when (CombineWidget.state) {
                2 -> host.controller.pause()
                3 -> host.controller.resume()
                else -> host.controller.start()
            }
            1 -> host.controller.stop()
            else -> {
                val popup = PopupMenu(host.appContext, host.binding.menuButton)
                popup.menu.add(0, 0, 0, R.string.select_recordings)
                popup.menu.add(0, 1, 1, R.string.combine_menu_edit)
                popup.menu.add(0, 2, 2, R.string.combine_menu_open_app)
                popup.menu.add(0, 3, 3, R.string.combine_menu_turn_off)
                popup.setOnMenuItemClickListener {
                    host.eventBus.commands.onNext(MenuAction(it.itemId))
                    true
                }
                popup.show()
            }
        }
    }
}
