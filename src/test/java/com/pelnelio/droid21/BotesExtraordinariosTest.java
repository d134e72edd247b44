/*
 * Tests the jackpot list (BotesLotoluck) and the special draw list (Extraordinarios) against the
 * server's feeds. They cover row contents and images, sharing, the prize list link opening in
 * MyWebView, the download dialog closing when the screen is destroyed, and the dialog shown when
 * pintar is handed unparsable text. The lists fill after a background download, so every test goes
 * through list, which waits for rows. Rows are then built directly through the list adapter.
 */
package com.pelnelio.droid21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ListActivity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class BotesExtraordinariosTest extends AppTest {

    /**
     * Waits until an adapter is set and holds at least one row. A feed with no entries would make
     * this time out after 15 seconds.
     */
    private static <T extends ListActivity> T list(Class<T> screen, Object... extras) {
        T activity = start(screen, extras);
        waitFor("list", () -> activity.getListAdapter() != null && activity.getListAdapter().getCount() > 0);
        return activity;
    }

    private static View row(ListActivity screen, int position) {
        ListView list = screen.getListView();
        // A null convertView makes the adapter inflate a fresh row, whether or not the ListView
        // itself could show that position.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void jackpotsListEachGameWithItsTitleImage() {
        BotesLotoluck botes = list(BotesLotoluck.class);
        // The server's jackpot feed yields seven rows.
        assertEquals(7, botes.getListAdapter().getCount());
        assertTrue("the list has room beside the ad", botes.getListView().getHeight() > 0);
        assertEquals("8.000.000 €\nFecha:17/12/2026", text(row(botes, 0)));
        ListAdapter adapter = botes.getListAdapter();
        ImageView trio = row(botes, 5).findViewById(R.id.icon);
        ImageView super10 = row(botes, 6).findViewById(R.id.icon);
        // assertSame checks identity: rows 5 and 6 must draw the very Bitmap objects held in the
        // adapter's mtrio and msuper10 fields.
        assertSame(field(adapter, "mtrio"), ((BitmapDrawable) trio.getDrawable()).getBitmap());
        assertSame(field(adapter, "msuper10"), ((BitmapDrawable) super10.getDrawable()).getBitmap());
    }

    @Test
    public void shareJackpotsOffersTheList() {
        BotesLotoluck botes = list(BotesLotoluck.class);
        // The first action icon is expected to start the share chooser.
        action(botes, 0);
        String text = shared(botes);
        assertTrue(text, text.contains("Primitiva\nFecha:17/12/2026\nUn acertante podria ganar:8.000.000 €"));
        assertTrue(text, text.contains("Super 10"));
    }

    @Test
    public void specialDrawsListResultsImageAndPrizeLink() {
        Extraordinarios extra = list(Extraordinarios.class, "seleccion", 999L);
        assertTrue("the list has room beside the ad", extra.getListView().getHeight() > 0);
        View first = row(extra, 0);
        String shown = text(first);
        assertTrue(shown, shown.contains("4.000.000 € a la serie"));
        assertTrue(shown, shown.contains("Fecha:22/12/2025"));
        assertTrue(shown, shown.contains("Lista Completa de Premios"));
        ImageView imagen = first.findViewById(R.id.imagen);
        // The image arrives after the row is built, so the test polls until the drawable is set.
        waitFor("image", () -> imagen.getDrawable() != null);
        // The first row, whose image is now set, is passed back as convertView for position 1. The
        // null drawable checks that a recycled row does not keep the previous draw's image.
        View recycled = extra.getListView().getAdapter().getView(1, first, extra.getListView());
        assertNull("the second draw has no image", ((ImageView) recycled.findViewById(R.id.imagen)).getDrawable());

        // Same check for the amount: a fresh row for position 0 recycled into position 2 must end
        // up with empty importe text.
        View third = row(extra, 0);
        extra.getListView().getAdapter().getView(2, third, extra.getListView());
        assertEquals("the third draw has no amount", "", ((TextView) third.findViewById(R.id.importe)).getText().toString());
    }

    @Test
    public void aClosedScreenClosesItsDownloadDialog() throws Exception {
        // The jackpots' download never runs; the special draws' is sent to a server that never answers.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // Port 0 picks a free port. The socket is never accepted from, so a request through it
        // connects but gets no answer. Try-with-resources closes it after both screens have been
        // checked.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // These system properties route HTTP connections through the silent socket. They are
            // cleared in finally so later tests reach the server directly.
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            for (Class<? extends ListActivity> screen : List.of(BotesLotoluck.class, Extraordinarios.class)) {
                // Both screens get "seleccion" 999, the value the other special draw tests use.
                ActivityController<? extends ListActivity> controller = Robolectric.buildActivity(screen,
                        new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("seleccion", 999L)).setup();
                idle();
                // The dialog is captured before the lifecycle ends, because after destroy it must
                // be this same dialog that is no longer showing.
                Dialog downloading = ShadowDialog.getLatestDialog();
                assertTrue(screen + " downloads", downloading.isShowing());
                controller.pause().stop().destroy();
                assertFalse(screen + " closed", downloading.isShowing());
            }
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void specialDrawPrizeListOpensItsLink() throws Exception {
        Extraordinarios extra = list(Extraordinarios.class, "seleccion", 999L);
        // Row 1 is built fresh and its enlace view is clicked; follow then checks that MyWebView
        // was the screen started.
        row(extra, 1).findViewById(R.id.enlace).performClick();
        MyWebView page = follow(extra, MyWebView.class);
        String url = ((ShadowWebView) Shadow.extract(page.findViewById(R.id.webview))).getLastLoadedUrl();
        assertEquals("http://lottery-feed.example/listas/verano2026.html", url);
        // Fetches the URL the web view loaded and expects the page to contain the prize number
        // that the shared results also carry.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("48211"));
        }
    }

    @Test
    public void shareSpecialDrawsOffersTheResults() {
        Extraordinarios extra = list(Extraordinarios.class, "seleccion", 999L);
        action(extra, 0);
        String text = shared(extra);
        // The shared text puts the title, then the date, then the numbers, each followed by a
        // space, on their own lines.
        assertTrue(text, text.contains("Loteria Sorteo Extraordinario de Navidad\nFecha:22/12/2025\n79432 \n70048 90693 \n"));
        assertTrue(text, text.contains("48211 052"));
    }

    @Test
    public void unparsableFeedsAskToTryLater() {
        BotesLotoluck botes = list(BotesLotoluck.class);
        // pintar is called directly on a screen that is already filled. The second screen is
        // started afterwards, so the latest dialog at the second check is the one it raised.
        botes.pintar("no es un documento");
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Se estan actualizando los datos"));
        Extraordinarios extra = list(Extraordinarios.class, "seleccion", 999L);
        extra.pintar("no es un documento");
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Se estan actualizando los datos"));
    }
}
