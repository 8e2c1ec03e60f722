/*
 * Combines the premium screen's UiState with a server-provided layout into a view state. invoke
 * copies its two inputs into a new collector bound to the given continuation and runs
 * invokeSuspend on it at once. invokeSuspend returns UiStateSentinels.NULL_STATE when there is no
 * layout. Otherwise it builds a PremiumJsonViewState from the layout, a description, and a
 * ThunkAction and an ActivityCallback, both of kind 1 and bound to the same view model.
 */
package app.premium.json;

import app.premium.screen.PremiumScreenConfig;
import app.premium.screen.SuccessState;
import app.premium.screen.UiState;

import compose.layout.LayoutWithVariables;

import continuations.SuspendBlock;

import coroutinecore.ContinuationHandle;

import coroutines2.UnitValue;

import coroutinestate.CoroutineMarker;

import errors.ErrorLogger;

import functions.Preferences;

import java.util.Map;

import logging.AppLog;
import logging.LogTree;

public final class ServerUiStateCollector extends SuspendBlock implements Preferences {
    public UiState uiState;
    public LayoutWithVariables layoutState;
    public final PremiumJsonViewModel viewModel;

    public ServerUiStateCollector(PremiumJsonViewModel premiumJsonViewModel, ContinuationHandle completion) {
        super(3, completion);
        this.viewModel = premiumJsonViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each call gets its own collector, so the uiState and layoutState fields of one call are
        // never overwritten by another.
        ServerUiStateCollector serverUiStateCollector = new ServerUiStateCollector(this.viewModel, (ContinuationHandle) obj3);
        serverUiStateCollector.uiState = (UiState) obj;
        serverUiStateCollector.layoutState = (LayoutWithVariables) obj2;
        return serverUiStateCollector.invokeSuspend(UnitValue.instance);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        UiState state = this.uiState;
        LayoutWithVariables layoutWithVariables = this.layoutState;
        CoroutineMarker suspendedMarker = CoroutineMarker.COROUTINE_SUSPENDED;
        ErrorLogger.checkResult(obj);
        LogTree logTree = AppLog.logger;
        // The variables are read only for the debug log and tolerate a null layout, which is
        // rejected just below.
        Map map = layoutWithVariables != null ? layoutWithVariables.variables : null;
        logTree.debug("[SERVER_DRIVEN] uiState: " + state + ", layoutState.variables: " + map);
        if (layoutWithVariables == null) {
            logTree.warn("[SERVER_DRIVEN] layoutState is null");
            return UiStateSentinels.NULL_STATE;
        }
        SuccessState successState = state instanceof SuccessState ? (SuccessState) state : null;
        String description = null;
        if (successState != null) {
            PremiumScreenConfig config = (PremiumScreenConfig) successState.value;
            if (config != null) {
                description = config.description;
            }
        }
        // The description is "" whenever the state is not a SuccessState, its value is null, or
        // the config has no description. For example, any non-SuccessState gives "".
        String safeDescription = description == null ? "" : description;
        PremiumJsonViewModel premiumJsonViewModel = this.viewModel;
        // With kind 1, the first action finishes onboarding with true, and the Activity action
        // starts a purchase or finishes onboarding.
        return new PremiumJsonViewState(layoutWithVariables, safeDescription, new ThunkAction(premiumJsonViewModel, 1), new ActivityCallback(premiumJsonViewModel, 1));
    }
}
