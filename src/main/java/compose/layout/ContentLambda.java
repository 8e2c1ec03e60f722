package compose.layout;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;

import collections.Maps;

import composables.ComposableLambdas;

import coroutines2.UnitValue;

import defaults.UiDefaults;

import expressions.ExpressionEvaluator;

import functions.Combiner;

import java.util.Map;

import platform.ContextKeys;

import runtime.ComposerImpl;
import runtime.CompositionLocal;
import runtime.ServiceLocator;

/**
 * Holds two composable bodies chosen by variant. Variant 0 works out dark mode and provides it.
 * Any other value renders the layout with the merged variables.
 */
public final class ContentLambda implements Combiner {
    public final int variant;
    public final LayoutWithVariables layoutWithVariables;

    public ContentLambda(LayoutWithVariables layoutWithVariables, int variant) {
        this.variant = variant;
        this.layoutWithVariables = layoutWithVariables;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        switch (variant) {
            case 0:
                {
                    boolean darkMode = true;
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    // When the low two bits of changed equal 2, the composer may skip this body.
                    // The else branch then keeps the previous output of the group.
                    if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        CompositionLocal compositionLocal = BackgroundModifier.defaultVariables;
                        Boolean darkOverride = (Boolean) composerImpl.consume(compositionLocal);
                        if (darkOverride == null) {
                            // No explicit value provided: follow the system night mode
                            composerImpl.startReplaceGroup(448590434);
                            Configuration configuration = (Configuration) composerImpl.consume(ContextKeys.configuration);
                            // Mask 48 selects the night bits of uiMode (UI_MODE_NIGHT_MASK). Only
                            // 32 (night yes) keeps darkMode true; night-no and undefined give
                            // light mode.
                            if ((configuration.uiMode & 48) != 32) {
                                darkMode = false;
                            }
                            composerImpl.endReplaceGroup(false);
                        } else {
                            // Each branch opens its own replace group with a distinct key, even an
                            // empty one, so the slot layout stays consistent when the override
                            // appears or disappears.
                            composerImpl.startReplaceGroup(448589256);
                            composerImpl.endReplaceGroup(false);
                            darkMode = darkOverride;
                        }
                        // Descendants reading this local get a non-null value, so they never
                        // repeat the configuration lookup.
                        ServiceLocator.provide(compositionLocal.provides(darkMode), ComposableLambdas.composableLambda(-293173715, new ContentLambda(this.layoutWithVariables, 1), composerImpl), composerImpl, 56);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return UnitValue.instance;
                }
            default:
                {
                    ComposerImpl composerImpl = (ComposerImpl) composer;
                    if (composerImpl.shouldExecute(changed & 1, (changed & 3) != 2)) {
                        // The layout's map is merged with the variables read from
                        // ExpressionEvaluator.variables before it is passed on.
                        com.bumptech.glide.d_2.c(Maps.plus(this.layoutWithVariables.layout, (Map) composerImpl.consume(ExpressionEvaluator.variables)), UiDefaults.instance, composerImpl, 0, 0);
                    } else {
                        composerImpl.skipToGroupEnd();
                    }
                    return UnitValue.instance;
                }
        }
    }
}
