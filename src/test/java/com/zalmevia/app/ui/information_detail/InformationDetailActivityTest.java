/*
 * Exercises the news detail screen and the screens it leads to: the in-app browser, the photo
 * viewer with its ZoomImageView pages, and the share card. Most tests open the screen through
 * open(), which starts it from a plain host activity and waits on the TestBackend server. That
 * server's port also sets imageUrl, so the news image is loaded from it. Time-based behaviour,
 * such as double taps, card animations and the one-second share guard, is driven by advance, which
 * moves the main looper's clock. Native graphics mode makes bitmaps and image matrices real.
 */
package com.zalmevia.app.ui.information_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalmevia.app.R;
import com.zalmevia.app.TestBackend;
import com.zalmevia.app.dialog.dialog_fragment.ShareInformationDialogFragment;
import com.zalmevia.app.entity.InformationListEntity;
import com.zalmevia.app.ui.brow.WebBrowActivity;
import com.zalmevia.app.ui.photoview.PhotoViewActivity;
import com.zalmevia.app.util.UserInfoUtils;
import com.zalmevia.app.view.ZoomImageView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InformationDetailActivityTest {

    /**
     * LINK is the one URL embedded in the news text. Tests expect it to become the content's only
     * clickable span and to be the page the browser loads.
     */
    private static final String LINK = "https://news.example/robot?id=7";
    private String imageUrl;

    @Before
    public void setUp() {
        // Built per test because the server's port is only known once TestBackend.server() has
        // returned it.
        imageUrl = "http://127.0.0.1:" + TestBackend.server().getPort() + "/files/news.png";
        UserInfoUtils.cleanUserInfo();
    }

    @After
    public void tearDown() {
        // Glide keeps one instance per process, bound to the first test's application.
        Glide.tearDown();
    }

    /** Starts the detail page from another screen, the way the information list does. */
    private InformationDetailActivity open() {
        // The info text puts LINK between plain words, so link detection must find it
        // mid-sentence. Setting createMillionSecond to the current time is what makes the date
        // line start with "Today ".
        InformationListEntity entity = new InformationListEntity();
        entity.setTitle("Robot season opens");
        entity.setInfo("Rules and prizes: " + LINK + " - good luck.");
        entity.setCreate_stamp("09:30");
        entity.setCreateMillionSecond(System.currentTimeMillis());
        entity.setNews_img(imageUrl);
        // start() needs a launching activity. The intent it records is replayed into
        // buildActivity, so the detail screen receives exactly the extras start() put in.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        InformationDetailActivity.start(list, entity);
        Intent started = shadowOf(list).getNextStartedActivity();
        InformationDetailActivity activity = Robolectric.buildActivity(InformationDetailActivity.class, started).setup().get();
        TestBackend.settle();
        return activity;
    }

    /**
     * idleFor moves the main looper's clock by millis and runs every task that falls due in that
     * window, so delayed posts and animations finish without real waiting.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void detailShowsTheEntitysTitleTimeTextAndImage() {
        InformationDetailActivity activity = open();

        assertEquals("Robot season opens", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("09:30", ((TextView) activity.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(((TextView) activity.findViewById(R.id.tv_date)).getText().toString().startsWith("Today "));
        assertEquals("Rules and prizes: " + LINK + " - good luck.", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        ImageView image = activity.findViewById(R.id.iv_information);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(image.getDrawable());
    }

    @Test
    public void linkInTheTextOpensTheInAppBrowser() {
        InformationDetailActivity activity = open();
        TextView content = activity.findViewById(R.id.tv_content);
        // Exactly one ClickableSpan may exist, so none of the surrounding words may have become
        // links. onClick is called directly instead of simulating a touch on the text.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(1, links.length);
        links[0].onClick(content);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBrowActivity.class.getName(), started.getComponent().getClassName());
        WebBrowActivity browser = Robolectric.buildActivity(WebBrowActivity.class, started).setup().get();
        WebView web = browser.findViewById(R.id.web_view);
        assertEquals(LINK, shadowOf(web).getLastLoadedUrl());
        // the page title goes to the toolbar; back steps through the page history first
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Robot season");
        assertEquals("Robot season", ((TextView) browser.findViewById(R.id.toolbar_title)).getText().toString());
        shadowOf(web).setCanGoBack(true);
        browser.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(browser.isFinishing());
        shadowOf(web).setCanGoBack(false);
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    @Test
    public void imageOpensThePhotoViewerOnThatImage() {
        InformationDetailActivity activity = open();
        activity.findViewById(R.id.iv_information).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), started.getComponent().getClassName());
        // The viewer is built from the intent the image tap produced. settle lets its image load
        // before the single pager page is checked for a drawable.
        PhotoViewActivity viewer = Robolectric.buildActivity(PhotoViewActivity.class, started).setup().get();
        TestBackend.settle();
        ViewPager pager = viewer.findViewById(R.id.view_pager);
        assertEquals(1, pager.getAdapter().getCount());
        ZoomImageView page = (ZoomImageView) pager.getChildAt(0);
        assertNotNull(page.getDrawable());
    }

    @Test
    public void photoViewerIgnoresADoubleTapBeforeTheImageArrives() {
        InformationDetailActivity activity = open();
        activity.findViewById(R.id.iv_information).performClick();
        // The controller stops short of visible(), so Glide can be paused before the pager lays
        // out its page and starts loading.
        ActivityController<PhotoViewActivity> controller = Robolectric.buildActivity(PhotoViewActivity.class,
                shadowOf(activity).getNextStartedActivity()).create().start().postCreate(null).resume();
        PhotoViewActivity viewer = controller.get();
        // the image is held back until the taps are done: the page loads it once shown
        Glide.with(viewer).pauseRequests();
        controller.visible();
        ZoomImageView page = (ZoomImageView) ((ViewPager) viewer.findViewById(R.id.view_pager)).getChildAt(0);

        // a double tap while the image is still loading
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++)
            page.dispatchTouchEvent(MotionEvent.obtain(t, t + 60 * i, actions[i], 100, 100, 0));
        assertNull(page.getDrawable());
        Glide.with(viewer).resumeRequests();
        TestBackend.settle();
        // Thirty seconds of looper time let any zoom animation the taps could have started run to
        // its end before the matrix is read.
        advance(30_000);
        // fitted to the width, not zoomed by the early taps
        float[] matrix = new float[9];
        page.getImageMatrix().getValues(matrix);
        // MSCALE_X must equal the view width over the image width, with no double-tap zoom on top.
        // For example, a 480 px page showing a 960 px image gives 0.5.
        assertEquals(page.getWidth() / (float) page.getDrawable().getIntrinsicWidth(), matrix[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void photoPageFitsTheImageOnceWhenAPlaceholderCameBeforeItInTheSameLayout() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZoomImageView page = new ZoomImageView(host);
        host.setContentView(page);
        // A ColorDrawable has no intrinsic size, so it gives nothing to fit. Both drawables are
        // set before any layout pass, and idle then runs that layout.
        page.setImageDrawable(new ColorDrawable(Color.GRAY));
        page.setImageDrawable(new BitmapDrawable(host.getResources(), Bitmap.createBitmap(4000, 1000, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        float[] matrix = new float[9];
        page.getImageMatrix().getValues(matrix);
        // The scale must be fitted to the bitmap that came last: width / 4000, for example 0.08
        // for a 320 px wide page.
        assertEquals(page.getWidth() / 4000f, matrix[Matrix.MSCALE_X], 0.001f);
    }

    @Test
    public void shareCardSavesToTheGallerySharesToWeChatAndCancels() throws Exception {
        // an installed app that takes images, so the share sheet has a target
        ComponentName chat = new ComponentName("com.example.chat", "com.example.chat.ShareActivity");
        // The filter matches ACTION_SEND of any image type in the default category, giving the
        // share sheet one installed target.
        IntentFilter takesImages = new IntentFilter(Intent.ACTION_SEND, "image/*");
        takesImages.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(chat);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(chat, takesImages);
        InformationDetailActivity activity = open();

        ShareInformationDialogFragment card = openCard(activity);
        ViewGroup items = card.getDialog().findViewById(R.id.ll_share_item);
        assertEquals("Robot season opens", ((TextView) card.getDialog().findViewById(R.id.tv_information_title)).getText().toString());
        assertNotNull(((ImageView) card.getDialog().findViewById(R.id.iv_information)).getDrawable());

        // WeChat: the card image goes to the system share sheet; the card stays
        items.getChildAt(1).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and that intent must
        // carry the card image as EXTRA_STREAM.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(card.getDialog().isShowing());

        // save: a gallery row, a toast, and the card closes
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        items.getChildAt(0).performClick();
        assertEquals("Saved to the gallery", ShadowToast.getTextOfLatestToast());
        // The last recorded insert is the one the save click made. It must target the external
        // images table with a JPEG mime type.
        ShadowContentResolver.InsertStatement row = resolver.getInsertStatements().get(resolver.getInsertStatements().size() - 1);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.getUri());
        assertEquals("image/jpeg", row.getContentValues().getAsString(MediaStore.Images.Media.MIME_TYPE));
        // 600 ms of looper time lets the card's delayed close run before its fragment is looked
        // for.
        advance(600);
        assertNull(findCard(activity));

        // cancel closes a new card without saving
        card = openCard(activity);
        // The insert count taken before cancel must be unchanged after it, so cancel wrote nothing
        // to the gallery.
        int rows = resolver.getInsertStatements().size();
        card.getDialog().findViewById(R.id.tv_cancel).performClick();
        advance(600);
        assertNull(findCard(activity));
        assertEquals(rows, resolver.getInsertStatements().size());
    }

    /**
     * Opens a card through the share menu item, as the toolbar would. The test fails unless a
     * ShareInformationDialogFragment is present afterwards.
     */
    private static ShareInformationDialogFragment openCard(InformationDetailActivity activity) {
        advance(1100); // taps within a second of the last share are ignored
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        advance(600); // the card's slide-in, then its image and QR code load
        TestBackend.settle();
        ShareInformationDialogFragment card = findCard(activity);
        assertNotNull(card);
        return card;
    }

    /**
     * Returns the first share card fragment in the activity's fragment manager, or null once it
     * has been removed.
     */
    private static ShareInformationDialogFragment findCard(InformationDetailActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof ShareInformationDialogFragment) return (ShareInformationDialogFragment) f;
        return null;
    }
}
