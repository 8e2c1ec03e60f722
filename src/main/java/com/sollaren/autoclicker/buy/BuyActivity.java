package com.sollaren.autoclicker.buy;

import ab.f_2;
import ab.o_2;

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

import c.p_2;

import com.android.billingclient.api.Purchase;
import com.sollaren.autoclicker.R;
import com.sollaren.autoclicker.base.SupportActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import viewmodel.PurchaseViewModel;

import za.c_2;
import za.d_2;

public final class BuyActivity extends SupportActivity {
    public static final int ZERO = 0;

    /**
     * Each dependency is resolved lazily on first getValue, so nothing is looked up until the
     * activity actually uses it.
     */
    public final c_2 billingProcessorProviderLazy = d_2.a(new BillingProcessorProviderInitializer(this, "", (jc.a_2)null, gc.b_2.h));
    public final c_2 purchaseViewModelLazy = d_2.a(new PurchaseViewModelInitializer(this, "", (jc.a_2)null, gc.b_2.h));
    /**
     * Collects subscriptions made in onCreate so onDestroy can release them together.
     */
    public final da.a_2 compositeDisposable = new da.a_2();
    public final c_2 dataSourceLazy = d_2.a(new DataSourceInitializer(this, "", (jc.a_2)null, gc.b_2.h));
    /**
     * Separate cache from the one in SupportActivity; this class overrides both cache methods, so
     * only this map is used here.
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

    public static final PurchaseViewModel getPurchaseViewModel(BuyActivity activity) {
        return (PurchaseViewModel)activity.purchaseViewModelLazy.getValue();
    }

    /**
     * Builds the purchase screen from queried product details; it is called once per query result,
     * so a card can be set up by either the in-app or the subscription response.
     */
    public static final void showPurchaseOptions(BuyActivity activity, List productDetailsList) {
        // Stays null unless every level of the year offer's first pricing phase is present,
        // leaving the price text empty.
        String yearPrice = null;

        com.android.billingclient.api.c_2 proDetails;
        if (productDetailsList != null) {
            Iterator iterator = productDetailsList.iterator();
            Object found;

            // Linear search for the first entry whose product id is "pro"; found ends as null when
            // none matches.
            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                found = iterator.next();
            } while(!Objects.equals(((com.android.billingclient.api.c_2)found).c_4, "pro"));

            proDetails = (com.android.billingclient.api.c_2)found;
        } else {
            proDetails = null;
        }

        com.android.billingclient.api.c_2 monthSubDetails;
        if (productDetailsList != null) {
            Iterator iterator = productDetailsList.iterator();
            Object found;

            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                found = iterator.next();
            } while(!Objects.equals(((com.android.billingclient.api.c_2)found).c_4, "month_subscription"));

            monthSubDetails = (com.android.billingclient.api.c_2)found;
        } else {
            monthSubDetails = null;
        }

        com.android.billingclient.api.c_2 yearSubDetails;
        if (productDetailsList != null) {
            Iterator iterator = productDetailsList.iterator();
            Object found;

            do {
                if (!iterator.hasNext()) {
                    found = null;
                    break;
                }

                found = iterator.next();
            } while(!Objects.equals(((com.android.billingclient.api.c_2)found).c_4, "year_subscription"));

            yearSubDetails = (com.android.billingclient.api.c_2)found;
        } else {
            yearSubDetails = null;
        }

        // The product lookups above already ran, but with no details at all the screen is closed
        // and the user told, before any view is touched.
        if (productDetailsList == null || productDetailsList.isEmpty()) {
            activity.finish();
            Toast.makeText(activity, "In-app purchases are not available at this moment. Please try again later or contact our Support.", 1).show();
            return;
        }

        // Hides the spinner and shows the content as soon as any details arrive, even if no card
        // below becomes visible.
        ProgressBar buyProgressBar = (ProgressBar)activity._$_findCachedViewById(R.id.buyProgressBar);
        buyProgressBar.setVisibility(8);
        ScrollView buyContainer = (ScrollView)activity._$_findCachedViewById(R.id.buyContainer);
        buyContainer.setVisibility(0);

        // The one-time purchase is hidden when only subscriptions are offered
        if (proDetails != null && !p_2.d(r8.a_2.a).a("subscriptions_only")) {
            // The card click carries prebuilt flow params holding only this product, with no offer
            // token, as fits a one-time item.
            CardView oneTimePayment = (CardView)activity._$_findCachedViewById(R.id.oneTimePayment);
            oneTimePayment.setVisibility(0);
            TextView oneTimePriceText = (TextView)activity._$_findCachedViewById(R.id.oneTimePriceText);
            com.android.billingclient.api.c_2.a_2 oneTimeOffer = proDetails.a();
            oneTimePriceText.setText(oneTimeOffer != null ? oneTimeOffer.a : null);
            com.android.billingclient.api.b_2.b_3.a_2 paramsBuilder = new com.android.billingclient.api.b_2.b_3.a_2();
            paramsBuilder.b(proDetails);
            List productParams = f_2.a(paramsBuilder.a());
            ((CardView)activity._$_findCachedViewById(R.id.oneTimePayment)).setOnClickListener(new OneTimePaymentClickListener(activity, productParams));
        }

        // Shows the price of the first pricing phase of the first offer; any missing level gives a
        // null price instead of failing.
        if (monthSubDetails != null) {
            CardView monthPayment = (CardView)activity._$_findCachedViewById(R.id.monthPayment);
            monthPayment.setVisibility(0);
            TextView monthPriceText = (TextView)activity._$_findCachedViewById(R.id.monthPriceText);
            List monthOffers = monthSubDetails.g;
            com.android.billingclient.api.c_2.d_2 monthOffer;
            com.android.billingclient.api.c_2.c_3 monthPhases;
            List<com.android.billingclient.api.c_2.b_2> monthPhaseList;
            com.android.billingclient.api.c_2.b_2 monthPhase;
            String monthPrice;
            if (monthOffers != null && (monthOffer = (com.android.billingclient.api.c_2.d_2)o_2.i(monthOffers)) != null
                    && (monthPhases = monthOffer.b) != null && (monthPhaseList = monthPhases.a) != null
                    && (monthPhase = o_2.i(monthPhaseList)) != null) {
                monthPrice = monthPhase.a;
            } else {
                monthPrice = null;
            }

            monthPriceText.setText(monthPrice);
            com.android.billingclient.api.b_2.b_3.a_2 paramsBuilder = new com.android.billingclient.api.b_2.b_3.a_2();
            paramsBuilder.b(monthSubDetails);
            // Subscriptions need an offer token in the flow params; it is set only when the first
            // offer has one, otherwise the builder keeps its default.
            List offersForToken = monthSubDetails.g;
            if (offersForToken != null) {
                com.android.billingclient.api.c_2.d_2 firstOffer = (com.android.billingclient.api.c_2.d_2)o_2.i(offersForToken);
                if (firstOffer != null) {
                    String offerToken = firstOffer.a;
                    if (offerToken != null) {
                        paramsBuilder.b = offerToken;
                    }
                }
            }

            List productParams = f_2.a(paramsBuilder.a());
            ((CardView)activity._$_findCachedViewById(R.id.monthPayment)).setOnClickListener(new MonthPaymentClickListener(activity, productParams));
        }

        // Unlike the other cards, the year listener receives the raw details and builds its own
        // params.
        if (yearSubDetails != null) {
            CardView yearPayment = (CardView)activity._$_findCachedViewById(R.id.yearPayment);
            yearPayment.setVisibility(0);
            TextView yearPriceText = (TextView)activity._$_findCachedViewById(R.id.yearPriceText);
            List yearOffers = yearSubDetails.g;
            if (yearOffers != null) {
                com.android.billingclient.api.c_2.d_2 yearOffer = (com.android.billingclient.api.c_2.d_2)o_2.i(yearOffers);
                if (yearOffer != null) {
                    com.android.billingclient.api.c_2.c_3 yearPhases = yearOffer.b;
                    if (yearPhases != null) {
                        List<com.android.billingclient.api.c_2.b_2> yearPhaseList = yearPhases.a;
                        if (yearPhaseList != null) {
                            com.android.billingclient.api.c_2.b_2 yearPhase = o_2.i(yearPhaseList);
                            if (yearPhase != null) {
                                yearPrice = yearPhase.a;
                            }
                        }
                    }
                }
            }

            yearPriceText.setText(yearPrice);
            ((CardView)activity._$_findCachedViewById(R.id.yearPayment)).setOnClickListener(new YearPaymentClickListener(activity, yearSubDetails));
        }

    }

    public final BillingProcessorProvider getBillingProcessorProvider() {
        return (BillingProcessorProvider)this.billingProcessorProviderLazy.getValue();
    }

    @Override
    public int layoutId() {
        return R.layout.activity_buy;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the billing connection only when the client is not already ready, so a retained
        // provider is not connected twice.
        if (!this.getBillingProcessorProvider().billingClient.b()) {
            BillingProcessorProvider provider = this.getBillingProcessorProvider();
            provider.billingClient.f(new BillingProcessorInitCallback(provider));
        }

        com.android.billingclient.api.d_2.a_2 inAppParamsBuilder = new com.android.billingclient.api.d_2.a_2();
        com.android.billingclient.api.d_2.b_2.a_2 proProductBuilder = new com.android.billingclient.api.d_2.b_2.a_2();
        // Product ids here must match the ids searched for in showPurchaseOptions, or the matching
        // card never appears.
        proProductBuilder.a = "pro";
        proProductBuilder.b = "inapp";
        inAppParamsBuilder.a(f_2.a(proProductBuilder.a()));
        com.android.billingclient.api.d_2.a_2 subsParamsBuilder = new com.android.billingclient.api.d_2.a_2();
        // Both subscriptions go in one query; the single in-app product goes in a separate query
        // with type "inapp".
        com.android.billingclient.api.d_2.b_2[] subscriptionProducts = new com.android.billingclient.api.d_2.b_2[2];
        com.android.billingclient.api.d_2.b_2.a_2 monthProductBuilder = new com.android.billingclient.api.d_2.b_2.a_2();
        monthProductBuilder.a = "month_subscription";
        monthProductBuilder.b = "subs";
        subscriptionProducts[0] = monthProductBuilder.a();
        com.android.billingclient.api.d_2.b_2.a_2 yearProductBuilder = new com.android.billingclient.api.d_2.b_2.a_2();
        yearProductBuilder.a = "year_subscription";
        yearProductBuilder.b = "subs";
        subscriptionProducts[1] = yearProductBuilder.a();
        subsParamsBuilder.a(ab.g_2.b(subscriptionProducts));
        // The two queries answer independently, each through its own listener.
        this.getBillingProcessorProvider().billingClient.d(new com.android.billingclient.api.d_2(inAppParamsBuilder), new InAppProductDetailsListener(this));
        this.getBillingProcessorProvider().billingClient.d(new com.android.billingclient.api.d_2(subsParamsBuilder), new SubscriptionProductDetailsListener(this));
        wa.b_2<List<Purchase>> purchases = this.getBillingProcessorProvider().purchases;
        // Purchase updates from the provider drive the screen while it is open; the disposable is
        // kept so onDestroy can end it.
        da.b_2 purchasesDisposable = ua.a_2.e(purchases, PurchasesErrorConsumer.INSTANCE, null, new PurchasesUpdateConsumer(this), 2);
        this.compositeDisposable.c(purchasesDisposable);
        // Screenshots are shown only on API 28 and above.
        if (Build.VERSION.SDK_INT >= 28) {
            LinearLayout buyScreenshotsContainer = (LinearLayout)this._$_findCachedViewById(R.id.buyScreenshotsContainer);
            buyScreenshotsContainer.setVisibility(0);
        }

        FrameLayout pendingContent = (FrameLayout)this._$_findCachedViewById(R.id.pendingContent);
        // 0 is VISIBLE and 8 is GONE; the pending notice mirrors the provider's pendingPurchase
        // flag as it stands at creation.
        pendingContent.setVisibility(this.getBillingProcessorProvider().pendingPurchase ? 0 : 8);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposed after super.onDestroy so no purchase update reaches a destroyed activity.
        this.compositeDisposable.d();
    }

    public BuyActivity() {
    }
}
