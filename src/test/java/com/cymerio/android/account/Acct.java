package com.cymerio.android.account;

import static com.cymerio.android.AppRunner.*;

import android.view.View;
import android.view.ViewGroup;

import com.cymerio.android.AppRunner;
import com.cymerio.android.R;
import com.cymerio.android.section.shop.ShopActivity;

/** What a person does in the account area: the tab, its links, a log-in at the start; the account's stand-in accounts; a web view's navigation. */
final class Acct {

    private Acct() {
    }

    /** An account made on the API stand-in as another device would make it. */
    static String seedCustomer(String password) {
        return new Device().register(password).email;
    }

    static String name(int id) {
        try {
            return org.robolectric.RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return String.valueOf(id);
        }
    }

    /** Touches the words of the link (a clickable span) in a shown text, as a finger does; fails when they are no link. */
    static void tapLink(String link) {
        android.widget.TextView[] tv = new android.widget.TextView[1];
        await("\"" + link + "\" shows", () -> windows().stream().anyMatch(r -> (tv[0] = linkIn(r, link)) != null));
        android.text.Spanned text = (android.text.Spanned) tv[0].getText();
        int at = text.toString().indexOf(link) + link.length() / 2;
        if (text.getSpans(at, at, android.text.style.ClickableSpan.class).length == 0) {
            throw new AssertionError("\"" + link + "\" is no link in: " + text);
        }
        android.text.Layout layout = tv[0].getLayout();
        int line = layout.getLineForOffset(at);
        touchAt(tv[0], tv[0].getTotalPaddingLeft() - tv[0].getScrollX() + layout.getPrimaryHorizontal(at),
                tv[0].getTotalPaddingTop() - tv[0].getScrollY() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f);
    }

    private static android.widget.TextView linkIn(View v, String link) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText() instanceof android.text.Spanned
                && ((android.widget.TextView) v).getText().toString().contains(link)) {
            return (android.widget.TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.widget.TextView found = linkIn(((ViewGroup) v).getChildAt(i), link);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The account tab, as a tap on the bottom bar selects it. */
    static void accountTab(ShopActivity a) {
        tapTab(a, R.id.bottomNavAccount);
        await(R.id.accountMenuNsv);
    }

    /** The log-in sheet, opened from the account tab after the start. */
    static ShopActivity openAuthSheet() {
        ShopActivity a = AppRunner.startToHome();
        accountTab(a);
        tap(R.id.accountMenuAuthButton);
        await(R.id.et_auth_email_input);
        return a;
    }

    /** The account menu's greeting of this name. */
    static String hello(String name) {
        return String.format(string(R.string.label_hello_user), name);
    }

    /** Registration as a person starts it from the account tab: the log-in sheet takes a new e-mail and opens the password sheet; returns the e-mail. */
    static String registering(ShopActivity a, String who) {
        accountTab(a);
        tap(R.id.accountMenuAuthButton);
        String email = Device.newEmail(who);
        type(R.id.et_auth_email_input, email);
        tap(R.id.btn_auth_email_input_continue);
        return email;
    }

    /** The password sheet filled: the password twice and the terms ticked, for its Continue. */
    static void registerPassword(String password) {
        type(R.id.etAuthRegisterPasswordInput, password);
        type(R.id.etAuthRegisterConfirmPasswordInput, password);
        touchAt(await(R.id.registerTermsCb), 0.5f);
    }

    /** The account tab greets the customer registered with this e-mail (named after its local part, as registered without a name). */
    static void greeted(ShopActivity a, String email) {
        accountTab(a);
        awaitText(hello(email.substring(0, email.indexOf('@'))));
    }

    /** Starts the app to the tabs and logs in a new account; returns its e-mail. */
    static String startLoggedIn(ShopActivity[] out) {
        return startLoggedInAs(out, seedCustomer("secret123"));
    }

    /** The same for an account made earlier with the password secret123. */
    static String startLoggedInAs(ShopActivity[] out, String email) {
        out[0] = AppRunner.startToHome();
        logIn(out[0], email, "secret123");
        return email;
    }

    /** A Facebook sign-in on the device whose token names this e-mail (as the API stand-in reads tokens). */
    static void facebookSignedIn(String email) {
        com.facebook.AccessToken.setCurrentAccessToken(new com.facebook.AccessToken(email, "1234567890", "42",
                java.util.Collections.singleton("email"), java.util.Collections.emptySet(), java.util.Collections.emptySet(),
                com.facebook.AccessTokenSource.FACEBOOK_APPLICATION_WEB, new java.util.Date(System.currentTimeMillis() + 3_600_000L),
                new java.util.Date(), new java.util.Date(System.currentTimeMillis() + 3_600_000L)));
    }

    /** From this button: the county Cluj, the city where asked (returns ask it), its one point Pickup Office Cluj; the PNGs take the button's name. */
    static void pickClujPoint(int button, String... city) {
        tap(button);
        png("pickup-counties-" + name(button));
        tapText("Cluj");
        for (String c : city) {
            tapText(c);
        }
        awaitText("Pickup Office Cluj");
        awaitText("Cluj, Cluj-Napoca"); // the county, then the city chosen
        png("pickup-point-" + name(button));
        tap(R.id.selectPickup);
        awaitText("Pickup Office Cluj", true);
    }

    /** A web browser installed on the device (it opens http and https links). */
    static void installBrowser() {
        installApp(android.content.Intent.ACTION_VIEW, "http", "https");
    }

    /** The partner's web sign-in the app opened (no partner app installed): its page redirects to the address the request named with the code of this account, and the app gets the result. */
    static void partnerSignIn(ShopActivity a, String email) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started = org.robolectric.Shadows.shadowOf(a).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(ro.calmero.auth.internal.WebviewLoginActivity.class.getName(), started.intent.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<ro.calmero.auth.internal.WebviewLoginActivity> webController =
                org.robolectric.Robolectric.buildActivity(ro.calmero.auth.internal.WebviewLoginActivity.class, started.intent).setup();
        ro.calmero.auth.internal.WebviewLoginActivity web = webController.get();
        android.webkit.WebView page = web.findViewById(ro.calmero.auth.R.id.webviewLogin);
        android.net.Uri authorize = android.net.Uri.parse(org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());
        org.junit.Assert.assertEquals("/user/authorize", authorize.getPath());
        android.net.Uri redirect = android.net.Uri.parse(authorize.getQueryParameter("redirect_uri") + "?code=" + android.net.Uri.encode(email));
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, request(redirect));
        org.junit.Assert.assertTrue(web.isFinishing());
        org.junit.Assert.assertEquals(android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(web).getResultCode());
        webController.pause().stop().destroy();
        org.robolectric.Shadows.shadowOf(a).callOnActivityResult(started.requestCode, android.app.Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(web).getResultIntent());
    }

    /** A main-frame navigation to this address, as the web view reports it. */
    static android.webkit.WebResourceRequest request(android.net.Uri url) {
        return new android.webkit.WebResourceRequest() {
            @Override
            public android.net.Uri getUrl() {
                return url;
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return true;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public java.util.Map<String, String> getRequestHeaders() {
                return java.util.Collections.emptyMap();
            }
        };
    }
}
