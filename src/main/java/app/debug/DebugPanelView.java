/*
 * A draggable overlay that lists debug log entries split into analytics, network and ads tabs,
 * with a text filter and collapse, clear and export buttons. The constructor inflates the layout
 * and wires each button to a DebugPanelClickListener code. Every refresh path ends in applyFilter,
 * which filters by tab and by title text and submits the result to the adapter. While attached,
 * the panel runs a coroutine scope and sits in the data source's listener list, so clear-all can
 * reach it. Both of these are undone on detach.
 */
package app.debug;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.c0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.f0_2;

import bt.ScopeProvider;

import cm.WidgetActionBinding;

import com.sollaren.autoclicker.R;

import et.ContextElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import km.TextWatcherAdapter;

import le.ErrorLogger;

import app.startup.AppEnvironment;

import mp.ListUtils;

import td.ViewTouchListener;

import ts.StringUtils;

import ws.CoroutineBuilders;
import ws.Dispatcher;
import ws.Dispatchers;

import zs.CoroutineScope;
import zs.CoroutineScopes;

public final class DebugPanelView extends FrameLayout implements LogListener {

    public static final int INITIAL_VALUE = 0;
    public final LogAdapter adapter;
    public final WidgetActionBinding binding;
    public final CoroutineScope scope;
    /**
     * Expanded size last given to setSizeAndMargins; expanding restores it, and both stay 0 until
     * that call.
     */
    public int width;
    public int height;
    /**
     * Starts on ANALYTICS; the tab listeners change it only when it differs.
     */
    public DebugTab selectedTab;
    public boolean minimized;
    /**
     * Tracks only show and hide calls, not visibility changes made by other code.
     */
    public boolean visible;
    public float dragStartX;
    public float dragStartY;

    /**
     * Created fresh on every attach and cancelled and nulled on detach, so it is non-null only
     * while attached.
     */
    public bt.CoroutineScope collectJob;
    /**
     * Source this panel registers with as a listener; applyFilter reads its entries from the app
     * environment instead.
     */
    public DebugDataSource debugDataManager;

    /**
     * Each lookup below is null-checked in turn, and i is set to the ID about to be looked up. If
     * any result is null, control falls out of the nesting to the throw, which names that
     * resource.
     */
    public DebugPanelView(Context context) {
        super(context, null);
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_debug_mode, this, false);
        addView(root);
        int i = R.id.btnAds;
        RadioButton adsButton = (RadioButton) f0_2.w(R.id.btnAds, root);
        if (adsButton != null) {
            i = R.id.btnAnalytic;
            RadioButton analyticButton = (RadioButton) f0_2.w(R.id.btnAnalytic, root);
            if (analyticButton != null) {
                i = R.id.btnClearAll;
                Button clearAllButton = (Button) f0_2.w(R.id.btnClearAll, root);
                if (clearAllButton != null) {
                    i = R.id.btnExportAll;
                    Button exportAllButton = (Button) f0_2.w(R.id.btnExportAll, root);
                    if (exportAllButton != null) {
                        i = R.id.btnNetwork;
                        RadioButton networkButton = (RadioButton) f0_2.w(R.id.btnNetwork, root);
                        if (networkButton != null) {
                            i = R.id.collapse_expand_button;
                            Button collapseExpandButton = (Button) f0_2.w(R.id.collapse_expand_button, root);
                            if (collapseExpandButton != null) {
                                i = R.id.content;
                                ConstraintLayout content = (ConstraintLayout) f0_2.w(R.id.content, root);
                                if (content != null) {
                                    i = R.id.edtFilter;
                                    EditText filterEditText = (EditText) f0_2.w(R.id.edtFilter, root);
                                    if (filterEditText != null) {
                                        i = R.id.header_row;
                                        LinearLayout headerRow = (LinearLayout) f0_2.w(R.id.header_row, root);
                                        if (headerRow != null) {
                                            i = R.id.logsList;
                                            RecyclerView logsList = (RecyclerView) f0_2.w(R.id.logsList, root);
                                            if (logsList != null) {
                                                i = R.id.sections;
                                                RadioGroup sections = (RadioGroup) f0_2.w(R.id.sections, root);
                                                if (sections != null) {
                                                    // header_row and sections are required to exist but
                                                    // are not kept in the binding.
                                                    binding = new WidgetActionBinding(
                                                            (LinearLayout) root,
                                                            adsButton,
                                                            analyticButton,
                                                            clearAllButton,
                                                            exportAllButton,
                                                            networkButton,
                                                            collapseExpandButton,
                                                            content,
                                                            filterEditText,
                                                            logsList);
                                                    adapter = new LogAdapter();
                                                    selectedTab = DebugTab.ANALYTICS;
                                                    scope = CoroutineScopes.create("");
                                                    // Alpha 200 of 255 leaves the expanded panel about
                                                    // 78 percent opaque black.
                                                    setBackgroundColor(Color.argb(200, 0, 0, 0));
                                                    setClickable(true);
                                                    setFocusable(true);
                                                    logsList.setLayoutManager(new LinearLayoutManager(1));
                                                    logsList.setAdapter(adapter);
                                                    // Codes match DebugPanelClickListener: 0 collapse, 1
                                                    // clear, then 2, 3 and 4 for the analytics, network
                                                    // and ads tabs.
                                                    collapseExpandButton.setOnClickListener(new DebugPanelClickListener(this, 0));
                                                    clearAllButton.setOnClickListener(new DebugPanelClickListener(this, 1));
                                                    exportAllButton.setOnClickListener(new com.mbridge.msdk.config.dynamic.baseview.cusview.a_2(7, this, context));
                                                    analyticButton.setOnClickListener(new DebugPanelClickListener(this, 2));
                                                    networkButton.setOnClickListener(new DebugPanelClickListener(this, 3));
                                                    adsButton.setOnClickListener(new DebugPanelClickListener(this, 4));

                                                    filterEditText.addTextChangedListener(new TextWatcherAdapter(this, 6));

                                                    this.setOnTouchListener(new ViewTouchListener(this, 2));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup above returned null; i still holds that view's ID.
        String str = root.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(str));
    }

    /**
     * Static entry point used by click code 0 to flip the current state.
     */
    public static void toggleMinimized(DebugPanelView panel) {
        panel.setMinimized(!panel.minimized);
    }

    /**
     * The flag is stored first. Without layout params, for example before the view is added to a
     * parent, nothing else changes, so the content visibility and button label can disagree with
     * the flag.
     */
    private final void setMinimized(boolean minimized) {
        this.minimized = minimized;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            return;
        }
        WidgetActionBinding binding = this.binding;
        if (this.minimized) {
            ((ConstraintLayout) binding.content).setVisibility(View.GONE);
            ((Button) binding.collapseButton).setText("Expand");
            // -2 is WRAP_CONTENT, shrinking the panel to its header row while the content is GONE.
            params.width = -2;
            params.height = -2;
            // Minimized uses an indigo tint at the same alpha, so the collapsed bar stands out
            // from the dark expanded panel.
            setBackgroundColor(Color.argb(200, 63, 81, 181));
        } else {
            ((ConstraintLayout) binding.content).setVisibility(View.VISIBLE);
            ((Button) binding.collapseButton).setText("Collapse");
            // Restores the size saved by setSizeAndMargins; if it was never called, both are 0.
            params.width = width;
            params.height = height;
            setBackgroundColor(Color.argb(200, 0, 0, 0));
            // The list is refreshed on expand because refreshes posted while minimized were
            // skipped.
            applyFilter();
        }
        setLayoutParams(params);
    }

    /**
     * Converts 16 dp to pixels and truncates; density 2.75 gives 44, and density 1.5 gives 24.
     */
    public final int dpToPx() {
        return (int) (16 * getResources().getDisplayMetrics().density);
    }

    public final void hide() {
        setVisibility(View.GONE);
        visible = false;
    }

    public final boolean isPanelVisible() {
        return visible;
    }

    /**
     * Posted rather than run directly, so a listener callback from any thread turns into a refresh
     * on the UI thread.
     */
    public final void scheduleRefresh() {
        this.post(new DebugPanelRunnable(this, 1));
    }

    /**
     * Saves the size so a later expand can restore it, then replaces the params with fresh
     * FrameLayout params. Any earlier margins are dropped unless passed again.
     */
    public final void setSizeAndMargins(int newWidth, int newHeight, int leftMargin, int topMargin) {
        this.width = newWidth;
        this.height = newHeight;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(newWidth, newHeight);
        params.leftMargin = leftMargin;
        params.topMargin = topMargin;
        setLayoutParams(params);
    }

    /**
     * Showing always expands the panel.
     */
    public final void show() {
        setVisibility(View.VISIBLE);
        this.visible = true;
        setMinimized(false);
        // setMinimized(false) always clears the flag, so this refilter runs even when setMinimized
        // returned early for lack of layout params.
        if (minimized) {
            return;
        }
        applyFilter();
    }

    public final DebugDataSource getDebugDataManager$premium_helper_5_3_3_billing_fix_release() {
        return debugDataManager;
    }

    /**
     * Rebuilds the visible list in two passes: entries whose category matches selectedTab, then
     * those whose title contains the trimmed filter text.
     */
    public final void applyFilter() {
        com.telriro.premiumhelper.a_2.O.getClass();
        // The entries come from the app environment's debug state, not from the debugDataManager
        // field.
        DebugDataManager dataManager = (DebugDataManager) AppEnvironment.getPremiumHelper().debugState.getValue();
        List filteredList;
        // entries of the selected tab
        switch (selectedTab) {
            case ANALYTICS:
                {
                    Iterable entries = dataManager.entries;
                    ArrayList matching = new ArrayList<>();
                    for (Object element : entries) {
                        if (((LogEntry) element).category == LogCategory.ANALYTICS) {
                            matching.add(element);
                        }
                    }
                    filteredList = ListUtils.toList(matching);
                    break;
                }
            case NETWORK:
                {
                    Iterable entries = dataManager.entries;
                    ArrayList matching = new ArrayList<>();
                    for (Object element : entries) {
                        if (((LogEntry) element).category == LogCategory.NETWORK) {
                            matching.add(element);
                        }
                    }
                    filteredList = ListUtils.toList(matching);
                    break;
                }
            case ADS:
                {
                    Iterable entries = dataManager.entries;
                    ArrayList matching = new ArrayList<>();
                    for (Object element : entries) {
                        if (((LogEntry) element).category == LogCategory.ADS) {
                            matching.add(element);
                        }
                    }
                    filteredList = ListUtils.toList(matching);
                    break;
                }
            default:
                // Reached only by a DebugTab constant that has no case above.
                throw new c0_2(false, 7);
        }

        WidgetActionBinding binding = this.binding;
        // Trimmed so that spaces typed around the query do not stop entries from matching.
        String query = StringUtils.trim(((EditText) binding.filterInput).getText().toString()).toString();

        // keep only entries whose title contains the filter text
        Iterable iterable = (Iterable) filteredList;
        ArrayList filtered = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (StringUtils.contains(((LogEntry) element).title, query, false)) {
                filtered.add(element);
            }
        }

        // The scroll is posted after the submit, so it runs later and targets the newly submitted
        // list's last row.
        adapter.submitList(filtered);
        ((RecyclerView) binding.logsList).post(new DebugPanelRunnable(this, 0));
    }

    /**
     * Builds a new coroutine scope on each attach and launches a collector in it. It then joins
     * the data source's listeners so clear-all reaches this panel.
     */
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Dispatcher defaultDispatcher = CoroutineBuilders.createDispatcher();
        ContextElement contextElement = Dispatchers.defaultContext;
        this.collectJob = CoroutineBuilders.createScope(ErrorLogger.combine(defaultDispatcher, ScopeProvider.dispatcher));
        CoroutineBuilders.launch(this.collectJob, null, null, new androidx.room.l(this, null, 19), 3);
        DebugDataSource dataManager = this.debugDataManager;
        // debugDataManager must be set before attach; otherwise the panel is never registered and
        // clear-all will not refresh it.
        if (dataManager != null) {
            ((DebugDataManager) dataManager).listeners.add(this);
        }
        if (minimized) {
            return;
        }
        // A minimized panel waits for expand to refilter.
        applyFilter();
    }

    /**
     * Undoes onAttachedToWindow in reverse: the scope is cancelled and cleared, then the panel
     * leaves the listener list. Posted refreshes therefore stop reaching a detached panel.
     */
    public final void onDetachedFromWindow() {
        bt.CoroutineScope scope = this.collectJob;
        if (scope != null) {
            CoroutineBuilders.cancel(scope, null);
        }
        this.collectJob = null;
        DebugDataSource dataManager = this.debugDataManager;
        // Removes from whatever source is set now; replacing the source while attached leaves the
        // panel registered with the old one.
        if (dataManager != null) {
            ((DebugDataManager) dataManager).listeners.remove(this);
        }
        super.onDetachedFromWindow();
    }

    /**
     * Must be called before attach to be registered; the value is used only for listener
     * registration and clear-all.
     */
    public final void setDebugDataManager$premium_helper_5_3_3_billing_fix_release(
            DebugDataSource debugDataManager) {
        this.debugDataManager = debugDataManager;
    }
}
