/*
 * Checks the image preview and its zoomable picture view under Robolectric against the local test
 * backend, which starts once for the class. The first test opens an image detail screen through
 * the helper in ImageDetailActivityTest and taps the second picture of the first buyer diary. It
 * reads back the intent that tap started and builds PreviewActivity from that same intent, so the
 * preview is checked with exactly what the detail screen sends. A single tap on a page must then
 * finish the preview. The last two tests feed gestures to a ZoomImageView that has no image set;
 * they hold no assertions and pass as long as no call throws.
 */
package com.sollalix.buy.business.imagePreview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.sollalix.base.widget.ZoomImageView;
import com.sollalix.buy.R;
import com.sollalix.buy.TestBackend;
import com.sollalix.buy.business.content.view.ImageDetailActivity;
import com.sollalix.buy.business.content.view.ImageDetailActivityTest;
import com.sollalix.buy.entity.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** A buyer diary's picture opens the full-screen preview at that picture; a tap on it closes the preview. */
@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        TestBackend.start();
    }

    @Test
    public void diaryPictureOpensThePreviewAndATapClosesIt() throws Exception {
        // sceneItem(1) picks the scene whose first diary has two pictures, as the size check
        // further down shows.
        final Activity detail = ImageDetailActivityTest.open(ImageDetailActivityTest.sceneItem(1), ImageDetailActivity.class);
        final ListView diaries = detail.findViewById(R.id.composite_buyer_diary_listView);
        // Diary rows are not there when setup returns, so the first row is read only after waitFor
        // reports at least one child.
        TestBackend.waitFor(() -> diaries.getChildCount() > 0);
        ViewGroup pictures = diaries.getChildAt(0).findViewById(R.id.item_buyer_diary_images);
        // Child index 1 is the second picture, so the preview must open at page 1 rather than page
        // 0.
        pictures.getChildAt(1).performClick();
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call here
        // would see nothing.
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), intent.getComponent().getClassName());
        // The list travels as a Serializable extra, so its element type cannot be checked at run
        // time and the cast is unchecked.
        @SuppressWarnings("unchecked")
        List<Image> images = (List<Image>) intent.getSerializableExtra("Images");
        assertEquals(2, images.size());
        assertTrue(images.get(1).imagePath.endsWith("/goods.png"));

        Activity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // The pager is the first child of the preview's root container, which has no resource id
        // and is looked up by its numeric id.
        ViewPager pager = (ViewPager) ((ViewGroup) preview.findViewById(7589)).getChildAt(0);
        assertEquals(2, pager.getAdapter().getCount());
        // The current item follows the tapped picture from the detail screen.
        assertEquals(1, pager.getCurrentItem());
        View picture = pager.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart count as a tap, not a drag or a long
        // press.
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        TestBackend.waitFor(preview::isFinishing);
    }

    /** A picture still loading: the view has no image yet. */
    private static ZoomImageView loadingPicture() {
        // A plain Activity hosts the view, so the view is tested without the preview around it.
        Activity preview = Robolectric.buildActivity(Activity.class).setup().get();
        ZoomImageView picture = new ZoomImageView(preview);
        preview.setContentView(picture);
        return picture;
    }

    @Test
    public void aDragOnAPictureStillLoadingIsIgnored() {
        ZoomImageView picture = loadingPicture();
        long now = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // These moves go 50 by 70 and then 110 by 150 pixels from the touch point, well past the
        // touch slop, so the view sees a drag rather than a tap.
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 60, 80, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, 120, 160, 0));
    }

    @Test
    public void aDoubleTapOnAPictureStillLoadingIsIgnored() {
        ZoomImageView picture = loadingPicture();
        long now = SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The second tap starts 150 ms after the first one and 100 ms after its up, inside
        // Android's default 300 ms double-tap window.
        picture.dispatchTouchEvent(MotionEvent.obtain(now + 150, now + 150, MotionEvent.ACTION_DOWN, 10, 10, 0));
        picture.dispatchTouchEvent(MotionEvent.obtain(now + 150, now + 200, MotionEvent.ACTION_UP, 10, 10, 0));
        // Gesture handling may post delayed messages, so running the main looper brings any error
        // they raise into this test.
        ShadowLooper.idleMainLooper();
    }
}
