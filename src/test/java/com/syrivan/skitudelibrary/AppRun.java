/*
 * Runs the whole app from its launcher under Robolectric against a local server and prints each
 * screen reached, with its texts, any open dialog and a PNG screenshot. run points the app's
 * preferences and globals at that server, sets the start state from system properties, then loops
 * over a queue of intents to open and a queue of texts to tap. Each step opens one activity or
 * does one tap, idles the main looper, prints, and queues the activities the current one started.
 * print, tap and showingDialog all look through the current activity's decor view or its showing
 * dialog.
 */
package com.syrivan.skitudelibrary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.syrivan.skitudelibrary.helper.SharedPreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.TimeUnit;

import stubserver.ApiServer;

/**
 * The README's start command: starts the stand-in server, launches the manifest's launcher under
 * Robolectric, follows the activities it starts and prints each screen, with a screenshot in
 * target/screens. Set by -D: app.state (first-run, logged-in), app.link (a deep link),
 * app.conditions (app, account: the usage conditions to ask for), app.taps (texts to tap in turn,
 * comma-separated, once the screens are reached; "back" presses back).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRun {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApiServer server = new ApiServer(0, Paths.get(ApiServer.DEFAULT_DATA));
        server.start();
        // commit writes synchronously, so the launcher reads these URLs; the %s in the conditions
        // URLs is left for the app to fill.
        SharedPreferencesHelper.getInstance(context).getEditor()
                .putString("apiBaseUrl", server.baseUrl())
                .putString("usageConditionsAppURL", server.baseUrl() + "conditions/app_%s.html")
                .putString("usageConditionsSkitudeURL", server.baseUrl() + "conditions/account_%s.html").commit();
        // Any app.state other than "logged-in" leaves the preferences as on a first run.
        if (System.getProperty("app.state", "first-run").equals("logged-in"))
            SharedPreferencesHelper.getInstance(context).getEditor().putBoolean("first_time_run", false)
                    .putString("username", "anna").putString("userUuid", "u-anna").putString("sessionid", "token-anna").commit();
        String conditions = System.getProperty("app.conditions", "");
        // app.conditions is matched by substring, so "app,account" asks for both.
        Globalvariables.setMustShowAppUsageConditions(conditions.contains("app"));
        Globalvariables.setAppUsageConditionsId("app-2026");
        Globalvariables.setMustShowSkitudeUsageConditions(conditions.contains("account"));
        Globalvariables.setSkitudeUsageConditionsId("account-2026");
        Globalvariables.setHasInAppPurchase(true);
        Globalvariables.setPremiumSubscriptionURL(server.baseUrl() + "subscriptions");

        Intent launch = new Intent(Intent.ACTION_MAIN);
        String link = System.getProperty("app.link", "");
        // With a link the launcher gets a VIEW intent carrying it, as a tapped link would;
        // otherwise a plain MAIN launch.
        if (!link.isEmpty())
            launch = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Names SplashGeneric explicitly, so no intent resolution is needed.
        launch.setClassName(context, SplashGeneric.class.getName());

        Deque<Intent> toOpen = new ArrayDeque<>();
        toOpen.add(launch);
        Deque<String> taps = new ArrayDeque<>();
        for (String tap : System.getProperty("app.taps", "").split(","))
            if (!tap.isEmpty())
                taps.add(tap);
        Deque<Activity> task = new ArrayDeque<>(); // the screens opened, the latest first
        Activity current = null;
        // At most 16 steps; the loop goes on while an intent waits to open, or a tap is left and a
        // screen exists to tap on.
        for (int screen = 1; screen <= 16 && (!toOpen.isEmpty() || (current != null && !taps.isEmpty())); screen++) {
            Intent intent = toOpen.poll();
            // Taps start only once every queued intent is opened, so they act on the last screen
            // reached.
            if (intent == null) {
                String text = taps.poll();
                System.out.println("[tap] " + text);
                // "back" calls onBackPressed directly, without a key event.
                if (text.equals("back"))
                    current.onBackPressed();
                else
                    tap(current, text);
            } else if (intent.getComponent() == null) {
                // An intent with no component points outside the app, such as a browser link; it
                // is printed and not opened, and the step counter still advances.
                System.out.println("[screen " + screen + "] outside the app: " + intent.getAction() + " " + intent.getData());
                continue;
            } else {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // setup runs create, start, post-create, resume and visible, so the screen is laid
                // out before printing.
                current = Robolectric.buildActivity(type, intent).setup().get();
                task.push(current);
            }
            // Lets delayed posts, such as a splash timer, run within 2.5 seconds of looper time.
            ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
            print(screen, current, current.getIntent());
            Deque<Intent> started = new ArrayDeque<>();
            // Drains every activity this one started, not just the latest, so none is lost.
            for (Intent next; (next = shadowOf(current).getNextStartedActivity()) != null; )
                started.push(next); // the shadow hands back the latest first
            // Pushed and then added, so they are queued oldest first: started A, B, C come back as
            // C, B, A, are pushed to A, B, C and opened in that order.
            toOpen.addAll(started);
            // Drops finished screens so the task's head is the top live screen.
            task.removeIf(Activity::isFinishing);
            // Only when nothing new opened: e.g. a back press that finishes a screen over another
            // live one prints the one beneath under the next step number.
            if (current.isFinishing() && toOpen.isEmpty() && !task.isEmpty()) {
                current = task.peek(); // the screen under the one that closed shows again
                print(++screen, current, current.getIntent());
            }
        }
        server.stop();
    }

    /**
     * Prints the activity's class, extras, title and visible texts, then renders its decor view
     * and writes a PNG named by step and class.
     */
    private static void print(int screen, Activity activity, Intent intent) throws Exception {
        StringBuilder texts = new StringBuilder();
        texts(activity.getWindow().getDecorView(), texts);
        // A dialog has its own window, so its texts are gathered apart from the activity's view
        // tree.
        Dialog dialog = showingDialog(activity);
        StringBuilder dialogTexts = new StringBuilder();
        if (dialog != null)
            texts(dialog.getWindow().getDecorView(), dialogTexts);
        System.out.println("[screen " + screen + "] " + activity.getClass().getSimpleName()
                + (intent.getExtras() != null ? " extras " + intent.getExtras() : "")
                + (activity.isFinishing() ? " (finished)" : "") + "\n  title: " + activity.getTitle()
                + "\n  shows:" + texts + (dialogTexts.length() > 0 ? "\n  dialog:" + dialogTexts : ""));
        // Measured and laid out by hand at a fixed 480 by 800 so every screenshot has the same
        // size; only the activity's window is drawn, not a dialog.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        // Creates target/screens on first use; a later run with the same step and class overwrites
        // the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  screenshot: " + file);
    }

    /** The latest dialog that the activity shows, if any. */
    private static Dialog showingDialog(Activity activity) {
        // Keeps the last match, so among several showing dialogs the last one in Robolectric's
        // list of shown dialogs wins.
        Dialog showing = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Context owner = dialog.getContext();
            // A dialog's context is often a theme wrapper around the activity, so wrappers are
            // unwound until an Activity or a non-wrapper is reached.
            while (owner instanceof ContextWrapper && !(owner instanceof Activity))
                owner = ((ContextWrapper) owner).getBaseContext();
            if (dialog.isShowing() && owner == activity)
                showing = dialog;
        }
        return showing;
    }

    /** Taps the view showing the text, in the open dialog if there is one, as a finger would. */
    private static void tap(Activity activity, String text) {
        Dialog dialog = showingDialog(activity);
        View root = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        // Walks up from the view showing the text to the first ancestor that can act: a list row
        // is clicked through its AdapterView so the item listener fires, otherwise the first view
        // with a click listener is clicked.
        for (View view = find(root, text); view != null; view = (View) view.getParent()) {
            if (view.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return;
            }
            if (view.hasOnClickListeners()) {
                view.performClick();
                return;
            }
            // Stops at the root, whose parent is not a View.
            if (!(view.getParent() instanceof View))
                break;
        }
        // A text that is missing or has nothing clickable above it is reported and skipped; the
        // remaining taps go on.
        System.out.println("  nothing to tap shows \"" + text + "\"");
    }

    /**
     * Depth-first search for the first visible TextView whose whole text matches, ignoring case; a
     * hidden view's whole subtree is skipped.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE)
            return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().equalsIgnoreCase(text))
            return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        return null;
    }

    /**
     * Appends each visible non-empty text in depth-first order, each in square brackets, skipping
     * hidden subtrees.
     */
    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(" [").append(((TextView) view).getText()).append("]");
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), out);
    }
}
