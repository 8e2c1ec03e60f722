/*
 * Static one-line wrappers over newer Android platform calls. They cover window-insets builder
 * setters, hardware rendering and bitmap wrapping, an ImageReader factory, a trace counter, audio
 * capture policy, the force-dark opt-out, and setting and clearing the notification delegate.
 * Every method takes its target object as an argument and makes one platform call with it, adding
 * at most fixed arguments.
 */
package app.compat;

import android.app.NotificationManager;
import android.graphics.Bitmap;
import android.graphics.HardwareRenderer;
import android.graphics.Insets;
import android.graphics.RecordingCanvas;
import android.hardware.HardwareBuffer;
import android.media.AudioAttributes;
import android.media.ImageReader;
import android.os.Trace;
import android.view.View;
import android.view.WindowInsets;

public abstract class ApiCompat {

    public static void setSystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static Bitmap wrapHardwareBuffer(HardwareBuffer hardwareBuffer) {
        // The bitmap is backed by the given buffer directly, and no color space is supplied.
        return Bitmap.wrapHardwareBuffer(hardwareBuffer, null);
    }

    public static HardwareRenderer.FrameRenderRequest setWaitForPresent(HardwareRenderer.FrameRenderRequest request) {
        // Waiting for present is always switched on, never off. The updated request is returned so
        // the call can be chained.
        return request.setWaitForPresent(true);
    }

    public static HardwareRenderer createHardwareRenderer() {
        return new HardwareRenderer();
    }

    // RGBA_8888, one image, usable for GPU sampling and color output.
    public static ImageReader createImageReader(int width, int height) {
        return ImageReader.newInstance(width, height, 1, 1, 768L);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder(WindowInsets windowInsets) {
        // The builder starts from the given insets, and the set-insets wrappers here override
        // individual inset types on it.
        return new WindowInsets.Builder(windowInsets);
    }

    public static void setTraceCounter(long value, String name) {
        // The parameters arrive value first, but Trace.setCounter takes the name first, so the two
        // are swapped here.
        Trace.setCounter(name, value);
    }

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        // Makes the Google Play services package the notification delegate.
        // clearNotificationDelegate undoes this by passing null.
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void syncAndDraw(HardwareRenderer.FrameRenderRequest request) {
        request.syncAndDraw();
    }

    public static void drawBitmap(RecordingCanvas canvas, Bitmap bitmap) {
        // Draws the bitmap at the canvas origin without a Paint.
        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
    }

    public static void setAllowedCapturePolicy(AudioAttributes.Builder builder, int policy) {
        builder.setAllowedCapturePolicy(policy);
    }

    public static void disableForceDark(View view) {
        // Stops the platform from recoloring this view automatically in dark theme.
        view.setForceDarkAllowed(false);
    }

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate(null);
    }

    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }

}
