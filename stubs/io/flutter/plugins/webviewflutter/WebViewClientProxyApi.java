// Stand-in for webview_flutter plug-in.
package io.flutter.plugins.webviewflutter;

import android.webkit.HttpAuthHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

public class WebViewClientProxyApi {
    public static class WebViewClientImpl extends WebViewClient {
        public final List<Object[]> calls = new ArrayList<>();

        public static void v(WebViewClientImpl impl, WebView view, String realm, String account, String args) {
            impl.calls.add(new Object[] {"v", view, realm, account, args});
        }

        public static void l(WebViewClientImpl impl, WebView view, HttpAuthHandler handler, String host, String realm) {
            impl.calls.add(new Object[] {"l", view, handler, host, realm});
        }
    }
}
