/*
 * Base for the Robolectric screen tests. It starts one StandInServer for each test class, and then
 * offers helpers that build activities from extras or from intents already captured, run the main
 * looper until idle, and follow the intent a screen started. Other helpers tap action bar icons
 * and popup items, pull the text out of a share chooser, poll for results from background threads,
 * read private fields through reflection, and flatten the visible text of a view tree. Subclasses
 * chain start, action or plus, and follow to walk from screen to screen, and call waitFor wherever
 * a download fills the screen later.
 */
package com.pelnelio.droid21;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnelio.droid21.standin.StandInServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Runs the app's screens under Robolectric against the stand-in server, as the program joins them.
 */
@RunWith(Droid21TestRunner.class)
public abstract class AppTest {
    /**
     * Static and shared by every test of the running class; it is set only by startServer and is
     * never stopped here.
     */
    protected static StandInServer server;

    /**
     * JUnit runs this once for each class that extends AppTest, so the field holds the server
     * started for the class now running.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    /** Starts a screen with the given long extras ("seleccion", 1L, ...) and shows it. */
    protected static <T extends Activity> T start(Class<T> screen, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        Bundle bundle = new Bundle();
        // Extras are read in pairs, with the key at the even index and its value next to it. A
        // Long goes in with putLong and any other value is cast to String. Example: ("seleccion",
        // 14L) gives putLong("seleccion", 14). Any other type, such as an Integer, throws
        // ClassCastException, and an odd count runs past the array at the last key.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Long)
                bundle.putLong((String) extras[i], (Long) extras[i + 1]);
            else
                bundle.putString((String) extras[i], (String) extras[i + 1]);
        }
        intent.putExtras(bundle);
        return start(screen, intent);
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() drives the activity through create, start, resume and visible. The idle that
        // follows runs whatever those steps posted to the main looper, but it does not wait for
        // background threads.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts the screen that the given one asked for last, as Android would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Robolectric removes the intent from the queue of started activities, so a second call
        // returns the next one, or null. The intent is passed on unchanged, so its extras reach
        // the new screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", next != null);
        assertTrue("started " + next.getComponent(), next.getComponent().getClassName().equals(screen.getName()));
        return start(screen, next);
    }

    /** Taps the action bar's action icon at this index (counting from the left). */
    protected static void action(Activity screen, int index) {
        // The index counts the children of actionbar_actions from the left. An index out of range
        // returns null and fails with a NullPointerException.
        ViewGroup actions = screen.findViewById(R.id.actionbar_actions);
        actions.getChildAt(index).performClick();
        idle();
    }

    /** Opens the action bar's "+" menu (its last icon) and taps the item at this position. */
    protected static void plus(Activity screen, int pos) {
        ViewGroup actions = screen.findViewById(R.id.actionbar_actions);
        // This relies on the "+" icon being the last child. The menu is the latest popup window
        // Robolectric recorded, and pos is a child index of its content view.
        action(screen, actions.getChildCount() - 1);
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        items.getChildAt(pos).performClick();
        idle();
    }

    /** The text a share chooser started by this screen offers. */
    protected static String shared(Activity screen) {
        // This consumes the next started intent, so the other menu items a test taps afterwards
        // see only the intents that come later. The text is read from the send intent wrapped in
        // EXTRA_INTENT.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertTrue(Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    protected static void idle() {
        // Runs every task that is due now on the main looper, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the background work and the main looper run until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The deadline is 15 seconds of real time. Each pass idles first, so callbacks posted from
        // background threads run before the check. The condition is tested before the deadline, so
        // a condition met on the last pass still passes, and one already true returns without
        // sleeping.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            idle();
            if (condition.getAsBoolean())
                return;
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A private field of the object or of one of its superclasses. */
    protected static Object field(Object of, String name) {
        // Walks from the runtime class up to Object, and the first class that declares the name
        // wins, so a subclass field hides a superclass field of the same name.
        for (Class<?> c = of.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(of);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no field " + name + " in " + of.getClass());
    }

    /** Whether the view is laid out whole within the screen's width. */
    protected static boolean onScreen(View view) {
        int[] at = new int[2];
        // Checks the horizontal axis only. Example: a view at x=300 with width 100 inside a root
        // 360 wide ends at 400, so it is not on screen. A width of 0 means the view was never laid
        // out.
        view.getLocationOnScreen(at);
        return view.getWidth() > 0 && at[0] >= 0 && at[0] + view.getWidth() <= view.getRootView().getWidth();
    }

    /** Every text shown in the view tree, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    protected static String text(View root) {
        // Texts are joined with newlines, so a row holding an amount and a date becomes
        // "amount\ndate", and empty TextViews add no blank line.
        return String.join("\n", texts(root));
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE cuts off its whole subtree, so text under a hidden parent is
        // never collected.
        if (v.getVisibility() != View.VISIBLE)
            return;
        // Subclasses such as Button and EditText count as TextViews. The walk is depth first, with
        // a parent's text ahead of its children's.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }
}
