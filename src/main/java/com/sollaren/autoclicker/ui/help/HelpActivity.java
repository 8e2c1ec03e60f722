/*
 * Help screen with a mailto contact line, a back button that closes the screen and a send-logs
 * button. Send-logs writes a marker line to the log, then shares the log file from the app's
 * external files directory as a FileProvider content URI in a SEND chooser. Any failure on that
 * path ends in a toast.
 */
package com.sollaren.autoclicker.ui.help;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.sollaren.autoclicker.R;
import com.sollaren.autoclicker.base.BaseApplicationKt;
import com.sollaren.autoclicker.base.SupportActivity;

import java.io.File;
import java.util.HashMap;

import logging.AppLogger;

import logfile.LogSwitch;

public final class HelpActivity extends SupportActivity {
  /**
   * View id to view cache, created on the first lookup.
   */
  private HashMap _$_findViewCache;

  /**
   * Clearing keeps the map, and later lookups refill it from findViewById.
   */
  @Override
  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }
  }

  /**
   * On a miss, findViewById runs and its result is stored. A null result is stored too, but it
   * counts as a miss again next time because get returns null.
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

  public final void initSendLogs() {
    ((TextView)this._$_findCachedViewById(R.id.sendLogsButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        // The file name comes from BaseApplicationKt, and the app-specific external files
        // directory is resolved again on each tap.
        File logFile = new File(HelpActivity.this.getExternalFilesDir(null), BaseApplicationKt.getLOG_FILE_NAME());

        try {
          // The switch is raised only while the save message is logged
          LogSwitch.enabled = true;
          String message = "[APP] Saving logs.";

          AppLogger.info(message);
          LogSwitch.enabled = false;

          // SEND with a mail MIME type offers mail apps and carries the attachment.
          Intent emailIntent = new Intent("android.intent.action.SEND");
          emailIntent.setType("message/rfc822");
          emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
          // A file:// URI is refused from API 24 on; the log goes out through the app's FileProvider.
          Uri bodyUri = FileProvider.getUriForFile(HelpActivity.this, HelpActivity.this.getPackageName() + ".fileprovider", logFile);
          // ClipData together with the grant flag lets the app picked in the chooser read the
          // content URI.
          emailIntent.setClipData(ClipData.newRawUri("", bodyUri));
          emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
          emailIntent.putExtra("android.intent.extra.STREAM", bodyUri);
          HelpActivity.this.startActivity(Intent.createChooser(emailIntent, "Send logs"));
        } catch (Exception ex) {
          ex.printStackTrace();
          Toast.makeText(HelpActivity.this, "Could not send logs", Toast.LENGTH_SHORT).show();
        }

      }
    });
  }

  @Override
  public int layoutId() {
    return R.layout.activity_help;
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    TextView view = (TextView)this._$_findCachedViewById(R.id.contactUsText);
    // LinkMovementMethod makes the anchor in the HTML text tappable, so the mailto link opens a
    // mail app.
    view.setMovementMethod(new LinkMovementMethod());
    view = (TextView)this._$_findCachedViewById(R.id.contactUsText);
    view.setText(Html.fromHtml("For any other cases, you can contact with us at <a href=\"mailto:feedback@mail.example\">feedback@mail.example<a>"));
    ((ImageView)this._$_findCachedViewById(R.id.backButton)).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        HelpActivity.this.finish();
      }
    });
    this.initSendLogs();
  }
}
