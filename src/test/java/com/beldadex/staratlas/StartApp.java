/*
 * Runs MainActivity twice under Robolectric with native graphics. The first run expects the
 * consent dialog and confirms it. A second activity is built only after the first has been paused,
 * stopped and destroyed, so it sees what the confirmation stored. For each start, show prints the
 * visible view tree of the window and any showing dialog, and save draws both into one PNG.
 * Nothing is asserted beyond the dialog's presence on the first start; the output is for reading.
 */
package com.beldadex.staratlas;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.beldadex.staratlas.databinding.InitDialogBinding;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start (README: mvn test -Dtest=StartApp): MainActivity through its real lifecycle, a first
 * start with the consent dialog, confirmed, then a later start with the stored version through the
 * splash. Prints what the screen shows and saves the window as target/start-first.png and
 * target/start-later.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        // Robolectric's media player plays any sound it is given a description of
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        // setup() takes the activity through create, start, resume and making it visible, so the
        // dialog has already been created when it is read.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertNotNull("first start shows the consent dialog", consent);
        show("First start", first.get(), consent);
        save(first.get(), consent, "target/start-first.png");

        // The content frame's first child is the layout root that InitDialogBinding binds to.
        View dialogRoot = ((ViewGroup) consent.findViewById(android.R.id.content)).getChildAt(0);
        // secondText is the confirming choice; firstText would finish the activity instead.
        InitDialogBinding.bind(dialogRoot).secondText.performClick();
        // Runs the work posted to the main looper by the confirmation before the activity is torn
        // down.
        shadowOf(getMainLooper()).idle();
        first.pause().stop().destroy();

        ActivityController<MainActivity> later = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog can still return the first start's consent dialog or a dismissed one;
        // either means this start shows no dialog.
        if (dialog == consent || (dialog != null && !dialog.isShowing())) {
            dialog = null;
        }
        show("Later start", later.get(), dialog);
        save(later.get(), dialog, "target/start-later.png");
        later.pause().stop().destroy();
    }

    private static void show(String title, MainActivity activity, Dialog dialog) {
        System.out.println("=== " + title + ": window");
        print(activity.getWindow().getDecorView(), "  ");
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== " + title + ": dialog " + dialog.getClass().getSimpleName());
            print(dialog.getWindow().getDecorView(), "  ");
        }
    }

    /** Visible views on the screen: texts, and the views that show no text by their class. */
    private static void print(View view, String indent) {
        // Skips a view that is not visible or wholly clipped off screen, together with its whole
        // subtree. Indent never grows, so the output is a flat list.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // TextView is checked first, so buttons print their text. A TextView with empty text
        // prints nothing at all, not even its class.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                System.out.println(indent + view.getClass().getSimpleName() + ": "
                        + text.toString().replace("\n", " / "));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        } else {
            System.out.println(indent + view.getClass().getSimpleName());
        }
    }

    /** The activity's window with the dialog's window drawn over its centre. */
    private static void save(MainActivity activity, Dialog dialog, String path) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // The decor view must already be laid out, since a bitmap of zero width or height cannot
        // be created.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null && dialog.isShowing()) {
            View dialogDecor = dialog.getWindow().getDecorView();
            // Centres the dialog. On a 1080 by 1920 window, a 900 by 600 dialog is drawn from (90,
            // 660).
            canvas.translate((decor.getWidth() - dialogDecor.getWidth()) / 2f,
                    (decor.getHeight() - dialogDecor.getHeight()) / 2f);
            dialogDecor.draw(canvas);
        }
        // The path is relative to the working directory, so target must already exist.
        // try-with-resources closes the file even if compress throws, and PNG ignores the quality
        // value.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + path);
    }
}
