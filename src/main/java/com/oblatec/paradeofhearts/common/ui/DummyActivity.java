/*
 * Routes an incoming link URI to a screen of MainActivity, then closes without showing any UI of
 * its own. onCreate turns the intent data into a string and tests it with WordUtils.IsMatch. It
 * stores the target in MainActivity's static loadClass field, plus loadID for detail and QR links,
 * then starts MainActivity and finishes. A link with the poh scheme is tested against four
 * patterns; any other scheme is tested only against the QR pattern.
 */
package com.oblatec.paradeofhearts.common.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.oblatec.paradeofhearts.common.utilities.WordUtils;
import com.oblatec.paradeofhearts.view.main.MainActivity;

public class DummyActivity extends Activity {


    private String uriString;
    private final static String INBOX_VIEW = "poh://inbox";
    private final static String INBOX_DETAIL_VIEW = "poh://inbox/[a-zA-Z0-9].*";
    private final static String ACTIVITIES_VIEW = "poh://activities";
    private final static String ACTIVITIES_DETAIL_VIEW = "poh://activity/[a-zA-Z0-9].*";
    private final static String QR_SCAN = "https://charity-art.example/app/\\?heartId=[a-zA-Z0-9].*";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("TEST01", String.valueOf(getIntent().getData()));
        // String.valueOf turns missing intent data into the text "null", which none of the
        // patterns match.
        uriString = String.valueOf(getIntent().getData());

        if ("poh".equals(getIntent().getScheme())) {
            if(WordUtils.IsMatch(uriString, INBOX_VIEW)) {
                MainActivity.loadClass = "inbox";
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else if(WordUtils.IsMatch(uriString, ACTIVITIES_VIEW)) {
                MainActivity.loadClass = "activities";
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else if (WordUtils.IsMatch(uriString, INBOX_DETAIL_VIEW)) {
                MainActivity.loadID = uriString.substring(uriString.length() - 5);
                MainActivity.loadClass = "inbox_detail";
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else if(WordUtils.IsMatch(uriString, ACTIVITIES_DETAIL_VIEW)) {
                MainActivity.loadID = uriString.substring(uriString.length() - 5);
                MainActivity.loadClass = "activity_detail";
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                finish();
            }
        } else {
            if(WordUtils.IsMatch(uriString, QR_SCAN)){
                // Keeps the last twenty characters of the URI as loadID.
                MainActivity.loadID = uriString.substring(uriString.length() - 20);
                MainActivity.loadClass = "QR_SCAN";
                startActivity(new Intent(this, MainActivity.class));
                finish();
            } else {
                Log.e("MISSED PARSE","BY THIS MUCH");
                finish();
            }
            // finish() only requests closing, so these two lines still run after both branches
            // above.
            String qrcode_ID =   uriString.replace("https://charity-art.example/app/?heartId=","");
            Log.e("MISSED PARSE","BY  -- "+qrcode_ID+" -- MUCH");
        }
    }
}
