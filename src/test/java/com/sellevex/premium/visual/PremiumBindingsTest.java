/*
 * Renders data-bound premium layouts under Robolectric and checks what reaches the views. It
 * covers a purchase option row, period formatting, the detail rows and their small-screen variant,
 * and text views that share one text size. Observable fields are set on the binding models, then
 * the main looper is idled so data binding's pending updates are applied before any view is read.
 */
package com.sellevex.premium.visual;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvafen.premium.databinding.LibPremiumPriridexItemPurchaseBinding;
import com.zenvafen.premium.zallario.R;
import com.zenvafen.premium.zallario.databinding.LibPremiumZallarioLayoutDetailsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PremiumBindingsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final LayoutInflater inflater = LayoutInflater.from(context);

    @Test
    public void optionShowsPriceAndPeriodOnceEnabledAndReportsItsProduct() {
        List<String> clicked = new ArrayList<>();
        // The click callback is a Kotlin function type, so the Java lambda must return
        // Unit.INSTANCE. It records each product id that a click reports.
        PremiumOptionBinding option = new PremiumOptionBinding("premium_one_year_v22", id -> {
            clicked.add(id);
            return kotlin.Unit.INSTANCE;
        });
        LibPremiumPriridexItemPurchaseBinding binding = LibPremiumPriridexItemPurchaseBinding.inflate(inflater, null, false);
        binding.setOption(option);
        // Idling applies the pending binding. With enabled still false, the whole row stays GONE.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, binding.getRoot().getVisibility());

        // Period takes ISO-8601 durations, here one year as the regular period and three days as
        // the promotional one.
        option.detailedPeriod.set(Period.formatPeriod("P1Y", "P3D", new DetailedConstantsImpl()));
        option.detailedPrice.set(Price.formatPrice("€49.99", ""));
        option.enabled.set(true);
        ShadowLooper.idleMainLooper();

        assertEquals(View.VISIBLE, binding.getRoot().getVisibility());
        TextView price = (TextView) binding.linearLayoutContent.getChildAt(0);
        // The first child of linearLayoutContent joins the formatted price with the regular
        // period: "€49.99" and one year give "€49.99 / a year".
        assertEquals("€49.99 / a year", price.getText().toString());
        // A click on the row root must report the id the option was built with.
        binding.getRoot().performClick();
        assertEquals("premium_one_year_v22", clicked.get(0));
    }

    @Test
    public void periodNamesRegularAndPromotionalUnits() {
        // P1M is a single month, so the regular unit is the "a month" string. P2W splits into the
        // count "2" and the plural weeks unit.
        Period period = Period.formatPeriod("P1M", "P2W", new DetailedConstantsImpl());
        assertEquals(com.sellevex.premium.visual.R.string.lib_premium_a_month, period.getRegularTimeUnit().get());
        assertEquals("2", period.getPromotionalDuration());
        assertEquals(com.sellevex.premium.visual.R.string.lib_premium_weeks, period.getPromotionalTimeUnit().get());
        // An empty regular period still formats. P1D gives a count of one with the singular day
        // unit.
        assertEquals(com.sellevex.premium.visual.R.string.lib_premium_day,
                Period.formatPeriod("", "P1D", new DetailedConstantsImpl()).getPromotionalTimeUnit().get());
    }

    @Test
    public void detailsRowsShowTheirTextAndIcon() {
        LibPremiumZallarioLayoutDetailsBinding binding = LibPremiumZallarioLayoutDetailsBinding.inflate(inflater, null, false);
        binding.setDetail1(new PremiumDetailBinding(R.string.lib_premium_zallario_premium_panel_details_1,
                R.drawable.lib_premium_zallario_ic_premium_panel_free_trial_convert));
        // A drawable id of 0 leaves the icon with no drawable, as the assertNull below expects.
        binding.setDetail2(new PremiumDetailBinding(R.string.lib_premium_zallario_premium_panel_details_5, 0));
        // Rows 3 to 5 get empty models, since the assertions read only rows 1 and 2.
        binding.setDetail3(new PremiumDetailBinding());
        binding.setDetail4(new PremiumDetailBinding());
        binding.setDetail5(new PremiumDetailBinding());
        ShadowLooper.idleMainLooper();

        assertEquals("Convert without limits", binding.textViewDetail1.getText().toString());
        assertNotNull(binding.imageViewDetail1.getDrawable());
        assertEquals("No ads", binding.textViewDetail2.getText().toString());
        assertNull(binding.imageViewDetail2.getDrawable());
        // The default layout has a fourth separator, while the small-screen variant below has
        // none.
        assertNotNull(binding.viewSeparator4);
    }

    @Test
    @Config(qualifiers = "small")
    public void smallScreensGetFourRows() {
        // Under the small qualifier another layout variant is inflated. It has a fourth detail row
        // but neither a fifth row nor the fourth separator, so those binding fields are null.
        LibPremiumZallarioLayoutDetailsBinding binding = LibPremiumZallarioLayoutDetailsBinding.inflate(inflater, null, false);
        assertNotNull(binding.textViewDetail4);
        assertNull(binding.textViewDetail5);
        assertNull(binding.viewSeparator4);
    }

    @Test
    public void boundTextViewsFollowTheSizeOneOfThemDrawsAt() {
        SizeAwareTextView first = new SizeAwareTextView(context);
        SizeAwareTextView second = new SizeAwareTextView(context);
        new SizeAwareTextView.Binder().add(first).add(second).bind();
        first.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21f);
        // Drawing is what spreads the size: first's change to 21 px reaches second once first
        // draws. The 10×10 bitmap canvas only serves as a draw target.
        first.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
        assertEquals(21f, second.getTextSize(), 0f);
    }
}
