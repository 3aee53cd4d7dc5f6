/*
 * Checks two display rules without starting the app: how a country code becomes a flag drawable,
 * and how a ping value sets a server row's ping text and its colour.
 */
package com.solvovel.vpn;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.PingTextUpdater;
import app.ui.ServerViewHolder;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void flagResource() {
        // Null and "00" both fall back to the globe, "DE" finds flag_de, and "zz", which has no
        // drawable, gives 0 rather than the globe.
        assertEquals(R.drawable.ic_globe, MainActivity.getFlagResource(c, null));
        assertEquals(R.drawable.ic_globe, MainActivity.getFlagResource(c, "00"));
        assertEquals(R.drawable.flag_de, MainActivity.getFlagResource(c, "DE"));
        assertEquals(0, MainActivity.getFlagResource(c, "zz"));
    }

    @Test
    public void pingColours() {
        // Inflates a real server_list_layout row with no parent, so PingTextUpdater writes into
        // actual views.
        ServerViewHolder h = new ServerViewHolder(DataBindingUtil.inflate(LayoutInflater.from(c), R.layout.server_list_layout, null, false), c);
        TextView t = h.binding.pingText;
        int red = c.getColor(R.color.colorRed), green = c.getColor(R.color.liteGreen);
        // -1 gives the interrupted message in red instead of a millisecond reading.
        new PingTextUpdater(h, -1).run();
        assertEquals("Connection interrupted", t.getText().toString());
        assertEquals(red, t.getCurrentTextColor());
        // 200 and 201 pin the boundary: 200 ms is still green and 201 turns red, so the green
        // range ends at 200.
        new PingTextUpdater(h, 200).run();
        assertEquals("200 ms", t.getText().toString());
        assertEquals(green, t.getCurrentTextColor());
        new PingTextUpdater(h, 201).run();
        assertEquals(red, t.getCurrentTextColor());
    }
}
