/*
 * Drives the plug-in's host-side entry points from one Robolectric test, steered by system
 * properties. run() builds the router, tells it a package is loaded and pumps the main looper so
 * start-up work can finish. It then registers fake media metadata if asked and parses the extras
 * spec once into both a string map and an Intent. Exactly one of action, intent or page is served,
 * checked in that order. Opening a page fires fake surface callbacks, pumps the looper again,
 * dumps the view tree and draws the decor view into a PNG; all output goes to standard output.
 */
package com.cyrotec.app.mass.tools.example;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyrotec.app.dynamicload.entity.ActionReturn;
import com.cyrotec.app.dynamicload.entity.PluginPackage;
import com.cyrotec.app.mass.tools.PluginActionRouter;
import com.cyrotec.app.plugin.common.manager.PluginWorkHelper;
import com.getcapacitor.manager.ResourceUpdateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, and no more, under Robolectric: the application (ToolsApp, from the manifest) is created,
 * the router gets the package-loaded call, then one of (system properties):
 * <ul>
 * <li>{@code action=<name>}: {@code handleAction(name, extras)}, the ActionReturn printed;</li>
 * <li>{@code intent=<action>}: {@code handleEditorIntent(intent with extras)}, the ActionReturn printed;</li>
 * <li>{@code page=<activity class | ymtpage:// route>}: the page opened with the extras, its views printed
 * (id, class, text, shown) and a PNG of the screen written to target/page.png.</li>
 * </ul>
 * {@code extras=name=value,name:long=1,name:int=2,name:float=0.5,name:bool=true} (plain names are strings; a comma
 * inside a value is written {@code \,}).
 * {@code media=<file>:<ms>:<width>x<height>}: Robolectric's device decodes no media, so its media shadows are
 * told the video's length and size (every other source plays for that length too).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Host {
    @Test
    public void run() throws Exception {
        PluginActionRouter router = new PluginActionRouter();
        // The package is a bare new PluginPackage; the idle that follows gives whatever the router
        // starts on load two seconds to post its results back to the main thread.
        router.onPackageLoaded(new PluginPackage());
        idle(2000);
        System.out.println("offline pages: " + ResourceUpdateManager.getInstance().getResDir(ResourceUpdateManager.PAGES_KEY));
        // Must run before any page opens, since the shadows only answer with this metadata once it
        // is registered.
        if (System.getProperty("media") != null) media(System.getProperty("media"));
        Map<String, String> params = new HashMap<>();
        // Parsed even when no extras are given: an empty spec yields an empty Intent and an empty
        // map. The map feeds handleAction, the Intent the other two paths.
        Intent extras = extras(System.getProperty("extras", ""), params);
        // Only the first property present is served: action wins over intent, intent over page,
        // and with none of them the run ends after start-up.
        if (System.getProperty("action") != null) {
            print(router.handleAction(System.getProperty("action"), params));
        } else if (System.getProperty("intent") != null) {
            print(router.handleEditorIntent(extras.setAction(System.getProperty("intent"))));
        } else if (System.getProperty("page") != null) {
            open(System.getProperty("page"), extras);
        }
    }

    private static void media(String spec) {
        // The spec splits on every colon, so the file part may hold none; e.g.
        // clip.mp4:15000:720x1280 gives m = [clip.mp4, 15000, 720x1280] and size = [720, 1280].
        String[] m = spec.split(":");
        String[] size = m[2].split("x");
        ShadowMediaMetadataRetriever.addMetadata(m[0], MediaMetadataRetriever.METADATA_KEY_DURATION, m[1]);
        ShadowMediaMetadataRetriever.addMetadata(m[0], MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
        ShadowMediaMetadataRetriever.addMetadata(m[0], MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
        // The provider ignores its source, so every data source reports the duration from the
        // spec, with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(Integer.parseInt(m[1]), 0));
        // Width and height go straight into the shadow's private fields for each player created,
        // since the media-info provider carries only timing.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            ReflectionHelpers.setField(shadow, "videoWidth", Integer.parseInt(size[0]));
            ReflectionHelpers.setField(shadow, "videoHeight", Integer.parseInt(size[1]));
        });
    }

    private static void print(ActionReturn ar) {
        // An Intent's toString does not list its extras, so for an Intent result the extras Bundle
        // is printed instead; an Intent without extras, or any other data, prints as itself.
        Object data = ar.data instanceof Intent && ((Intent) ar.data).getExtras() != null ? ((Intent) ar.data).getExtras() : ar.data;
        System.out.println("ActionReturn status=" + ar.status + " data=" + data);
    }

    private static Intent extras(String spec, Map<String, String> params) {
        Intent intent = new Intent();
        // Splits on commas not preceded by a backslash, then turns each escaped comma back into a
        // plain one: a=1\,2,n:int=3 gives a as the string 1,2 and n as the int 3.
        for (String item : spec.split("(?<!\\\\),")) {
            if (item.isEmpty()) continue;
            // Splitting at the first = keeps later = signs in the value; each item must hold one,
            // or kv[1] does not exist.
            String[] kv = item.replace("\\,", ",").split("=", 2);
            String[] nt = kv[0].split(":");
            // Map keys lose the type suffix and keep the raw text, so n:int=3 is stored under n as
            // the string 3.
            params.put(nt[0], kv[1]);
            String type = nt.length > 1 ? nt[1] : "string";
            switch (type) {
                case "long": intent.putExtra(nt[0], Long.parseLong(kv[1])); break;
                case "int": intent.putExtra(nt[0], Integer.parseInt(kv[1])); break;
                case "float": intent.putExtra(nt[0], Float.parseFloat(kv[1])); break;
                case "bool": intent.putExtra(nt[0], Boolean.parseBoolean(kv[1])); break;
                // Unknown type suffixes fall through here and are stored as strings too.
                default: intent.putExtra(nt[0], kv[1]);
            }
        }
        return intent;
    }

    @SuppressWarnings("unchecked")
    private static void open(String page, Intent extras) throws Exception {
        Intent intent;
        // A value with :// is taken as a route: the helper starts it, the shadow application hands
        // back the started Intent, and the package manager resolves it to an explicit activity;
        // the route must resolve, or info is null.
        if (page.contains("://")) {
            PluginWorkHelper.jump(page);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        } else {
            // Otherwise the value is a fully qualified activity class in the app's own package.
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), page);
        }
        // Extras are added after the target is fixed, so they join any extras the route's Intent
        // already carries.
        intent.putExtras(extras);
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // decor view exists below.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // Surfaces are announced before idling, so playback or camera work waiting for them can
        // run during the following second.
        showSurfaces(root);
        idle(1000);
        dump(root, "");
        // A page that finished itself during setup or idling shows its result code and extras.
        if (activity.isFinishing()) {
            Intent result = shadowOf(activity).getResultIntent();
            System.out.println("finished: result " + shadowOf(activity).getResultCode() + " " + (result == null ? null : result.getExtras()));
        }
        // Lays the tree out at 1080x1920, the same size the fake surfaces were told, before
        // drawing into a bitmap of that size.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative path: the file lands under target in the working directory, which must exist.
        File png = new File("target/page.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath());
    }

    /** Robolectric makes no surfaces: each SurfaceView's callbacks hear that its surface is there, as the system tells them once the window shows. */
    private static void showSurfaces(View view) {
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf((SurfaceView) view)).getFakeSurfaceHolder();
            // The callback list is copied first, so a callback that adds or removes callbacks does
            // not disturb the loop.
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
                callback.surfaceChanged(holder, 0, 1080, 1920);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) showSurfaces(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void dump(View view, String indent) {
        // Views without an id (NO_ID is -1) print a dash.
        String id = view.getId() > 0 ? name(view) : "-";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + id + " " + view.getClass().getName() + text + (view.isShown() ? "" : " (hidden)"));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            // An id with no resource entry, such as one made at runtime, throws; it is printed in
            // hex instead.
            return "0x" + Integer.toHexString(view.getId());
        }
    }

    /** Runs the main looper for a while, so background work can report back. */
    private static void idle(long ms) throws InterruptedException {
        // Idles, then sleeps 50 ms, each round until the wall-clock time is up, e.g. about 40
        // rounds for 2000 ms; the sleeps let other threads post to the looper between rounds.
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }
}
