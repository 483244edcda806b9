/*
 * Shows the game instructions in a web view. onCreate inflates the layout, finds the web view,
 * makes its background transparent and then calls onShareComplete. onShareComplete reads a raw
 * resource into one string and loads it as UTF-8 HTML.
 */
package com.telvora.cricket;

import android.os.Bundle;
import android.webkit.WebView;

import com.app.resources.DrawableRes;
import com.app.resources.LayoutRes;
import com.app.resources.ViewIds;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class HowToPlayGameActivity extends BaseSocialActivity {
    private WebView instructionsView;

    @Override
    protected void onShareComplete() {
        try {
            InputStream is = getResources().openRawResource(DrawableRes.howtoplay);
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            StringBuilder sb = new StringBuilder();

            String line = null;
            // readLine strips line terminators, so the lines are joined with nothing between them.
            // A word split across two lines of the resource runs together.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }

            // The stream is closed only on success; if reading throws, control jumps to the catch
            // without closing it.
            is.close();
            // The charset is declared in the MIME type. The null encoding argument means the data
            // is not treated as base64.
            instructionsView.loadData(sb.toString(), "text/html; charset=UTF-8", null);
        } catch (Exception ex) {
            // Any failure is only printed, and the web view keeps whatever it showed before.
            ex.printStackTrace();
        }
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes.how_to_play_game);

        this.instructionsView = (WebView) findViewById(ViewIds.instructions_text);
        // Alpha 0 makes the web view transparent, so the layout behind it shows through.
        this.instructionsView.setBackgroundColor(0x00000000);

        // Must come after instructionsView is assigned, because onShareComplete dereferences it.
        this.onShareComplete();
    }
}
