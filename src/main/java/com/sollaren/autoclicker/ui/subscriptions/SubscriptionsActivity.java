/*
 * Subscriptions screen with three buttons: one opens BuyActivity, one opens Google Play
 * subscription management and one closes the screen. Before the Play button is wired,
 * prepareButtons queries purchase history and keeps the first SKU of the first purchase. That SKU,
 * or null when the query is empty or fails, decides which Play page opens.
 */
package com.sollaren.autoclicker.ui.subscriptions;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.sollaren.autoclicker.R;
import com.sollaren.autoclicker.base.SupportActivity;
import com.sollaren.autoclicker.buy.BuyActivity;

import java.util.HashMap;
import java.util.List;

import billing.BillingProcessorProvider;
import billing.PurchaseHistoryQuery;

import org.koin.java.KoinJavaComponent;

import query.BlockingQueryRunner;

import logging.AppLogger;

public final class SubscriptionsActivity extends SupportActivity {
  private HashMap _$_findViewCache;
  /**
   * Set in the constructor from Koin and resolved on the first getBillingProcessorProvider call,
   * which is the purchase query in prepareButtons.
   */
  private final Lazy billingProcessorProvider$delegate;

  private final BillingProcessorProvider getBillingProcessorProvider() {
    Lazy provider = this.billingProcessorProvider$delegate;
    return (BillingProcessorProvider)provider.getValue();
  }

  private final void prepareButtons() {
    ((LinearLayout)this._$_findCachedViewById(R.id.subscriptionAllButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        Intent intent = new Intent(SubscriptionsActivity.this, BuyActivity.class);
        SubscriptionsActivity.this.startActivity(intent);
      }
    });
    // Stays null unless the query below yields a purchase with at least one SKU.
    String lastSubscription = null;
    BillingProcessorProvider billingProcessor = this.getBillingProcessorProvider();

    try {
      PurchaseHistoryQuery lastBilledSubscriptionQuery = new PurchaseHistoryQuery(billingProcessor);
      BlockingQueryRunner executor = new BlockingQueryRunner<>(lastBilledSubscriptionQuery);
      // The result is used right away, so onCreate waits for execute to return before the
      // remaining buttons get listeners.
      List result = (List)executor.execute();
      // Example: purchases [p1, p2] where p1 has SKUs ["s1", "s2"] give "s1". An empty list, or a
      // first purchase with no SKUs, leaves null.
      if (!result.isEmpty()) {
        Purchase first = (Purchase) CollectionsKt.firstOrNull(result);
        if (first != null) {
          List purchases = first.getSkus();
          lastSubscription = (String)CollectionsKt.firstOrNull(purchases);
        }
      }
    } catch (Exception e) {
      // Any exception is logged and leaves the subscription null, so the screen still opens. This
      // includes a null result reaching isEmpty.
      String message = "[BUY] Subscription check error: " + e + ' ' + e.getMessage();
      AppLogger.error(message);
    }

    // This copy is never reassigned, so the anonymous listener can capture it. lastSubscription is
    // reassigned and could not be captured.
    String subscription = lastSubscription;

      ((LinearLayout)this._$_findCachedViewById(R.id.subscriptionGooglePlayButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
          try {
              // Without a known SKU, the button falls back to the general Play account page.
              if(subscription == null) {
                  SubscriptionsActivity.this.startActivity(new Intent(Intent.ACTION_VIEW,
                      Uri.parse("https://play.google.com/store/account?utm_source=google&utm_medium=account&utm_campaign=my-account")));
              } else {

              // The URL carries the SKU and this app's package name as query parameters.
              Intent intent = new Intent(
                  Intent.ACTION_VIEW,
                  Uri.parse(
                      "https://play.google.com/store/account/subscriptions?sku="
                          + subscription
                          + "&package="
                          + SubscriptionsActivity.this.getPackageName()
                  )
              );
                  SubscriptionsActivity.this.startActivity(intent);
              }
          } catch (ActivityNotFoundException e) {
              // Thrown when no app can handle the VIEW intent. The error is logged only when a SKU
              // was known, but the toast shows in both cases.
              if (subscription != null) {
                  AppLogger.error("[Subscriptions] Can't open subscriptions "+ e + " " + e.getMessage());
              }
              Toast toast = Toast.makeText(SubscriptionsActivity.this,
                  "Can't open subscriptions. Please manage them manually using Google Play application.", Toast.LENGTH_LONG);
              toast.show();
              e.printStackTrace();
          }
      }
    });
      ((ImageView) this._$_findCachedViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
          @Override
          public final void onClick(View it) {
              SubscriptionsActivity.this.finish();
          }
      });
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View)this._$_findViewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(id, view);
    }

    return view;
  }

  @Override
  public int layoutId() {
    return R.layout.activity_subscriptions;
  }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.prepareButtons();
    }

    public SubscriptionsActivity() {
        // Koin injection with no qualifier or parameters. Nothing is resolved until getValue is
        // called.
        this.billingProcessorProvider$delegate = KoinJavaComponent.inject(BillingProcessorProvider.class);
    }
}
