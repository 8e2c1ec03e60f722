// Stands in for the app's copy of DuoDrawerLayout (nl.psdcompany duo-navigation-drawer, not served):
// only the members the main screen calls, handed on to androidx DrawerLayout (start drawer).
package com.sollaren.autoclicker.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class DuoDrawerLayout2 extends DrawerLayout {
    private float offset;

    public DuoDrawerLayout2(Context context) {
        this(context, null);
    }

    public DuoDrawerLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                offset = slideOffset;
            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                offset = 1f;
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                offset = 0f;
            }
        });
    }

    /** 0 when closed, 1 when fully open. */
    public float getOffset() {
        return isDrawerOpen(GravityCompat.START) ? 1f : offset;
    }

    /** Opens the start drawer at once (the slide is drawn frame by frame, which a test host never does). */
    @Override
    public void open() {
        openDrawer(GravityCompat.START, false);
    }

    @Override
    public void close() {
        closeDrawer(GravityCompat.START, false);
    }

    public void toggle() {
        if (isDrawerOpen(GravityCompat.START)) {
            close();
        } else {
            open();
        }
    }
}
