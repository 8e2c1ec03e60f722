package slider;

import android.animation.ValueAnimator;

import com.yandex.div.internal.widget.slider.SliderView;

/**
 * Forwards each animator update, together with the slider, to SliderView.a for kind 0 or to
 * SliderView.b for any other kind.
 */
public final class SliderAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final SliderView slider;

    public SliderAnimatorListener(SliderView slider, int kind) {
        this.kind = kind;
        this.slider = slider;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (this.kind) {
            case 0:
                SliderView.a(this.slider, valueAnimator);
                break;
            default:
                SliderView.b(this.slider, valueAnimator);
        }

    }
}
