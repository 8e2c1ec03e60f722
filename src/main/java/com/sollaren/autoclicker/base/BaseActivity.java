/*
 * Base screen that inflates the layout returned by each subclass's layoutId in onCreate and keeps
 * a map from view id to View, so repeated lookups of one id reach findViewById only until a
 * non-null view has been stored.
 */
package com.sollaren.autoclicker.base;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class BaseActivity extends AppCompatActivity {

    public abstract int layoutId();

    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
    }

    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = _$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            // A view that was not found is not stored, so each later call for that id tries
            // findViewById again.
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }
}
