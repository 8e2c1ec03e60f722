/*
 * Runnable that stores a new volume in the shared VolumeState and sends it to each web session
 * through the JavaScript bridge.
 */
package app.volume;

import androidx.lifecycle.i0_2;

import bridge.VolumeState;
import bridge.VolumeStates;
import bridge.WebBridge;

import java.util.Collections;
import java.util.Iterator;

import session.WebSession;

import target.WebTarget;

public final class VolumeSyncTask implements Runnable {

    public final i0_2 holder;
    public final float volume;

    public VolumeSyncTask(i0_2 holder, float volume) {
        this.holder = holder;
        this.volume = volume;
    }

    @Override
    public final void run() {
        // The holder's c field carries the VolumeObserver whose state is updated.
        VolumeState volumeState = ((VolumeObserver) this.holder.c).state;
        float f = this.volume;
        volumeState.volume = f;
        // Fallback so the session loop below never reads from a null states object.
        if (volumeState.states == null) {
            volumeState.states = VolumeStates.DEFAULT;
        }
        // Push the new device volume to every registered web session.
        Iterator it =
                Collections.unmodifiableCollection(volumeState.states.sessions).iterator();
        while (it.hasNext()) {
            WebSession webSession = ((WebTarget) it.next()).session;
            // Each call passes the volume and that session's device id to the page's
            // setDeviceVolume function.
            WebBridge.instance.callJs(
                    webSession.webView(),
                    "setDeviceVolume",
                    new Object[] {Float.valueOf(f), webSession.deviceId});
        }
    }
}
