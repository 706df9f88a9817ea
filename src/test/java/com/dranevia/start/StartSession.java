/*
 * Reads Start's arguments as a sequence of steps, each made of a flag, its target, and any
 * following arguments that don't start with "--". Activity and route steps open real activities
 * through Robolectric. Call, view and command steps go through one JsHost, created on first use
 * and pointed at the current activity. After each step, settle idles the main looper, launches any
 * activities that were started, and prints the host log and any new toast or dialog. With no
 * steps, the launcher activity opens; at the end, the top window is drawn to a PNG.
 */
package com.dranevia.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the steps given to {@link Start} inside Robolectric, doing what the OS and the JS side would
 * do, and prints what came back. Not a test: surefire doesn't pick it up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowArguments.class, ShadowReactActivityDelegate.class})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartSession {

    // Robolectric loads this class again in its own class loader: the steps come through a system property
    static final String ARGS = "dranevia.start.args";
    // The -1 limit keeps empty trailing arguments; an empty property gives no steps rather than
    // one empty step.
    static String[] args = System.getProperty(ARGS, "").isEmpty() ? new String[0]
            : System.getProperty(ARGS).split("\u001f", -1);

    private Application app;
    private JsHost host;
    // The activity launched most recently; routes navigate from it and views are attached to it.
    private Activity current;
    // view and viewManager hold the latest --view step so a later --command can reach that view.
    private View view;
    private String viewManager;
    // How many toasts have been reported so far, so settle prints only new ones.
    private int toasts;
    // The dialog reported last, so the same dialog is not printed twice.
    private Dialog dialog;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        System.out.println("started " + app.getClass().getName());
        String out = "target/start.png";
        boolean stepped = false;
        for (int i = 0; i < args.length; i++) {
            String a = args[i];
            if (a.equals("--out")) {
                // --out is not a step, so on its own it still leaves the launcher default in
                // place.
                out = args[++i];
                continue;
            }
            List<String> extras = new ArrayList<>();
            // The flag always takes the next argument as its target, even one that starts with
            // "--"; extras then run up to the next "--" argument, so "--call A.b --out x.png" has
            // target A.b and no extras.
            String target = args[++i];
            while (i + 1 < args.length && !args[i + 1].startsWith("--")) {
                extras.add(args[++i]);
            }
            stepped = true;
            switch (a) {
                case "--activity":
                    launch(new Intent(app, Class.forName(target)).putExtras(bundle(extras)));
                    break;
                case "--route":
                    Postcard postcard = ARouter.getInstance().build(target).with(bundle(extras));
                    // Navigates from the current activity if there is one, else from the
                    // application context.
                    postcard.navigation(current != null ? current : app);
                    break;
                case "--call":
                    host();
                    // "AppInfoModule.getDeviceId" splits into module and method; only the first
                    // extra is used, as the JSON argument array.
                    String[] mm = target.split("\\.");
                    host.call(mm[0], mm[1], extras.isEmpty() ? "[]" : extras.get(0));
                    break;
                case "--view":
                    host();
                    viewManager = target;
                    // host() has already launched the launcher activity if none was current, so
                    // current is not null here.
                    view = host.createView(target, current, extras.isEmpty() ? "{}" : extras.get(0));
                    current.addContentView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    break;
                case "--command":
                    host.command(viewManager, view, target, extras.isEmpty() ? "[]" : extras.get(0));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + a);
            }
            // Settling after each step keeps each step's output together, before the next step
            // runs.
            settle();
        }
        if (!stepped) {
            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            settle();
        }
        screenshot(out);
    }

    // Creates the host once but resumes it on every call, so after an activity or route step,
    // modules see the newest activity.
    private void host() {
        if (current == null) {
            launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        }
        if (host == null) {
            host = new JsHost(app);
        }
        host.resume(current);
    }

    private void launch(Intent intent) {
        Class<? extends Activity> cls;
        try {
            // Only explicit intents with a component can be launched; the class is loaded to build
            // the activity controller.
            cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // setup() takes the activity through create, start, resume and visible.
        current = Robolectric.buildActivity(cls, intent).setup().get();
        System.out.println("activity " + cls.getName() + " " + describe(intent.getExtras()));
    }

    /** What the OS would do next: idle the main thread, open the activities asked for, report. */
    private void settle() {
        // Idling first lets posted work run, and that work may start activities.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        // Drains every started intent: an activity that is on the class path is launched and the
        // looper idled again, which may start more; any other intent is only printed.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && isActivity(next.getComponent().getClassName())) {
                launch(next);
                shadowOf(Looper.getMainLooper()).idle();
            } else {
                System.out.println("intent " + next + " " + describe(next.getExtras()));
            }
        }
        if (host != null) {
            for (String line : host.log) {
                System.out.println(line);
            }
            // Cleared after printing, so each line appears under one step only.
            host.log.clear();
        }
        List<android.widget.Toast> shown = shadowOf(app).getShownToasts();
        // getShownToasts lists every toast so far; if several appeared within one step, only the
        // latest text is printed.
        if (shown.size() > toasts) {
            toasts = shown.size();
            System.out.println("toast " + ShadowToast.getTextOfLatestToast());
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        // Only a dialog that is showing and differs from the one last reported is printed.
        if (latest != null && latest != dialog && latest.isShowing()) {
            dialog = latest;
            System.out.println("dialog " + latest.getClass().getName() + " " + texts(latest.getWindow().getDecorView()));
            if (latest instanceof AlertDialog) {
                System.out.println("alert " + shadowOf((AlertDialog) latest).getTitle() + " | "
                        + shadowOf((AlertDialog) latest).getMessage());
            }
        }
    }

    private static boolean isActivity(String name) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(name));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    // Each extra is split at its first '='; a :int, :long or :bool suffix picks the type and is
    // removed, so count:int=3 puts int 3 under "count", and any other key gets a string.
    private static Bundle bundle(List<String> extras) {
        Bundle b = new Bundle();
        for (String e : extras) {
            int eq = e.indexOf('=');
            String key = e.substring(0, eq);
            String value = e.substring(eq + 1);
            if (key.endsWith(":int")) b.putInt(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (key.endsWith(":long")) b.putLong(key.substring(0, key.length() - 5), Long.parseLong(value));
            else if (key.endsWith(":bool")) b.putBoolean(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else b.putString(key, value);
        }
        return b;
    }

    private static String describe(Bundle b) {
        if (b == null) {
            return "{}";
        }
        StringBuilder s = new StringBuilder("{");
        for (String k : b.keySet()) {
            s.append(s.length() > 1 ? ", " : "").append(k).append('=').append(b.get(k));
        }
        return s.append('}').toString();
    }

    static List<String> texts(View v) {
        List<String> texts = new ArrayList<>();
        // Visibility is checked only on the view itself, so text inside a hidden parent is still
        // collected; subclasses such as Button count as TextView.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The top window: the dialog showing, else the activity in front. */
    private void screenshot(String out) throws Exception {
        // A dialog that was reported but has since closed is passed over for the activity's
        // window.
        View top = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : current != null ? current.getWindow().getDecorView() : null;
        if (top == null) {
            return;
        }
        // A window that was never laid out has width 0; it is measured within 1080 by 1920 and
        // laid out at its measured size.
        if (top.getWidth() == 0) {
            top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            top.layout(0, 0, top.getMeasuredWidth(), top.getMeasuredHeight());
        }
        // max(1, ...) keeps createBitmap from getting a zero size, which it rejects.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, top.getWidth()), Math.max(1, top.getHeight()),
                Bitmap.Config.ARGB_8888);
        // Real pixels come from the NATIVE graphics mode set on this class.
        top.draw(new Canvas(bitmap));
        // A relative path is resolved against the working directory, whose target folder must
        // already exist.
        try (FileOutputStream f = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("screenshot " + out);
    }
}
