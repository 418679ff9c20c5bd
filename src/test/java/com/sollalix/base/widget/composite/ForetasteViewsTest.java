/*
 * Checks that ForetasteBannerView and ForetasteCommentView reset what they show when given new
 * data, as a list does when it reuses a row. The banner must become visible again after being
 * hidden for null. The comment's cover must hide when the next comment has no image. Each test
 * builds both views in a fresh activity.
 */
package com.sollalix.base.widget.composite;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.sollalix.buy.R;
import com.sollalix.buy.entity.Foretaste;
import com.sollalix.buy.entity.ForetasteComment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The trial banner and comment views as a list reuses them for other data. */
@RunWith(RobolectricTestRunner.class)
public class ForetasteViewsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void aBannerHiddenForNoTrialShowsTheNextOne() {
        ForetasteBannerView banner = new ForetasteBannerView(activity);
        // Null data hides the banner; the next call checks that real data shows it again.
        banner.setData(null);
        assertEquals(View.GONE, banner.getVisibility());
        Foretaste foretaste = new Foretaste();
        foretaste.title = "手工牛轧糖";
        banner.setData(foretaste);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void aCommentWithoutImageShowsNoCoverOfTheCommentBefore() {
        ForetasteCommentView view = new ForetasteCommentView(activity);
        ForetasteComment withImage = new ForetasteComment();
        // Port 1 on loopback has no server, so the image itself never loads; only the cover's
        // visibility is checked.
        withImage.itemCommentImage = "http://127.0.0.1:1/trial1.png";
        view.setData(withImage);
        View cover = view.findViewById(R.id.composite_foretaste_comment_item_cover);
        assertEquals(View.VISIBLE, cover.getVisibility());

        // A fresh comment has no image, so the cover left over from the previous comment must be
        // hidden.
        view.setData(new ForetasteComment());
        assertEquals(View.GONE, cover.getVisibility());
    }
}
