/*
 * Deferred panel work posted to a view's message queue: code 0 scrolls the log list to its newest
 * row, and any other code refilters the list.
 */
package app.debug;

import androidx.recyclerview.widget.RecyclerView;

public final class DebugPanelRunnable implements Runnable {
    public final int action;
    public final DebugPanelView panel;

    public DebugPanelRunnable(DebugPanelView debugPanelView, int action) {
        this.action = action;
        this.panel = debugPanelView;
    }

    @Override
    public final void run() {
        // 0: scroll to the last entry, otherwise refresh the list unless minimized
        switch (action) {
            case 0:
                // Runs after applyFilter posts it, so the scroll targets the last index of the
                // list just submitted, for example position 9 for ten rows.
                DebugPanelView debugPanelView = panel;
                ((RecyclerView) debugPanelView.binding.logsList)
                        .scrollToPosition(debugPanelView.adapter.getItemCount() - 1);
                return;
            default:
                DebugPanelView debugPanelView2 = panel;
                // While minimized the content is hidden, so the refresh is skipped; expanding
                // calls applyFilter itself.
                if (!debugPanelView2.minimized) {
                    debugPanelView2.applyFilter();
                    return;
                }
                return;
        }
    }
}
