/*
 * Watches content changes and hands volume checks to one background thread. onChange sets the
 * pending flag so that a burst of notifications queues at most one task, an i0_2 built with this
 * observer.
 */
package app.volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import androidx.lifecycle.i0_2;

import bridge.VolumeState;

import graphics.GradientFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class VolumeObserver extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public final AtomicReference lastVolume;
    public final AtomicBoolean pending;
    public final ExecutorService executor;
    public final GradientFactory settings;
    public final VolumeState state;
    public final Handler handler;

    public VolumeObserver(Handler handler, Context context, GradientFactory gradientFactory, VolumeState volumeState) {
        super(handler);
        // Starts at -1.0f, a level no audio stream volume takes.
        this.lastVolume = new AtomicReference(Float.valueOf(-1.0f));
        this.pending = new AtomicBoolean(false);
        // One worker thread, so submitted checks never run at the same time.
        this.executor = Executors.newSingleThreadExecutor();
        this.handler = handler;
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService("audio");
        this.settings = gradientFactory;
        this.state = volumeState;
    }

    @Override
    public final void onChange(boolean z) {
        // Only one volume check is queued at a time.
        if (this.pending.getAndSet(true)) {
            return;
        }
        this.executor.submit(new i0_2(this, 2));
    }
}
