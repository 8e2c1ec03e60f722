/*
 * Hands out heartbeat work as Tasks run on the supplied executor, gated by a check on the context.
 * getHeartBeatInfo yields an already-completed task holding an empty string when that check fails,
 * and otherwise runs an ActionSetSource built on this controller. flushHeartBeats runs an
 * IndexedCallable built on this controller, but only when heartBeatDates is non-empty and the same
 * check passes.
 */
package heartbeat;

import android.content.Context;

import androidx.work.f0_2;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import actionsets.ActionSetSource;

import java.util.Set;
import java.util.concurrent.Executor;

import app.reporting.LazyValue;
import common.StorageFactory;
import inject.ValueProvider;
import tasks.IndexedCallable;

public final class HeartBeatController implements HeartBeatInfoSource, RecordSettingsProvider {

    /** The application context. */
    public final Context context;

    public final Executor executor;

    /**
     * Wraps a StorageFactory made from the context and app name passed to the constructor inside a
     * LazyValue.
     */
    public final LazyValue service;

    public final Set heartBeatDates;

    public final ValueProvider storage;



    public HeartBeatController(
            Context context,
            String firebaseAppName,
            Set set,
            ValueProvider storage,
            Executor executor) {
        this.service = new LazyValue(new StorageFactory(context, firebaseAppName));
        this.heartBeatDates = set;
        this.executor = executor;
        this.storage = storage;
        this.context = context;
    }

    public final Task getHeartBeatInfo() {
        if (!f0_2.Q(this.context)) {
            return Tasks.forResult("");
        } else {
            ActionSetSource heartBeatTask = new ActionSetSource(this, 2);

            return Tasks.call(executor, heartBeatTask);
        }
    }

    public final void flushHeartBeats() {
        // size() <= 0 means the set is empty; this branch and the next only create a completed
        // task and start no work.
        if (this.heartBeatDates.size() <= 0) {
            Tasks.forResult(null);
        } else if (!f0_2.Q(this.context)) {
            Tasks.forResult(null);
        } else {
            IndexedCallable flushTask = new IndexedCallable(this, 6);
            Tasks.call(this.executor, flushTask);
        }
    }




}
