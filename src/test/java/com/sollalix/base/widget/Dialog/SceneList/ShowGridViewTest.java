/*
 * Builds a ShowGridView over one scene inside a plain RelativeLayout. A pick must reach the
 * listener with that scene and hide the layout. A second showGridView call must make the layout
 * visible again and still leave it with one child.
 */
package com.sollalix.base.widget.Dialog.SceneList;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.sollalix.buy.entity.Scene;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The scene grid: a pick reports the scene and closes it, and it can be shown again. */
@RunWith(RobolectricTestRunner.class)
public class ShowGridViewTest {

    @Test
    public void theGridShowsAgainAfterAPick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout layout = new RelativeLayout(activity);
        ArrayList<Scene> scenes = new ArrayList<>();
        Scene scene = new Scene();
        scene.id = 3;
        scene.title = "夜宵";
        scenes.add(scene);
        final Scene[] picked = new Scene[1];
        // The lambda stores the picked scene in a one-element array, because a lambda cannot
        // assign a local variable.
        ShowGridView grid = new ShowGridView(activity, scenes).setMyBuilderSceneDialogListener((position, s) -> picked[0] = s);

        grid.showGridView(layout);
        ((GridView) layout.getChildAt(0)).performItemClick(null, 0, 0);
        assertEquals(scene, picked[0]);
        assertEquals(View.GONE, layout.getVisibility());

        grid.showGridView(layout);
        assertEquals(View.VISIBLE, layout.getVisibility());
        // One child means the second show reused or replaced the grid instead of adding another
        // one beside it.
        assertEquals(1, layout.getChildCount());
    }
}
