/*
 * Beta feedback screen. After the base onCreate, the contact text gets a tap handler that shows
 * the shared BetaDialog, whose OK button starts the feedback e-mail.
 */
package com.sollaren.autoclicker.ui.help;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.sollaren.autoclicker.R;
import com.sollaren.autoclicker.base.SupportActivity;

import java.util.HashMap;

public final class BetaFeedbackActivity extends SupportActivity {
  /**
   * Map from view id to found view, created lazily and filled by _$_findCachedViewById.
   */
  private HashMap _$_findViewCache;

  @Override
  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

  /**
   * Checks the cache first and on a miss calls findViewById and stores the result, so repeated
   * lookups of one id cost a single map read.
   */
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
    return R.layout.activity_beta_feedback;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Lookups come after super.onCreate, because findViewById returns null until a content view is
    // set.
    TextView view = (TextView)this._$_findCachedViewById(R.id.contactUsText);
    view.setMovementMethod(new LinkMovementMethod());
    view = (TextView)this._$_findCachedViewById(R.id.contactUsText);
    view.setText(Html.fromHtml("\u2709\ufe0f Tap here to send us feedback e-mail."));
    ((TextView)this._$_findCachedViewById(R.id.contactUsText)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Each tap shows the dialog again with this activity as its context.
        BetaDialog dialog = BetaDialog.INSTANCE;
        dialog.show(BetaFeedbackActivity.this);
      }
    });
  }
}
