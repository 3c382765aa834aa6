/*
 * Checks that CuriosityViewHolder shows a curiosity's fact inside typographic quotes, and that
 * tapping share passes the bound curiosity to its callback.
 */
package com.zenvafen.helper.curiosity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenvafen.helper.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CuriosityViewHolderTest {

    @Test
    public void showsTheFactInQuotesAndSharesIt() {
        Context context = RuntimeEnvironment.getApplication();
        View item = LayoutInflater.from(context).inflate(R.layout.helper_item_curiosity, null);
        List<Curiosity> shared = new ArrayList<>();
        // shared::add is the share callback, so each tap appends the curiosity it received.
        CuriosityViewHolder holder = new CuriosityViewHolder(item, shared::add);

        // Looking up the id minus one must yield CURIOSITY_03, as asserted below, so getCuriosity
        // takes a position one below the id.
        Curiosity curiosity = Curiosity.getCuriosity(Curiosity.CURIOSITY_03.getId() - 1);
        holder.bind(context, curiosity);

        assertEquals("“Curiosity fact 3”", ((TextView) item.findViewById(R.id.textViewFact)).getText().toString());
        item.findViewById(R.id.imageButtonShare).performClick();
        assertEquals(1, shared.size());
        // assertSame requires the very instance that was bound, not an equal one.
        assertSame(Curiosity.CURIOSITY_03, shared.get(0));
    }
}
