/*
 * Purchase screen that connects the billing client when it is not ready, queries one in-app
 * product and two subscriptions, and listens to the provider's purchase stream.
 * showPurchaseOptions takes a product details list, picks the three known products by id and fills
 * one price card with a click listener for each product it finds. The query listeners and purchase
 * consumer each receive this activity. The purchase subscription is held in one composite and
 * cleared in onDestroy. View lookups go through this class's own cache map, not the parent's.
 */
package com.sollaren.autoclicker.buy;

import static kotlin.collections.CollectionsKt.firstOrNull;
import static kotlin.collections.CollectionsKt.listOf;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import billing.BillingProcessorInitCallback;
import billing.BillingProcessorProvider;

import buyactions.InAppProductDetailsListener;
import buyactions.MonthPaymentClickListener;
import buyactions.OneTimePaymentClickListener;
import buyactions.PurchasesErrorConsumer;
import buyactions.PurchasesUpdateConsumer;
import buyactions.SubscriptionProductDetailsListener;
import buyactions.YearPaymentClickListener;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sollaren.autoclicker.R;
import com.sollaren.autoclicker.base.SupportActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import data.DataSource;
import viewmodel.PurchaseViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.subjects.Subject;
import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

public final class BuyActivity extends SupportActivity {
    public static final int ZERO = 0;

    /**
     * Koin's inject returns a Lazy, so each dependency is resolved on its first getValue call and
     * reused after that.
     */
    public final Lazy billingProcessorProviderLazy = KoinJavaComponent.inject(BillingProcessorProvider.class);
    public final Lazy purchaseViewModelLazy = KoinJavaComponent.inject(PurchaseViewModel.class);
    /**
     * Holds the subscriptions made in onCreate so that onDestroy can dispose them together.
     */
    public final CompositeDisposable compositeDisposable = new CompositeDisposable();
    public final Lazy dataSourceLazy = KoinJavaComponent.inject(DataSource.class);
    /**
     * The overrides below read and write only this map and never call super, so the parent's cache
     * is never created through them.
     */
    public HashMap _$_findViewCache;

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }

        View cachedView = (View)this._$_findViewCache.get(id);
        View view = cachedView;
        if (cachedView == null) {
            view = this.findViewById(id);
            this._$_findViewCache.put(id, view);
        }

        return view;
    }

    /**
     * Static accessor that resolves the injected view model the first time it is used.
     */
    public static final PurchaseViewModel getPurchaseViewModel(BuyActivity activity) {
        return (PurchaseViewModel)activity.purchaseViewModelLazy.getValue();
    }

    /**
     * Finds each known product id in the list, then hides the spinner, shows the content and fills
     * a card for each product found. A null or empty list finishes the activity with a long toast
     * instead. Ids other than the three are ignored, and a repeated id uses its first match. A
     * non-empty list without any of the three ids still shows the container, with no cards.
     */
    public static final void showPurchaseOptions(BuyActivity activity, List productDetailsList) {
        String yearPrice = null;

        ProductDetails proDetails;
        if (productDetailsList != null) {
            Iterator iterator = productDetailsList.iterator();
            Object found;

            // Linear search: found ends as the first element whose product id is "pro", or null
            // once the iterator runs out. Every element is cast to ProductDetails.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                found = iterator.next();
            } while(!Objects.equals(((ProductDetails)found).getProductId(), "pro"));

            proDetails = (ProductDetails)found;
        } else {
            proDetails = null;
        }

        ProductDetails monthSubDetails;
        if (productDetailsList != null) {
            Iterator iterator = productDetailsList.iterator();
            Object found;

            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                found = iterator.next();
            } while(!Objects.equals(((ProductDetails)found).getProductId(), "month_subscription"));

            monthSubDetails = (ProductDetails)found;
        } else {
            monthSubDetails = null;
        }

        ProductDetails yearSubDetails;
        if (productDetailsList != null) {
            Iterator iterator = productDetailsList.iterator();
            Object found;

            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                found = iterator.next();
            } while(!Objects.equals(((ProductDetails)found).getProductId(), "year_subscription"));

            yearSubDetails = (ProductDetails)found;
        } else {
            yearSubDetails = null;
        }

        // The searches above already give null for a null list. This check stops before any view
        // is touched when nothing came back at all.
        if (productDetailsList == null || productDetailsList.isEmpty()) {
            activity.finish();
            // Duration 1 is Toast.LENGTH_LONG.
            Toast.makeText(activity, "In-app purchases are not available at this moment. Please try again later or contact our Support.", 1).show();
            return;
        }

        ProgressBar buyProgressBar = (ProgressBar)activity._$_findCachedViewById(R.id.buyProgressBar);
        // 8 is View.GONE and 0 is View.VISIBLE: the spinner is removed from layout and the scroll
        // container appears.
        buyProgressBar.setVisibility(8);
        ScrollView buyContainer = (ScrollView)activity._$_findCachedViewById(R.id.buyContainer);
        buyContainer.setVisibility(0);

        // The one-time purchase is hidden when only subscriptions are offered
        if (proDetails != null && !FirebaseRemoteConfig.getInstance().getBoolean("subscriptions_only")) {
            CardView oneTimePayment = (CardView)activity._$_findCachedViewById(R.id.oneTimePayment);
            oneTimePayment.setVisibility(0);
            TextView oneTimePriceText = (TextView)activity._$_findCachedViewById(R.id.oneTimePriceText);
            // Offer details are null for a product without one-time purchase details, and the
            // price text is then set to null, which leaves it empty.
            ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = proDetails.getOneTimePurchaseOfferDetails();
            oneTimePriceText.setText(oneTimeOffer != null ? oneTimeOffer.getFormattedPrice() : null);
            // The pro card's listener receives a single-item params list built from the pro
            // details, with no offer token.
            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            paramsBuilder.setProductDetails(proDetails);
            List productParams = listOf(paramsBuilder.build());
            ((CardView)activity._$_findCachedViewById(R.id.oneTimePayment)).setOnClickListener(new OneTimePaymentClickListener(activity, productParams));
        }

        if (monthSubDetails != null) {
            CardView monthPayment = (CardView)activity._$_findCachedViewById(R.id.monthPayment);
            monthPayment.setVisibility(0);
            TextView monthPriceText = (TextView)activity._$_findCachedViewById(R.id.monthPriceText);
            List monthOffers = monthSubDetails.getSubscriptionOfferDetails();
            ProductDetails.SubscriptionOfferDetails monthOffer;
            ProductDetails.PricingPhases monthPhases;
            List<ProductDetails.PricingPhase> monthPhaseList;
            ProductDetails.PricingPhase monthPhase;
            String monthPrice;
            // The shown price is the formatted price of the first pricing phase of the first
            // offer. Any null step on the way gives null. If an introductory phase is listed
            // first, its price is shown rather than the recurring one.
            if (monthOffers != null && (monthOffer = (ProductDetails.SubscriptionOfferDetails)firstOrNull(monthOffers)) != null
                    && (monthPhases = monthOffer.getPricingPhases()) != null && (monthPhaseList = monthPhases.getPricingPhaseList()) != null
                    && (monthPhase = firstOrNull(monthPhaseList)) != null) {
                monthPrice = monthPhase.getFormattedPrice();
            } else {
                monthPrice = null;
            }

            monthPriceText.setText(monthPrice);
            BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
            paramsBuilder.setProductDetails(monthSubDetails);
            // The first offer's token is attached to the params. If there are no offers, the
            // params are built without a token.
            List offersForToken = monthSubDetails.getSubscriptionOfferDetails();
            if (offersForToken != null) {
                ProductDetails.SubscriptionOfferDetails firstOffer = (ProductDetails.SubscriptionOfferDetails)firstOrNull(offersForToken);
                if (firstOffer != null) {
                    String offerToken = firstOffer.getOfferToken();
                    if (offerToken != null) {
                        paramsBuilder.setOfferToken(offerToken);
                    }
                }
            }

            List productParams = listOf(paramsBuilder.build());
            ((CardView)activity._$_findCachedViewById(R.id.monthPayment)).setOnClickListener(new MonthPaymentClickListener(activity, productParams));
        }

        if (yearSubDetails != null) {
            CardView yearPayment = (CardView)activity._$_findCachedViewById(R.id.yearPayment);
            yearPayment.setVisibility(0);
            TextView yearPriceText = (TextView)activity._$_findCachedViewById(R.id.yearPriceText);
            // Same first-offer, first-phase price as the month card, written as nested checks.
            // yearPrice starts as null at the top of the method and stays null when any step is
            // missing.
            List yearOffers = yearSubDetails.getSubscriptionOfferDetails();
            if (yearOffers != null) {
                ProductDetails.SubscriptionOfferDetails yearOffer = (ProductDetails.SubscriptionOfferDetails)firstOrNull(yearOffers);
                if (yearOffer != null) {
                    ProductDetails.PricingPhases yearPhases = yearOffer.getPricingPhases();
                    if (yearPhases != null) {
                        List<ProductDetails.PricingPhase> yearPhaseList = yearPhases.getPricingPhaseList();
                        if (yearPhaseList != null) {
                            ProductDetails.PricingPhase yearPhase = firstOrNull(yearPhaseList);
                            if (yearPhase != null) {
                                yearPrice = yearPhase.getFormattedPrice();
                            }
                        }
                    }
                }
            }

            yearPriceText.setText(yearPrice);
            ((CardView)activity._$_findCachedViewById(R.id.yearPayment)).setOnClickListener(new YearPaymentClickListener(activity, yearSubDetails));
        }

    }

    /**
     * Resolved through Koin on first call; later calls return the same instance.
     */
    public final BillingProcessorProvider getBillingProcessorProvider() {
        return (BillingProcessorProvider)this.billingProcessorProviderLazy.getValue();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_buy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parent's onCreate sets the layout first, so view lookups later in this method find
        // inflated views.
        super.onCreate(savedInstanceState);
        // A connection is started only when the client reports it is not ready. The product
        // queries below are sent right away, without waiting for that connection's callback.
        if (!this.getBillingProcessorProvider().billingClient.isReady()) {
            BillingProcessorProvider provider = this.getBillingProcessorProvider();
            provider.billingClient.startConnection(new BillingProcessorInitCallback(provider));
        }

        // The billing library requires every product in one query to have the same type. So "pro"
        // goes in an "inapp" query, and both subscriptions go in a separate "subs" query.
        QueryProductDetailsParams.Builder inAppParamsBuilder = QueryProductDetailsParams.newBuilder();
        QueryProductDetailsParams.Product.Builder proProductBuilder = QueryProductDetailsParams.Product.newBuilder();
        proProductBuilder.setProductId("pro");
        proProductBuilder.setProductType("inapp");
        inAppParamsBuilder.setProductList(listOf(proProductBuilder.build()));
        QueryProductDetailsParams.Builder subsParamsBuilder = QueryProductDetailsParams.newBuilder();
        // The array order, month then year, only sets the order of the request list.
        // showPurchaseOptions looks products up by id.
        QueryProductDetailsParams.Product[] subscriptionProducts = new QueryProductDetailsParams.Product[2];
        QueryProductDetailsParams.Product.Builder monthProductBuilder = QueryProductDetailsParams.Product.newBuilder();
        monthProductBuilder.setProductId("month_subscription");
        monthProductBuilder.setProductType("subs");
        subscriptionProducts[0] = monthProductBuilder.build();
        QueryProductDetailsParams.Product.Builder yearProductBuilder = QueryProductDetailsParams.Product.newBuilder();
        yearProductBuilder.setProductId("year_subscription");
        yearProductBuilder.setProductType("subs");
        subscriptionProducts[1] = yearProductBuilder.build();
        subsParamsBuilder.setProductList(listOf(subscriptionProducts));
        // Each query reports to its own listener, and both listeners receive this activity.
        this.getBillingProcessorProvider().billingClient.queryProductDetailsAsync(inAppParamsBuilder.build(), new InAppProductDetailsListener(this));
        this.getBillingProcessorProvider().billingClient.queryProductDetailsAsync(subsParamsBuilder.build(), new SubscriptionProductDetailsListener(this));
        Subject<List<Purchase>> purchases = this.getBillingProcessorProvider().purchases;
        // Purchase updates go to PurchasesUpdateConsumer and stream errors go to
        // PurchasesErrorConsumer.INSTANCE.
        Disposable purchasesDisposable = purchases.subscribe(new PurchasesUpdateConsumer(this), PurchasesErrorConsumer.INSTANCE);
        // Added to the composite so that onDestroy stops delivery to this activity.
        this.compositeDisposable.add(purchasesDisposable);
        // The screenshots section is shown only on API level 28 and above and otherwise keeps its
        // layout visibility.
        if (Build.VERSION.SDK_INT >= 28) {
            LinearLayout buyScreenshotsContainer = (LinearLayout)this._$_findCachedViewById(R.id.buyScreenshotsContainer);
            buyScreenshotsContainer.setVisibility(0);
        }

        FrameLayout pendingContent = (FrameLayout)this._$_findCachedViewById(R.id.pendingContent);
        // The pending banner reflects the provider's pendingPurchase flag as it is when the screen
        // is created. 0 shows it and 8 removes it from layout.
        pendingContent.setVisibility(this.getBillingProcessorProvider().pendingPurchase ? 0 : 8);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear disposes every subscription added in onCreate and leaves the composite usable.
        this.compositeDisposable.clear();
    }

    public BuyActivity() {
    }
}
