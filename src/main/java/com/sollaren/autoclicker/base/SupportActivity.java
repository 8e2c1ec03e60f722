/*
 * Base activity that inflates the layout whose id each subclass returns from layoutId, and keeps a
 * lazily created map from view id to view so repeated lookups can skip findViewById.
 */
package com.sollaren.autoclicker.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

public abstract class SupportActivity extends AppCompatActivity {
    private HashMap viewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    public View _$_findCachedViewById(int id) {
        // The map is created on the first lookup, so clearing before any lookup does nothing.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cachedView = (View)this.viewCache.get(id);
        View view = cachedView;
        // A null result is stored too, but a stored null reads back as a miss, so an id with no
        // view is searched again on every call.
        if (cachedView == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    public abstract int layoutId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(this.layoutId());
    }
}
