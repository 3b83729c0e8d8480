/*
 * Test plumbing shared by the app's Robolectric tests: one static Backend that start() replaces
 * and stop() ends, with its url put into the "server.url" system property. Because replies come in
 * while the test thread waits, idleUntil and idle poll in wall-clock time, running the main looper
 * and sleeping 20 ms between passes. login drives the real login screen against that backend; the
 * remaining helpers reset the toast repeat guard, register a media provider, and read texts and
 * toasts back out of the view tree.
 */
package com.solnelor.gaibang;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solnelor.gaibang.login.activity.LoginActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Accounts;
import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in for a run, points the app's server setting at it, and waits for replies. */
public final class TestServer {
    /**
     * Static and shared by every test in the JVM; null before the first start() and after each
     * stop().
     */
    public static Backend backend;

    /** A fresh backend on a free port; the app's requests go to it. */
    public static Backend start() throws Exception {
        // Stopping first means a backend left running by a failed test never lingers into the next
        // one.
        stop();
        backend = Backend.start(0);
        // Set before the caller builds any activity, so requests made afterwards are aimed at this
        // backend's url.
        System.setProperty("server.url", backend.url());
        return backend;
    }

    public static void stop() {
        if (backend != null) backend.stop();
        backend = null;
    }

    /** Runs the main looper until the condition holds (the replies have come in), at most 10 s. */
    public static boolean idleUntil(BooleanSupplier done) {
        // The deadline is in real time, not looper time; the condition is checked only after each
        // idle pass, so a condition that already holds still costs one pass.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            // The sleep gives other threads time to deliver replies; an interrupt ends the wait
            // with false.
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        // False means the 10 s ran out; several callers ignore the result and let a later assert
        // report the failure.
        return false;
    }

    /** Runs the main looper for a while, for replies that change nothing one can wait on. */
    public static void idle(long millis) {
        // There is no early exit, so idle(1500) always takes about 1.5 s, roughly 75 passes of a
        // 20 ms sleep plus looper work.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
        }
    }

    /**
     * A user with this phone and password at the backend, logged in through the app's own login
     * screen (LoginActivity, page 1: LoginFragment). Returns the user's row.
     */
    public static Map<String, Object> login(String phone, String password) {
        // A row already at the backend with this phone is reused, so calling login twice with one
        // phone keeps one user.
        Map<String, Object> user = backend.find("user", "phone", phone);
        if (user == null) user = Accounts.newUser(backend, phone);
        // The password is written into the row before the screen is built, so the login typed
        // below uses exactly this value.
        user.put("password", password);
        // The index extra is the string "1", not an int.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("index", "1");
        Activity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Runs posted work, such as setting up the fragment, so the phone and password fields
        // exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.m_phone_edt)).setText(phone);
        ((EditText) login.findViewById(R.id.m_pass_edt)).setText(password);
        login.findViewById(R.id.m_go_login).performClick();
        // Login counts as done once UserInfoUtils holds a non-empty id for the app; the wait is at
        // most 10 s and its result is ignored.
        idleUntil(() -> !UserInfoUtils.getId(login).isEmpty());
        // A short extra spell for work the app does right after logging in.
        idle(300);
        return user;
    }

    /** The app's toasts (both AhTost) drop a message within 2 s of the last one: a test's next message shows. */
    public static void toastsShowAgain() {
        // Sets a private static field by name through reflection, so renaming lastTime in either
        // AhTost class makes this throw at run time.
        ReflectionHelpers.setStaticField(com.zhy.toolsutils.utils.hint.AhTost.class, "lastTime", 0L);
        ReflectionHelpers.setStaticField(solnelor.com.payment.zhifubao.AhTost.class, "lastTime", 0L);
    }

    /** Registers the device's media scanner, which Android asks about a camera's file:// output (apps below target 30). */
    public static void mediaScanner() {
        // Registering under MediaStore.AUTHORITY routes the resolver's calls for that authority to
        // MediaScanner.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
    }

    /** The media scanner: it answers with the file itself. */
    public static class MediaScanner extends ContentProvider {
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        /**
         * Returning true marks the provider as loaded; the other operations below do nothing and
         * return null or 0.
         */
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The texts a screen shows, in view order. */
    public static String text(Activity activity) {
        // Each collected text ends with a newline, and trim removes the last one; a screen with
        // nothing visible gives "".
        return text(activity.getWindow().getDecorView()).trim();
    }

    /** The texts the view and the views under it show, in view order, a line each. */
    public static String text(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    /** The first shown TextView under root whose text is s, or null. */
    public static TextView find(View root, String s) {
        // INVISIBLE and GONE views are skipped together with everything under them; the search is
        // depth first in child order, so the first match wins.
        if (root.getVisibility() != View.VISIBLE) return null;
        // The match is exact on the full text, with no trimming or case folding.
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            TextView t = find(((ViewGroup) root).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    /** The text of the app's last toast ("" for none). */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Reads R.id.toast_text inside the toast's own view rather than any message set on the
        // toast, so this works for toasts built from the app's layout.
        return t == null ? "" : ((TextView) t.getView().findViewById(R.id.toast_text)).getText().toString();
    }

    /**
     * Walks the tree in pre-order, using the same visibility rule as find.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        // EditText is a TextView, so typed input is collected too; a hint alone is not, since only
        // getText counts.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
