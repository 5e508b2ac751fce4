/*
 * Gathers static helpers that the screens call directly: locale strings, intents toward the main
 * and login screens, dialogs, a toast, a network check, and a font applied down a view tree. No
 * state is kept between calls, and each method works only from the Context, Resources or View it
 * is given. The login prompts all lead to LoginRegisterActivity in login mode. They either return
 * a ready Intent for the caller to start or open the screen from a dialog button.
 */
package com.syrivan.skitudelibrary.apputils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.syrivan.skitudelibrary.R;
import com.syrivan.skitudelibrary.apiskitude.ApiAccount;
import com.syrivan.skitudelibrary.loginregister.loginregister.LoginRegisterActivity;
import com.syrivan.skitudelibrary.main.MainActivity;

import java.util.Locale;

/**
 * Helpers that the screens share.
 */
public class Utils {

    /**
     * colorRes must be a color resource id, not an ARGB value, because ContextCompat.getColor
     * resolves it against the activity before it reaches the window.
     */
    public static void setStatusBarDrawable(Activity activity, int colorRes) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, colorRes));
    }

    /** No analytics service is part of the app: the screen view is logged. */
    public static void sendScreenNameToAnalytics(String screenName, Context context, String extra) {
        // The context is not used. A null or empty extra adds nothing, so ("home", ctx, "") logs
        // "screen home" and ("home", ctx, "ski") logs "screen home ski".
        Log.i("Analytics", "screen " + screenName + (extra == null || extra.isEmpty() ? "" : " " + extra));
    }

    /**
     * Takes the first locale of the current configuration, which is the user's top choice, so both
     * language helpers follow it.
     */
    private static Locale locale(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0);
    }

    /** The language of the app's locale, e.g. "pt". */
    public static String getLangLocale(Context context) {
        return locale(context).getLanguage();
    }

    /** The language with the region when the locale has one, e.g. "pt_br", else as getLangLocale. */
    public static String getLang(Context context) {
        // Example: a pt-BR locale gives "pt" plus "_br", which is "pt_br", while plain "en" has an
        // empty country and stays "en". Locale.ROOT keeps the device language from changing how
        // the region letters are lowered.
        String country = locale(context).getCountry();
        return getLangLocale(context) + (country.isEmpty() ? "" : "_" + country.toLowerCase(Locale.ROOT));
    }

    /**
     * Only builds the intent; the caller decides when to start it and with which flags.
     */
    public static Intent goToMainActivity(Context context) {
        return new Intent(context, MainActivity.class);
    }

    /** The window that a logged-out user gets when login is required: the login screen. */
    public static Intent goToLogoutWindowActivity(Context context) {
        // Login mode with every other option off and no extras; as with goToMainActivity, the
        // caller starts it.
        return LoginRegisterActivity.Companion.intent(context, true, false, false, false, null);
    }

    /** Whether the app can be used only by a logged-in user (an app setting). */
    public static boolean isRequiredLogin(Context context) {
        // The answer comes from a boolean resource, so it is fixed by the build's resources and
        // their qualifiers, not by anything the user changes.
        return context.getResources().getBoolean(R.bool.required_login);
    }

    /** Sets the font from the app's assets on every TextView under view. */
    public static void setFontToView(Context context, View view, String fontPath) {
        setTypeface(view, Typeface.createFromAsset(context.getAssets(), fontPath));
    }

    /**
     * Works depth-first. A TextView, including subclasses such as buttons and edit texts, takes
     * the typeface, a ViewGroup passes it to each child, and any other view is skipped. One
     * Typeface object serves the whole tree, so the asset is loaded once per call.
     */
    private static void setTypeface(View view, Typeface typeface) {
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                setTypeface(group.getChildAt(i), typeface);
        }
    }

    public static boolean isInternetActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline. A network that exists but is still connecting also gives false.
        NetworkInfo network = manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /** Opens the URL outside the app, in a browser. */
    public static void startChromeActivity(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity, such as the application
        // context, needs a new task; without this flag startActivity throws.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showNoInternetMessage(Context context) {
        Toast.makeText(context, R.string.GUA_INTERNET_NOT_AVAILABLE, Toast.LENGTH_SHORT).show();
    }

    /** A question with a yes and a no button, and no message. */
    public static void showAlertDialogNoMessage(Context context, int titleRes, int yesRes, int noRes, boolean cancelable,
                                                DialogInterface.OnClickListener yes, DialogInterface.OnClickListener no) {
        // A null listener still leaves a working button, because the AlertDialog dismisses itself
        // after any button press. With cancelable false, the back key and outside touches do not
        // close it.
        new AlertDialog.Builder(context).setTitle(titleRes).setCancelable(cancelable)
                .setPositiveButton(yesRes, yes).setNegativeButton(noRes, no).show();
    }

    /** The label of an activity type: the string LAB_ACTIVITY_<TYPE> when the app has it, else the type. */
    public static String getTrackTypeTranslated(String type, Resources res, String packageName) {
        // getIdentifier returns 0 when no such string exists. Example: type "ski" looks up
        // LAB_ACTIVITY_SKI and returns its text, while an unknown "kite" comes back unchanged as
        // "kite".
        int id = res.getIdentifier("LAB_ACTIVITY_" + type.toUpperCase(Locale.ROOT), "string", packageName);
        return id == 0 ? type : res.getString(id);
    }

    /** Asks a logged-out user to log in, with the message when one is given; yes opens the login. */
    public static void loginDialog(String message, Activity activity) {
        // An empty message becomes null, so the dialog shows only its title. No has no listener
        // and only closes the dialog.
        new AlertDialog.Builder(activity).setTitle(R.string.Q_login).setMessage(message.isEmpty() ? null : message)
                .setPositiveButton(R.string.LAB_LOGIN, (dialog, which) ->
                        LoginRegisterActivity.Companion.open(activity, true, false, false, false, null))
                .setNegativeButton(R.string.LAB_NO, null).show();
    }

    /**
     * Asks the user to make the profile public. Yes publishes it, and the listener hears how that
     * ended; Not now only closes the prompt.
     */
    public static void incentivatePublicProfileModal(Activity activity, ApiAccount.PublishListener listener) {
        // Not cancelable, so the user must pick one of the two buttons. ApiAccount.publishProfile
        // gets the activity and the listener only after Make public is pressed.
        new AlertDialog.Builder(activity).setTitle(R.string.LAB_PUBLIC_PROFILE).setMessage(R.string.MSG_PUBLIC_PROFILE)
                .setCancelable(false)
                .setPositiveButton(R.string.LAB_MAKE_PUBLIC, (dialog, which) -> ApiAccount.publishProfile(activity, listener))
                .setNegativeButton(R.string.LAB_NOT_NOW, null)
                .show();
    }
}
