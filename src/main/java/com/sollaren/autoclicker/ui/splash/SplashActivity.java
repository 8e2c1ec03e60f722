/*
 * Splash screen. onCreate runs EnvironmentCheck, LifecycleHooks.onEnter and ResourceLoader before
 * the base onCreate, then starts the billing client connection with an init callback. After two
 * seconds it finishes itself and opens PrepareActivity. Back calls LifecycleHooks.onExit after the
 * base handling.
 */
package com.sollaren.autoclicker.ui.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.ResourceLoader;
import com.sollaren.autoclicker.R;
import com.sollaren.autoclicker.base.SupportActivity;
import com.sollaren.autoclicker.ui.prepare.PrepareActivity;

import java.util.HashMap;

import billing.BillingProcessorInitCallback;
import billing.BillingProcessorProvider;

import org.koin.java.KoinJavaComponent;

import unnamed.EnvironmentCheck;
import unnamed.LifecycleHooks;

import kotlin.Lazy;

public final class SplashActivity extends SupportActivity {
  private HashMap _$_findViewCache;
  /**
   * Lazy from Koin. The provider is looked up on the first getValue, and the same value is
   * returned after that.
   */
  private final Lazy billingProcessorProvider$delegate;

  public SplashActivity() {
    // Billing provider is resolved lazily on first use, with no qualifier and no parameters.
    this.billingProcessorProvider$delegate = KoinJavaComponent.inject(BillingProcessorProvider.class);
  }

  private final BillingProcessorProvider getBillingProcessorProvider() {
    Lazy provider = this.billingProcessorProvider$delegate;
    return (BillingProcessorProvider)provider.getValue();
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
    return R.layout.activity_splash;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    LifecycleHooks.onExit();
  }

  @Override
  public void onCreate(Bundle bundle) {
    // These three calls run before super.onCreate and so before the base class's creation work.
    EnvironmentCheck.check(this);
    LifecycleHooks.onEnter(this);
    ResourceLoader.load(this);
    super.onCreate(bundle);
    // This first access triggers the Koin resolve of the provider.
    BillingProcessorProvider billingProcessor = this.getBillingProcessorProvider();
    BillingProcessorInitCallback billingProcessorInitCallback = new BillingProcessorInitCallback(billingProcessor);
    // The connection is only started here. The callback that wraps the same provider gets the
    // setup result, and the redirect below does not wait for it.
    billingProcessor.billingClient.startConnection(billingProcessorInitCallback);
    Runnable r = (new Runnable() {
      @Override
      public final void run() {
        SplashActivity.this.finish();
        // Finishing before starting the next screen keeps the splash out of the back stack, so
        // back from PrepareActivity does not return here.
        Intent intent = new Intent(SplashActivity.this, PrepareActivity.class);
        SplashActivity.this.startActivity(intent);
      }
    });
    new Handler().postDelayed(r, 2000L);
  }
}
