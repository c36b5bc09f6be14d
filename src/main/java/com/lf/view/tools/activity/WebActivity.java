/*
 * Shows a web page on a screen built in code: a title bar with a back button, a thin horizontal
 * progress bar, and a WebView with an error hint laid over it. PageClient shows the progress bar
 * while a page loads and shows the hint when the load fails. ProgressClient feeds the progress
 * value and, when no title extra was given, the page's own title. The activity forwards resume,
 * pause and destroy to the WebView, and the back key steps back through the page history first.
 */
package com.lf.view.tools.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lf.view.tools.UnitConvert;

/**
 * 网页界面。extras："showUri" 要打开的地址，"title" 标题（没有时用网页自己的标题）。
 * 加载失败（如没有网络）时显示提示，点击后重新加载。
 */
public class WebActivity extends Activity {

	private WebView webView;
	private ProgressBar progressBar;
	private TextView titleText;
	private TextView closedText;
	private String title;
	/** 本次加载是否出错，出错时加载完也不显示网页 */
	private boolean loadFailed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A null or empty title lets ProgressClient replace the title text with the page's title.
		title = getIntent().getStringExtra("title");
		String showUri = getIntent().getStringExtra("showUri");

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);

		LinearLayout titleBar = new LinearLayout(this);
		titleBar.setOrientation(LinearLayout.HORIZONTAL);
		titleBar.setGravity(Gravity.CENTER_VERTICAL);
		TextView back = new TextView(this);
		back.setText("〈 返回");
		back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		int pad = UnitConvert.DpToPx(this, 12);
		back.setPadding(pad, pad, pad, pad);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleBar.addView(back, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		titleText = new TextView(this);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleText.setSingleLine(true);
		titleText.setEllipsize(TextUtils.TruncateAt.END);
		titleText.setText(title);
		// Zero width with weight 1 gives the title the space left beside the back button; long
		// titles are cut off with an ellipsis at the end.
		titleBar.addView(titleText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(titleBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		// The horizontal style attribute gives a bar that fills rather than a spinner. Its max of
		// 100 matches the 0 to 100 progress values from onProgressChanged.
		progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		root.addView(progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				UnitConvert.DpToPx(this, 3)));

		FrameLayout content = new FrameLayout(this);
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PageClient());
		webView.setWebChromeClient(new ProgressClient());
		content.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		closedText = new TextView(this);
		closedText.setText("网络连接已断开，点击刷新");
		closedText.setGravity(Gravity.CENTER);
		// Hidden until onReceivedError. Because it is added to the FrameLayout after the WebView,
		// it covers the page when shown.
		closedText.setVisibility(View.GONE);
		closedText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hides the hint before reloading; if the reload fails again, onReceivedError
				// shows it again.
				closedText.setVisibility(View.GONE);
				webView.reload();
			}
		});
		content.addView(closedText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Zero height with weight 1 gives the page all the space under the title and progress
		// bars.
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

		setContentView(root);
		// Without a "showUri" extra nothing is loaded and the page area stays blank.
		if (showUri != null) {
			webView.loadUrl(showUri);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}

	/** 返回键先在网页内后退 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private final class PageClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, android.graphics.Bitmap favicon) {
			// Each new load clears the failure flag, so a reload that succeeds after an error can
			// hide the hint in onPageFinished.
			loadFailed = false;
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
			// onPageFinished also fires after a failed load, so the flag keeps the hint visible in
			// that case.
			if (!loadFailed) {
				closedText.setVisibility(View.GONE);
			}
		}

		@Override
		@SuppressWarnings("deprecation")
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// 只对主页面调用；子资源出错不影响提示
			loadFailed = true;
			closedText.setVisibility(View.VISIBLE);
		}
	}

	private final class ProgressClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			progressBar.setProgress(newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String pageTitle) {
			// A title from the extra always wins; only when it is missing does the page title
			// show.
			if (TextUtils.isEmpty(title)) {
				titleText.setText(pageTitle);
			}
		}
	}
}
