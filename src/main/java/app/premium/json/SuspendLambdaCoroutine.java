/*
 * A suspend lambda that takes no arguments, shared by two view models and switched on kind. Kind 0
 * loads offers for a PremiumJsonViewModel, and any other kind does so for a
 * PremiumScreenViewModel. invoke uses create to make a copy bound to the passed continuation and
 * runs invokeSuspend on that copy. The view model and kind carry over, and each run has its own
 * completion. invokeSuspend returns whatever loadOffers returns.
 */
package app.premium.json;

import androidx.lifecycle.l1_2;

import app.premium.screen.PremiumScreenViewModel;

import continuations.SuspendBlock;

import coroutinecore.ContinuationHandle;

import coroutines2.UnitValue;

import coroutinestate.CoroutineMarker;

import errors.ErrorLogger;

import functions.Consumer2;

public final class SuspendLambdaCoroutine extends SuspendBlock implements Consumer2 {
    public final int kind;
    public final l1_2 viewModel;

    public SuspendLambdaCoroutine(l1_2 viewModel, ContinuationHandle completion, int kind) {
        super(1, completion);
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final ContinuationHandle create(ContinuationHandle completion) {
        switch (this.kind) {
            case 0:
                return new SuspendLambdaCoroutine((PremiumJsonViewModel) this.viewModel, completion, 0);
            default:
                // The cast holds only if the stored view model matches the kind chosen at
                // construction; a mismatched pair throws ClassCastException here.
                return new SuspendLambdaCoroutine((PremiumScreenViewModel) this.viewModel, completion, 1);
        }
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Both branches are identical. The cast always succeeds, because create returns a
                // SuspendLambdaCoroutine for every kind.
                return ((SuspendLambdaCoroutine) create((ContinuationHandle) obj)).invokeSuspend(UnitValue.instance);
            default:
                return ((SuspendLambdaCoroutine) create((ContinuationHandle) obj)).invokeSuspend(UnitValue.instance);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                CoroutineMarker suspendedMarker = CoroutineMarker.COROUTINE_SUSPENDED;
                ErrorLogger.checkResult(obj);
                PremiumJsonViewModel premiumJsonViewModel = (PremiumJsonViewModel) this.viewModel;
                // Kind 0 always passes false as the first argument, while the other kind asks the
                // PremiumScreenViewModel through isOfferEnabled.
                return premiumJsonViewModel.premiumOffersCoordinator.loadOffers(false, premiumJsonViewModel.startLikeProMode);
            default:
                CoroutineMarker suspendedMarker2 = CoroutineMarker.COROUTINE_SUSPENDED;
                ErrorLogger.checkResult(obj);
                PremiumScreenViewModel premiumScreenViewModel = (PremiumScreenViewModel) this.viewModel;
                return premiumScreenViewModel.offersCoordinator.loadOffers(premiumScreenViewModel.isOfferEnabled(), premiumScreenViewModel.startLikeProMode);
        }
    }
}
