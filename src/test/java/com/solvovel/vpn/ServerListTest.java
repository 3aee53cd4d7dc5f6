/*
 * Drives the server list dialog from the main activity. A leftward swipe on the server selector
 * opens it, and the rows show country name, flag and ping. A row click moves the selection, and
 * the header action button opens a fresh dialog. Then one row holder is rebound directly:
 * rebinding must leave the shared selectedCountryId subscriber count unchanged, and a country with
 * no servers must clear the selected server.
 */
package com.solvovel.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.model.CountryDto;
import app.model.ServerDto;
import app.ui.ServerPingScheduler;
import app.ui.ServerViewHolder;
import widgets.ServerListDialog;

@RunWith(RobolectricTestRunner.class)
public class ServerListTest {
    @Test
    public void swipeOpensServerList() throws Exception {
        MainActivity main = Host.start();
        View sel = main.binding.serverSelector;
        // All three events share down time 0 and move the finger from x 400 to x 100 at a fixed y
        // of 20: a 300-pixel leftward swipe over 100 ms.
        sel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 400, 20, 0));
        sel.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 250, 20, 0));
        sel.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 100, 20, 0));
        ServerListDialog d = (ServerListDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        View decor = d.getWindow().getDecorView();
        // An exact 480 by 1600 measure and layout lets the RecyclerView create its first rows, so
        // holders at positions 1 and 2 can be looked up.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
        RecyclerView rv = d.binding.recyclerView;
        assertTrue(rv.getAdapter().getItemCount() >= 10);
        ServerViewHolder de = (ServerViewHolder) rv.findViewHolderForAdapterPosition(1);
        ServerViewHolder us = (ServerViewHolder) rv.findViewHolderForAdapterPosition(2);
        assertEquals("Germany", de.binding.countryName.getText().toString());
        assertEquals(R.drawable.flag_de, shadowOf(de.binding.flagImage.getDrawable()).getCreatedFromResId());
        // Index 1 of dtoList is the country shown at adapter position 1, so a 42 ms result for its
        // first server must reach the Germany row. The 100 ms idle runs queued main-thread work
        // before the text is read.
        ServerDto.onPingResult(ServerPingScheduler.dtoList.get(1).getServers().get(0), 42, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("42 ms", de.binding.pingText.getText().toString());
        assertEquals(main.getColor(R.color.liteGreen), de.binding.pingText.getCurrentTextColor());
        // Selection is exclusive: clicking the row at position 2 must also clear Germany's
        // selected state.
        us.binding.clickArea.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(us.binding.clickArea.isSelected());
        assertFalse(de.binding.clickArea.isSelected());
        d.dismiss();
        main.binding.header.actionButton.performClick();
        // The dialog must not be the same object as before: the header button builds a new dialog
        // rather than reshowing the dismissed one.
        assertNotSame(d, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ServerListDialog && ShadowDialog.getLatestDialog().isShowing());
        // a recycled row shows its new country and drops the old one's subscriptions
        int subscribers = ServerPingScheduler.selectedCountryId.subscribers.size();
        // Binding null first and then two countries puts the row through the empty case before it
        // is reused. The row and its server view must still end up visible.
        us.bind(null);
        us.bind(ServerPingScheduler.dtoList.get(0));
        us.bind(ServerPingScheduler.dtoList.get(2));
        assertEquals(View.VISIBLE, us.binding.getRoot().getVisibility());
        assertEquals(View.VISIBLE, us.binding.serversView.getVisibility());
        assertEquals(subscribers, ServerPingScheduler.selectedCountryId.subscribers.size());
        // a country without servers clears the pick, as the fastest-server row does
        CountryDto empty = new CountryDto();
        empty.setServers(new ArrayList<>());
        us.bind(empty);
        us.binding.clickArea.performClick();
        assertNull(ServerPingScheduler.selectedServer);
    }
}
