/*
 * Launches the main activity under Robolectric with a stubbed WebView package, then checks the
 * bridge's WebView URL and that the bundled index page exists in assets.
 */
package com.evvibex.jiegou;

import static org.junit.Assert.assertEquals;

import android.content.pm.PackageInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 33)
public class MainActivityTest {

    @Test
    public void launchLoadsWebContent() throws Exception {
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        webView.versionName = "120";
        // Registered before setupActivity so the activity already sees this WebView package when
        // it starts.
        ShadowWebView.setCurrentWebViewPackage(webView);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("https://localhost", activity.getBridge().getWebView().getUrl());
        // open throws if the asset is missing, which fails the test; close releases the stream.
        activity.getAssets().open("public/index.html").close();
    }
}
