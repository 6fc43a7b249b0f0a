/*
 * Hosts an operation's web page in the shared web view screen, taking URL, title, category flags
 * and the cart-menu choice from the launching intent. onCreate builds the web view, applies the
 * intent data to the toolbar, exposes this activity to page scripts and installs a client that
 * reports each loaded resource to the page-load listener. Page scripts drive the header and cart
 * through the bridge methods, and setCart relies on the label and countdown views that
 * onPrepareOptionsMenu binds. The showCartMenu flag from the intent decides which toolbar menu is
 * built.
 */
package com.dornero.features.legacy.operation.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dornero.vpcore.translation.tool.LifecycleAwareTranslationSupport;
import com.garrinia.features.shared.webview.AbstractWebViewActivity;
import com.garrinia.model.Category;
import com.garrinia.ui.cart.CartTimer;
import com.garrinia.ui.widget.VPWebView;

import java.net.URISyntaxException;

import org.jetbrains.annotations.NotNull;

import com.garrinia.features.shared.webview.PageConfig;
import com.garrinia.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.garrinia.logger.ErrorLogger;

/**
 * Activity for displaying operation webview
 */
public class OperationWebViewActivity extends AbstractWebViewActivity {
	public static final int NO_FLAG = 0;

	/**
	 * Handed to the web view client in onCreate, which calls it for every resource the page loads.
	 */
	public final OperationPageLoadListener pageLoadListener = new OperationPageLoadListener(this);
	public CartTimer cartTimer;
	public TextView cartLabel;
	public MenuItem cartMenuItem;
	/**
	 * Copied from the intent in applyIntentData; while it is false the cart views are never bound
	 * and cartLabel and cartTimer stay null.
	 */
	public boolean showCartMenu = false;

	/**
	 * Interface to call JS
	 */
	@JavascriptInterface
	public void setCart(final int cartCount) {
		// Script calls arrive on a WebView background thread, so view work is posted to the UI
		// thread; the count is dropped when the cart views were never bound.
		if (cartLabel != null && cartTimer != null) {
			runOnUiThread(new SetCartRunnable(this, cartCount));
		}
	}

	/**
	 * Interface to call JS
	 */
	@JavascriptInterface
	public void updateHeader(@NotNull final String title, @NotNull final String subtitle) {
		// Called from the script thread, so the header change is posted to the UI thread.
		runOnUiThread(new HeaderUpdateRunnable(this, title, subtitle));
	}

	/**
	 * Interface to call JS
	 */
	@JavascriptInterface
	@Override
	public void updateShare(String shareSubject, String shareText) {
		super.updateShare(shareSubject, shareText);
	}

	/**
	 * Interface to call JS
	 */
	@JavascriptInterface
	public void clearCart() {
		cartState.active = false;
		cartListener.onCartCleared();
	}

	@Override
	public final PageConfig getPageConfig() {
		// Rebuilt from the current intent on every call rather than cached.
		final OperationParams params = OperationParams.fromIntent(getIntent());
		return new PageConfig.UrlPageConfig(params.url, params.title);
	}

	@Override
	public final void loadPage(final String url) {
		if (webView != null) {
			// The URL passes through hashing.sign before loading; nothing loads while there is no
			// web view.
			webView.loadUrl(hashing.sign(url));
		}
	}

	public final void applyIntentData(final OperationParams params) {
		int logoResId = ToolbarLogo.defaultLogo(this);
		// Flag 128 is tested first, so when both 128 and 64 are set its logo wins; with neither,
		// the default logo stays.
		if (Category.hasCategory(params.categories, 128L)) {
			logoResId = R.drawable.ic_logo_leloisir;
		} else if (Category.hasCategory(params.categories, 64L)) {
			logoResId = R.drawable.ic_logo_levoyage;
		}
		setupToolbar(logoResId, params.title);
		this.showCartMenu = params.showCartMenu;
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run first, because the lines below use webView.
		initWebView();

		final OperationParams params = OperationParams.fromIntent(getIntent());
		applyIntentData(params);
		// Page scripts reach the annotated methods through the global object named Android.
		webView.addJavascriptInterface(this, "Android");
		webView.setWebViewClient(new OperationWebViewClient(this, pageLoadListener));
	}

	@Override
	public final void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		applyIntentData(OperationParams.fromIntent(intent));
		// Makes the menu callbacks run again so that a changed showCartMenu takes effect.
		supportInvalidateOptionsMenu();
	}

	@Override
	public final boolean onCreateOptionsMenu(@NonNull Menu menu) {
		if(showCartMenu) {
			getMenuInflater().inflate(R.menu.menu_toolbar, menu);
		} else {
			super.onCreateOptionsMenu(menu);
		}
		return true;
	}

	@Override
	public final boolean onPrepareOptionsMenu(@NonNull Menu menu) {
		if(showCartMenu) {
			// Binding happens on each menu preparation, so the label and timer that setCart checks
			// are refreshed whenever the menu is invalidated.
			this.cartMenuItem = menu.findItem(R.id.action_cart);
			if (this.cartMenuItem != null) {
				LifecycleAwareTranslationSupport.LifecycleAwareTranslationSupportDefaults.INSTANCE.translateAsync(this, R.string.mobile_orderpipe_step1_text_title,
						new OperationTitleCallback(this));
				final View actionView = cartMenuItem.getActionView();
				actionView.setOnClickListener(new CartClickListener(this));
				this.cartLabel = actionView.findViewById(R.id.menu_toolbar_cart_lbl);
				this.cartTimer = actionView.findViewById(R.id.menu_toolbar_cart_countdown);
			}
		} else {
			super.onPrepareOptionsMenu(menu);
		}
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(@NonNull final MenuItem item) {
		if (item.getItemId() == R.id.action_cart) {
			// The cart URL comes from remote config; an empty or unset value opens nothing, yet
			// the item still counts as handled.
			final String cart = FirebaseRemoteConfig.getInstance().getString("ticketFnac");
			if (!TextUtils.isEmpty(cart)) {
				openUrl(cart);
			}
		} else if (item.getItemId() == android.R.id.home) {
			// Back navigation for the toolbar home button; every item, matched or not, returns
			// true.
			super.onBackPressed();
		}
		return true;
	}

	/**
	 * OnPageLoadListener for Operation WebViewPages
	 */
	public interface OnPageLoadListener {
		void onPageLoad();
	}

	/**
	 * WebViewClient for Operation WebViews
	 */
	public static final class OperationWebViewClient extends VPWebView.BaseWebViewClient {

		public final OnPageLoadListener pageLoadListener;
		public final Context context;


		public OperationWebViewClient(@NonNull final Context context, @NonNull final OperationPageLoadListener pageLoadListener) {
			super(context, false);
			this.pageLoadListener = pageLoadListener;
			this.context = context;
		}

		@Override
		public final void onLoadResource(final WebView view, final String url) {
			// Fires once per resource, so a single page can trigger onPageLoad many times, each
			// before the base handling.
			pageLoadListener.onPageLoad();
			super.onLoadResource(view, url);
		}

		@Override
		public final boolean handleOverrideUrlLoading(@NonNull final Uri uri) {
			final String targetUrl = uri.toString();
			// Only intent URIs with this prefix are handled here; every other URL goes straight to
			// the base client.
			if (targetUrl.startsWith("intent://instagram.com")) {
				try {
					final Intent intent = Intent.parseUri(targetUrl, Intent.URI_INTENT_SCHEME);
					if (intent != null) {
						// Restrict the page-supplied intent to browsable activities
						intent.addCategory(Intent.CATEGORY_BROWSABLE);
						intent.setComponent(null);
						intent.setSelector(null);
						final PackageManager manager = context.getPackageManager();
						// Resolving first means startActivity is only called when some activity
						// matches.
						final ResolveInfo i = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
						if (i != null) {
							context.startActivity(intent);
							return true;
						} else {
							// No activity takes the link, so the store listing is tried; if that
							// cannot resolve either, control falls through to the base client.
							final Intent intentApp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android"));
							final ResolveInfo i2 = manager.resolveActivity(intentApp, PackageManager.MATCH_DEFAULT_ONLY);
							if (i2 != null) {
								context.startActivity(intentApp);
								return true;
							}
						}
					}
				} catch (URISyntaxException e) {
					// A malformed URI is logged and the base client decides.
					ErrorLogger.INSTANCE.d(e, "OperationWebViewClient handleOverrideUrlLoading Intent.parseUri() failed for Uri %s", uri);
				}
			}
			return super.handleOverrideUrlLoading(uri);
		}
	}
}
