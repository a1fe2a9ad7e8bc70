/*
 * Shows the service agreement in a WebView and chooses the page from the locale's country: one
 * page for CN, one for TW or HK, and an English page for every other country. Links open inside
 * the same WebView, and the loading overlay is hidden when a page finishes loading.
 */
package com.fendetia.facesdk.aty;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendetia.facesdk.common.MResource;
import com.fendetia.facesdk.net.HttpRequest;

public class Aty_AgreeItem extends BaseActivity {

    private WebView mWebView;
    TextView tvBarTitle;
    private LinearLayout mLoading;    //加载过程显示loading

    @Override
    protected int getContentLayoutId() {
        // The layout and the views are looked up by resource name strings rather than by generated
        // R ids.
        return MResource.getLayoutId(this, "superid_activity_agreeitem");
    }

    @Override
    protected void initView() {
        tvBarTitle = (TextView) findViewById("bar_title");
        mWebView = (WebView) findViewById("webView");
        mLoading = (LinearLayout) findViewById("loading");
        tvBarTitle.setText(MResource.getStringId(this, "superid_title_srvitem"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initActions() {
        // The country code is matched exactly; an empty or unlisted country falls through to the
        // English page.
        if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
            mWebView.loadUrl(HttpRequest.hostUrl("http://agreement.example/html/fwtk.html"));

        } else if (getResources().getConfiguration().locale.getCountry().equals("TW") || getResources().getConfiguration().locale.getCountry().equals("HK")) {
            mWebView.loadUrl(HttpRequest.hostUrl("http://agreement.example/html/fwtk_zh.html"));

        } else {
            mWebView.loadUrl(HttpRequest.hostUrl("http://agreement.example/html/fwtk_en.html"));
        }

        // Set after loadUrl is called, so it governs link clicks and also the finish event of the
        // first page.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //重新载入
                view.loadUrl(url);
                // Returning true after loading the URL here keeps navigation inside this WebView
                // instead of handing it to another app.
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //结束时关闭
                mLoading.setVisibility(View.GONE);
                // Hiding is repeated on every finished page, and a second call has no further
                // effect.
                super.onPageFinished(view, url);
            }

        });
    }

    /**
     * Called from the layout's back button.
     */
    public void btnBack(View mView) {
        finish();//退出当前窗口
    }
}
