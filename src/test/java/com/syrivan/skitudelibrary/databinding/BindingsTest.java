/*
 * Checks that the generated binding classes inflate their layouts, rebind to an existing root, and
 * expose their views, including an included bar and a data-binding layout. The second test removes
 * a view that a binding requires and expects bind to fail, naming the view's resource id.
 */
package com.syrivan.skitudelibrary.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.syrivan.skitudelibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    /**
     * Wrapping the application in AppTheme lets layouts whose views read theme attributes inflate
     * outside an activity.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void eachBindingInflatesItsLayout() {
        CardChallengesBinding card = CardChallengesBinding.inflate(inflater);
        card.titleValue.setText("Vertical week");
        // bind() wraps the same view tree, so text set through one binding is read back through
        // another.
        assertSame(card.getRoot(), CardChallengesBinding.bind(card.getRoot()).getRoot());
        assertEquals("Vertical week", CardChallengesBinding.bind(card.getRoot()).titleValue.getText().toString());
        assertEquals(context.getString(R.string.LAB_POWERED_SKITUDE), card.barSkitude.subbarSkitudeText.getText().toString());

        ChallengeIntroBinding intro = ChallengeIntroBinding.inflate(inflater);
        // An Impl subclass is what data binding generates for a layout wrapped in a layout tag,
        // unlike plain view binding.
        assertTrue(intro instanceof ChallengeIntroBindingImpl);
        assertSame(intro.webView, intro.getRoot().findViewById(R.id.webView));

        assertSame(SplashscreenLauncherBinding.inflate(inflater).splashTop.getClass(), android.widget.ImageView.class);
        SplashscreenLauncherAndroidsBinding splash = SplashscreenLauncherAndroidsBinding.inflate(inflater);
        assertSame(splash.getRoot(), splash.RelativeLayout1);
    }

    @Test
    public void aLayoutMissingARequiredViewFails() {
        LinearLayout card = (LinearLayout) inflater.inflate(R.layout.card_challenges, null);
        card.removeView(card.findViewById(R.id.button_join));
        try {
            CardChallengesBinding.bind(card);
            fail();
        } catch (NullPointerException e) {
            // Generated bind() code builds this message from the resource name of the first
            // missing required id, so the resource package appears in it.
            assertEquals("Missing required view with ID: com.syrivan.skitude:id/button_join", e.getMessage());
        }
    }
}
