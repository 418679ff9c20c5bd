/*
 * Opens the evaluation share screen with an intent that carries no extras, and checks that it
 * shows its no-record toast and finishes itself during setup.
 */
package com.sollalix.buy.business.EvaluationShare.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The share screen of an evaluation. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationShareActivityTest {

    @Test
    public void withoutARecordToShareTheScreenSaysSoAndCloses() {
        // The intent names only the component, so the screen gets no record; setup() runs create,
        // start and resume before the assertions.
        EvaluationShareActivity screen = Robolectric.buildActivity(EvaluationShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EvaluationShareActivity.class)).setup().get();
        assertEquals("没有该条记录！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
