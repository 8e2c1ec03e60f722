/*
 * Maps a button click on the debug panel to one panel action, chosen by the integer code given at
 * construction. DebugPanelView creates one instance per button. Code 0 toggles minimize, code 1
 * clears the log, and codes 2 to 4 switch the visible tab.
 */
package app.debug;

import android.view.View;

import java.util.Iterator;

public final class DebugPanelClickListener implements View.OnClickListener {

    /**
     * Fixed per button: 0 collapse, 1 clear, 2 analytics, 3 network, and anything else falls to
     * the ADS branch.
     */
    public final int action;
    public final DebugPanelView panel;

    public DebugPanelClickListener(DebugPanelView debugPanelView, int action) {
        this.action = action;
        this.panel = debugPanelView;
    }

    @Override
    public final void onClick(View view) {
        // 0: collapse/expand, 1: clear all logs, 2-4: select the analytics, network or ads tab
        switch (this.action) {
            case 0:
                DebugPanelView.toggleMinimized(this.panel);
                return;
            case 1:
                // When the panel has no data source set, clear does nothing at all, not even a
                // refresh.
                DebugDataSource debugDataSource = this.panel.debugDataManager;
                if (debugDataSource != null) {
                    DebugDataManager debugDataManager = (DebugDataManager) debugDataSource;
                    // The listener list is only notified after the entries are gone, so each
                    // refresh filters an empty list.
                    debugDataManager.entries.clear();
                    Iterator it = debugDataManager.listeners.iterator();
                    // Each listener only posts a refresh through scheduleRefresh, so the lists are
                    // redrawn later on the UI thread rather than inside this loop.
                    while (it.hasNext()) {
                        ((DebugPanelView) ((LogListener) it.next())).scheduleRefresh();
                    }
                    return;
                }
                return;
            case 2:
                DebugPanelView debugPanelView = this.panel;
                // Clicking the tab that is already selected skips applyFilter, so a redundant
                // click costs no refilter.
                if (debugPanelView.selectedTab != DebugTab.ANALYTICS) {
                    debugPanelView.selectedTab = DebugTab.ANALYTICS;
                    debugPanelView.applyFilter();
                    return;
                }
                return;
            case 3:
                DebugPanelView debugPanelView2 = this.panel;
                if (debugPanelView2.selectedTab != DebugTab.NETWORK) {
                    debugPanelView2.selectedTab = DebugTab.NETWORK;
                    debugPanelView2.applyFilter();
                    return;
                }
                return;
            default:
                DebugPanelView debugPanelView3 = this.panel;
                if (debugPanelView3.selectedTab != DebugTab.ADS) {
                    debugPanelView3.selectedTab = DebugTab.ADS;
                    debugPanelView3.applyFilter();
                    return;
                }
                return;
        }
    }
}
