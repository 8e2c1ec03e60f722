/*
 * Exposes one StateFlow of ScreenState that merges the premium offers state with a layout supplied
 * by LayoutManager. The offers holder is built from the SavedStateHandle. When the combined flow
 * starts, it asks the holder to load SKUs and turn them into a PremiumUiSuccess. Each offers state
 * is then paired with the latest layout and mapped to a screen state. The close and CTA callbacks
 * handed to the screen lead back into the same holder.
 */
package com.telriro.premiumhelper.serverdriven.ui

import android.app.Activity
import android.app.Application
import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewModelScope

import app.layout.LayoutWithVariables

import fi.LayoutManager

import hi.VmDelegateProvider

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

import app.premium.ui.PremiumOffersCoordinator
import app.premium.ui.PremiumUiSuccess
import app.premium.ui.UiState

import oi.Coordinator

import yi.PriceFormatter

import com.telriro.premiumhelper.PremiumHelper
import pr.AppLogger
import rh.OffersStateHolder
import rh.PremiumPlanType
import rh.SavedStateOffersFactory

class ServerDrivenViewModel(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val layoutManager: LayoutManager,
    private val premiumOffersCoordinator: PremiumOffersCoordinator = PremiumOffersCoordinator(application, PriceFormatter(application), PremiumHelper.getInstance().getConfiguration()),
    private val coordinator: Coordinator = PremiumHelper.getInstance().getCoordinator(),
    vmDelegateProvider: VmDelegateProvider = VmDelegateProvider(PremiumHelper.getInstance().getConfiguration(), application)
) : ViewModel() {

    companion object {

        fun createFactory(
            context: Context
        ): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {

                // Builds the view model from the application context and the SavedStateHandle in
                // the creation extras. The PremiumHelper singleton must already have a layout
                // manager, or creation throws IllegalArgumentException.
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                    val application =
                        context.applicationContext as Application
                    return ServerDrivenViewModel(
                        application = application,
                        savedStateHandle = extras.createSavedStateHandle(),
                        layoutManager = PremiumHelper.getInstance().getLayoutManager()
                            ?: throw IllegalArgumentException("Required value was null.")
                    ) as T
                }
            }
    }

    private val offersState: OffersStateHolder<PremiumUiSuccess> =
        vmDelegateProvider.createDelegate(viewModelScope, SavedStateOffersFactory.fromSavedStateHandle(savedStateHandle))

    /**
     * The plan type is read once at construction, so the SKUs requested and the offers built both
     * use this fixed value.
     */
    private val startLikePro: Boolean =
        offersState.getPlanType() == PremiumPlanType.START_LIKE_PRO

    private val coordinatorReady: Boolean by lazy {
        coordinator.isReady()
    }

    private fun loadOffers(
        offerIds: List<String>
    ): PremiumUiSuccess =
        premiumOffersCoordinator.buildUiSuccess(
            offerIds,
            false,
            isStartLikePro()
        )

    init {
        AppLogger.info("[SERVER_DRIVEN] init, ${hashCode()}")
    }

    /**
     * Must stay declared after offersState and startLikePro, because Eagerly starts collection in
     * viewModelScope straight away and onStart calls into both. Until the first combined value
     * arrives, collectors see Loading.
     */
    private val uiState: StateFlow<ScreenState> =
        offersState.getUiStates()
            .onStart {
                // The first lambda supplies the SKU list for the current plan type. The holder
                // then hands those ids to loadOffers to build the success data.
                getOffersState().load(
                    { premiumOffersCoordinator.getOfferSkus(false, isStartLikePro()) },
                    ::loadOffers
                )
            }
            .combine(layoutManager.getLayoutFlow()) { state, layout -> mapUiState(state, layout) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, ScreenState.Loading)

    fun getUiState(): StateFlow<ScreenState> =
        uiState

    fun getOffersState(): OffersStateHolder<PremiumUiSuccess> =
        offersState

    fun isStartLikePro(): Boolean =
        startLikePro

    private fun refreshOffers() {
        // Bound to the close button and passes true to finish, while the CTA path with no offers
        // calls finish with no argument.
        getOffersState().finish(true)
    }

    private fun purchaseOffer(
        activity: Activity
    ) {
        // Only the first offer is purchased. With an empty offer list the holder is finished
        // instead of starting a purchase.
        val firstOffer = getOffersState().getOffers().firstOrNull()
        if (firstOffer != null) {
            getOffersState().purchase(firstOffer, activity)
        } else {
            getOffersState().finish()
        }
    }

    private fun mapUiState(
        uiState: UiState<PremiumUiSuccess>,
        layoutState: LayoutWithVariables?
    ): ScreenState {
        val layoutStateVars = layoutState?.getVariables()
        AppLogger.debug("[SERVER_DRIVEN] uiState: $uiState, layoutState.variables: $layoutStateVars")
        return if (layoutState != null) {
            // priceText falls back to an empty string whenever the state is not Success or the
            // data has no price. For example, a Loading state with a layout present still yields a
            // view state with the layout and empty price text.
            ScreenState.PremiumJsonViewState(
                layoutState,
                priceText = (uiState as? UiState.Success<PremiumUiSuccess>)?.getData()?.getPriceText().orEmpty(),
                onCloseButtonClick = ::refreshOffers,
                onCtaButtonClick = ::purchaseOffer
            )
        } else {
            AppLogger.warning("[SERVER_DRIVEN] layoutState is null")
            // Without a layout the offers state is ignored, even when it is a Success.
            ScreenState.NoLayout
        }
    }
}
