/*
 * Frames a banner ad slot: its children, starting with a plain placeholder view, are drawn first,
 * and a shimmer drawable is painted over them while shimmerVisible is true. The constructor builds
 * the placeholder and shimmer colors from its arguments or from theme attributes. Attaching to a
 * window starts the shimmer, makes a fresh coroutine scope, raises the minimum height and launches
 * the ad load, deferring both to layout listeners until the view is laid out. Detaching stops the
 * shimmer, destroys the ad view and cancels the scope.
 */
package app.ads2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.telriro.ads.banner.PhShimmerBannerAdView;

import java.util.Iterator;

import adview.AdView2;
import app.startup.AppEnvironment;
import common.ErrorLogger;
import coroutines.CoroutineBuilders;
import dispatch.JobScope;
import dispatch.ScopeProvider;
import iterators.ViewChildIterator2;
import premium.ThemeAttrs;
import requests.AdRequest;
import views.VariableResolver;

public abstract class ShimmerFrameBase extends FrameLayout {
    public final Paint maskPaint;
    public final View placeholderView;
    public JobScope scope;
    public final com.facebook.shimmer.f_2 shimmerDrawable;
    public boolean shimmerVisible;

    public ShimmerFrameBase(Context context, AttributeSet attributeSet, int defStyleAttr, Integer backgroundColor, Integer shimmerColor) {
        super(context, attributeSet, defStyleAttr);
        this.maskPaint = new Paint();
        com.facebook.shimmer.f_2 drawable = new com.facebook.shimmer.f_2();
        this.shimmerDrawable = drawable;
        this.shimmerVisible = true;
        // Cleared so FrameLayout does not skip drawing this view.
        setWillNotDraw(false);
        // Lets the drawable's invalidations reach this view, and verifyDrawable accepts it for the
        // same reason.
        drawable.setCallback(this);
        if (attributeSet == null) {
            setShimmer(new com.facebook.shimmer.b_2(0).x0());
        } else {
            TypedArray shimmerAttrs = context.obtainStyledAttributes(attributeSet, com.facebook.shimmer.a_2.a, 0, 0);
            try {
                // A true boolean at attribute index 4 selects the b_2(1) builder, otherwise
                // b_2(0), and y0 then reads the attributes into it.
                setShimmer((shimmerAttrs.hasValue(4) && shimmerAttrs.getBoolean(4, false) ? new com.facebook.shimmer.b_2(1) : new com.facebook.shimmer.b_2(0)).y0(shimmerAttrs).x0());
            } finally {
                // Recycled in finally so the TypedArray is released even if parsing throws.
                shimmerAttrs.recycle();
            }
        }
        // This is the initial scope, and onAttachedToWindow replaces it after a detach has
        // cancelled it.
        this.scope = CoroutineBuilders.newScope(ErrorLogger.combine(CoroutineBuilders.newJob(), ScopeProvider.mainDispatcher.immediate()));
        View view = new View(context);
        this.placeholderView = view;
        TypedArray colorAttrs = context.obtainStyledAttributes(attributeSet, ThemeAttrs.attrsC);
        // Explicit constructor colors take priority, and otherwise theme indexes 0 and 1 supply
        // the placeholder and shimmer colors.
        int color = backgroundColor != null ? backgroundColor.intValue() : colorAttrs.getColor(0, -1);
        int color2 = shimmerColor != null ? shimmerColor.intValue() : colorAttrs.getColor(1, -3355444);
        view.setBackgroundColor(color);
        // This final setShimmer replaces what the attributes configured, so the shimmer always
        // ends up from b_2(1) with these colors. For example, config.e 0x80FFFFFF with color
        // 0xFF112233 gives 0x80112233.
        com.facebook.shimmer.c_2 builder = new com.facebook.shimmer.b_2(1);
        com.facebook.shimmer.d_2 config = (com.facebook.shimmer.d_2) builder.b;
        // Keep the configured alpha, take the RGB of the placeholder color
        config.e = (config.e & (-16777216)) | (color & 16777215);
        config.d = color2;
        setShimmer(builder.x0());
        colorAttrs.recycle();
        // The placeholder starts at zero size, and onSizeChanged later posts a resize task with
        // the frame's new dimensions.
        addView(view, new FrameLayout.LayoutParams(0, 0));
    }

    // Destroys the loaded ad and removes every child except the placeholder
    public static final void access$clearAdViews(ShimmerFrameBase shimmerFrameBase) {
        // Reading adView needs this instance to be a PhShimmerBannerAdView, otherwise the cast
        // throws.
        AdView2 adView2 = ((PhShimmerBannerAdView) shimmerFrameBase).adView;
        if (adView2 != null) {
            adView2.destroy();
        }
        Iterator it = VariableResolver.children(shimmerFrameBase).iterator();
        while (true) {
            ViewChildIterator2 childIterator = (ViewChildIterator2) it;
            if (!childIterator.hasNext()) {
                return;
            }
            View child = (View) childIterator.next();
            // Every child except the placeholder is removed, so the placeholder survives each
            // clear.
            if (!child.equals(shimmerFrameBase.placeholderView)) {
                shimmerFrameBase.removeView(child);
            }
        }
    }

    public static final int access$getMinHeightOf(ShimmerFrameBase shimmerFrameBase) {
        return shimmerFrameBase.getMinHeightInternal();
    }

    private final int getMinHeightInternal() {
        // Premium users get no minimum height, so the slot can collapse to zero, while others get
        // the subclass value.
        return AppEnvironment.getPremiumHelper().state.isPremium() ? 0 : getMinHeight();
    }

    public abstract Object loadAd(AdRequest adRequest);

    /**
     * Installs a config on the drawable. The mask mode follows config.p, the animator is rebuilt
     * while keeping its running state, and the layer type follows config.n. A null config skips
     * the animator rebuild and removes the layer.
     */
    public final void setShimmer(com.facebook.shimmer.d_2 shimmer) {
        com.facebook.shimmer.f_2 drawable = this.shimmerDrawable;
        drawable.f = shimmer;
        if (shimmer != null) {
            drawable.b.setXfermode(new PorterDuffXfermode(drawable.f.p ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_IN));
        }
        drawable.b();
        if (drawable.f != null) {
            ValueAnimator animator = drawable.e;
            boolean wasStarted = false;
            if (animator != null) {
                wasStarted = animator.isStarted();
                drawable.e.cancel();
                drawable.e.removeAllUpdateListeners();
            }
            com.facebook.shimmer.d_2 config = drawable.f;
            // The animator runs from 0 to t/s + 1 over s + t milliseconds, so with s 1000 and t
            // 500 it goes from 0 to 1.5 over 1500 ms.
            ValueAnimator newAnimator = ValueAnimator.ofFloat(0.0f, (config.t / config.s) + 1.0f);
            drawable.e = newAnimator;
            newAnimator.setRepeatMode(drawable.f.r);
            drawable.e.setRepeatCount(drawable.f.q);
            ValueAnimator currentAnimator = drawable.e;
            com.facebook.shimmer.d_2 currentConfig = drawable.f;
            currentAnimator.setDuration(currentConfig.s + currentConfig.t);
            drawable.e.addUpdateListener(drawable.a);
            // A running shimmer restarts on the new animator, while a stopped one stays stopped
            // until startShimmer.
            if (wasStarted) {
                drawable.e.start();
            }
        }
        drawable.invalidateSelf();
        if (shimmer != null && shimmer.n) {
            // Type 2 is a hardware layer that uses maskPaint, and type 0 removes the layer.
            setLayerType(2, this.maskPaint);
        } else {
            setLayerType(0, null);
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // The shimmer is drawn after the children so it covers them.
        super.dispatchDraw(canvas);
        if (this.shimmerVisible) {
            this.shimmerDrawable.draw(canvas);
        }
    }

    public abstract int getMinHeight();

    @Override
    public final void onAttachedToWindow() {
        // startShimmer also makes the FrameLayout attach call, so that call runs here once per
        // attach.
        startShimmer();
        // A new scope is made on each attach because onDetachedFromWindow cancels the previous
        // one.
        this.scope = CoroutineBuilders.newScope(ErrorLogger.combine(CoroutineBuilders.newJob(), ScopeProvider.mainDispatcher.immediate()));
        // Before the first layout, or with a layout pending, a listener applies the minimum height
        // later. Otherwise it is set now and never lowers an existing minimum.
        if (!isLaidOut() || isLayoutRequested()) {
            addOnLayoutChangeListener(new DeferredLayoutListener(this, 0));
        } else {
            setMinimumHeight(Integer.max(getMinHeightInternal(), getMinimumHeight()));
        }
        // The ad load is likewise handed to a layout listener, or launched at once on the main
        // dispatcher in the current scope.
        if (!isLaidOut() || isLayoutRequested()) {
            addOnLayoutChangeListener(new DeferredLayoutListener(this, 1));
        } else {
            CoroutineBuilders.launch(this.scope, ScopeProvider.mainDispatcher, null, new LoadAdCoroutine(this, null, 1), 2);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // stopShimmer also makes the FrameLayout detach call.
        stopShimmer();
        AdView2 adView2 = ((PhShimmerBannerAdView) this).adView;
        if (adView2 != null) {
            adView2.destroy();
        }
        // Cancelling the scope stops an ad load that is still running.
        CoroutineBuilders.cancel(this.scope, null);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        // The bounds follow the frame so the shimmer spans its full width and height.
        this.shimmerDrawable.setBounds(0, 0, width, height);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // Same-size calls are ignored, and a real change is handled by a posted task that runs
        // after this callback returns.
        if (width == oldWidth && height == oldHeight) {
            return;
        }
        post(new ResizeViewTask(this, width, height));
    }

    @Override
    public final boolean verifyDrawable(Drawable who) {
        // Without this check, invalidations from shimmerDrawable would not redraw the view.
        return super.verifyDrawable(who) || who == this.shimmerDrawable;
    }

    public final void startShimmer() {
        super.onAttachedToWindow();
        this.shimmerDrawable.a();
    }

    public final void stopShimmer() {
        super.onDetachedFromWindow();
        com.facebook.shimmer.f_2 drawable = this.shimmerDrawable;
        ValueAnimator animator = drawable.e;
        // There is nothing to cancel when no animator exists yet or when it is not running.
        if (animator == null || !animator.isStarted()) {
            return;
        }
        drawable.e.cancel();
    }
}
