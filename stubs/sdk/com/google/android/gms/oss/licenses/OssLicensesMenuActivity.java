package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.TextView;
import android.app.Activity;

/**
 * Stand-in for Google Play services' open-source licences screen (play-services-oss-licenses is
 * served only from Google's Maven repository). The real screen lists the licences that its Gradle
 * plugin collects at build time; no such list exists here, so the screen shows its title.
 */
public class OssLicensesMenuActivity extends Activity {
  private static String activityTitle;

  public static void setActivityTitle(String title) {
    activityTitle = title;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (activityTitle != null) {
      setTitle(activityTitle);
    }
    TextView text = new TextView(this);
    text.setText(getTitle());
    setContentView(text);
  }
}
