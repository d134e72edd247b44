/*
 * Tests the launcher grid. It must hold one cell for each entry of Util.mJuego, in rows of at most
 * four, and the news text must appear. Icons, the plus menu and the action item must start the
 * expected screens. A last test launches with no network.
 */
package com.pelnelio.droid21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class TableLotoLuckTest extends AppTest {

    private TableLotoLuck launch() {
        // The intent comes from the package manager, so the activity started is the one the
        // manifest marks as launcher.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelnelio.droid21");
        return start(TableLotoLuck.class, launcher);
    }

    @Test
    public void gridShowsTheGamesAndTheNewsAndOpensAGame() {
        TableLotoLuck main = launch();
        TableLayout grid = main.findViewById(R.id.tablelotoluck);
        int icons = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            int row = ((TableRow) grid.getChildAt(i)).getChildCount();
            assertTrue(row <= 4);
            icons += row;
        }
        // Rows may be short, but together they must hold exactly one cell for each entry of
        // Util.mJuego.
        assertEquals(Util.mJuego.length, icons);
        // Passes only once the news the app receives contains Navidad, so it depends on the news
        // data being served.
        waitFor("news", () -> ((TextView) main.findViewById(R.id.textomovil)).getText().toString().contains("Navidad"));

        ((TableRow) grid.getChildAt(0)).getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Estadisticas.class.getName(), next.getComponent().getClassName());
        // The first icon must pass its game value as a long seleccion extra.
        assertEquals((long) Util.mJuego[0], next.getExtras().getLong("seleccion"));
        assertTrue(text(main.getWindow().getDecorView()).contains(Util.getTexto(Util.mJuego[0])));

        TableRow last = (TableRow) grid.getChildAt(grid.getChildCount() - 1);
        // The scan entry is taken to be the last cell of the last row.
        View scan = last.getChildAt(last.getChildCount() - 1);
        assertEquals("Escanear", text(scan));
        scan.performClick();
        assertEquals(Scaner.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void plusMenuOpensJackpotsBetsOutletsAndAbout() {
        TableLotoLuck main = launch();
        plus(main, 0);
        assertEquals(BotesLotoluck.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        plus(main, 1);
        assertEquals(MisApuestas2.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        plus(main, 2);
        assertEquals(LocalizarAdministraciones.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        plus(main, 3);
        String about = text(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // The about dialog must show the version on the line right after the acercade0 text.
        assertTrue(about, about.contains(main.getString(R.string.acercade0) + "\nVersion:2.1"));
        assertTrue(about, about.contains(main.getString(R.string.acercade22)));

        action(main, 0);
        // Action item 0 must share the recommendation text.
        assertEquals(main.getString(R.string.recommendation_body), shared(main));
    }

    @Test
    public void withoutConnectionItSaysSo() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set before launch, the app must report no connection and leave
        // the news empty.
        shadowOf(cm).setActiveNetworkInfo(null);
        TableLotoLuck main = launch();
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("No existe conexion de datos"));
        assertEquals("", ((TextView) main.findViewById(R.id.textomovil)).getText().toString());
    }
}
