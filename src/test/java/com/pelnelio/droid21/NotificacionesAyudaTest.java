/*
 * Tests the picker of games for notifications and the help screen opened from it. The picker shows
 * and saves the chosen games as the juegoreg preference, a list of values each ending in a bar. On
 * save it also sends them in a registration, and the test reads back what that registration
 * carried. From help, a dialog offers a share action and a button that clears the choice and
 * reopens the picker.
 */
package com.pelnelio.droid21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

public class NotificacionesAyudaTest extends AppTest {

    private static View row(ModelListViewActivity screen, int position) {
        ListView list = screen.getListView();
        return list.getAdapter().getView(position, null, list);
    }

    private static String juegoreg() {
        // Reads the preference with "" as the default, so an empty result means nothing was ever
        // written.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("juegoreg", "");
    }

    @Test
    public void chosenGamesAreSavedAndRegisteredWithTheServer() {
        // Seeds an earlier choice so the screen must open with it checked.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("juegoreg", "1|14|").commit();
        ModelListViewActivity screen = start(ModelListViewActivity.class, "seleccion", 998L);
        assertEquals(19, screen.getListAdapter().getCount());
        // A positive height shows the list still gets room next to the banner.
        assertTrue("the list has room beside the ad", screen.getListView().getHeight() > 0);
        assertEquals(screen.getString(R.string.intronotificaciones),
                ((TextView) screen.findViewById(R.id.intronotificaciones)).getText().toString());
        assertTrue(((CheckBox) row(screen, 0).findViewById(R.id.check)).isChecked());
        assertEquals("BonoLoto", ((TextView) row(screen, 1).findViewById(R.id.label)).getText().toString());
        assertFalse(((CheckBox) row(screen, 1).findViewById(R.id.check)).isChecked());

        ((CheckBox) row(screen, 1).findViewById(R.id.check)).setChecked(true);
        // Row 1 was checked just above; saving adds its game between the two already stored, which
        // gives 1|2|14|.
        plus(screen, 0);
        assertEquals("1|2|14|", juegoreg());
        assertEquals("Cambios Guardados", ShadowToast.getTextOfLatestToast());
        // Settings.Secure.getString can return null when ANDROID_ID is unset, so null is replaced
        // before the lookup.
        String device = Settings.Secure.getString(screen.getContentResolver(), Settings.Secure.ANDROID_ID);
        Map<String, String> sent = server.registration(device == null ? "" : device);
        assertEquals("1|2|14|", sent.get("juegos"));
    }

    @Test
    public void moreThanThreeGamesAreRefused() {
        ModelListViewActivity screen = start(ModelListViewActivity.class, "seleccion", 998L);
        // Four checked rows go over the limit of three; the save must be refused with a dialog and
        // the preference left unset.
        for (int i = 0; i < 4; i++)
            ((CheckBox) row(screen, i).findViewById(R.id.check)).setChecked(true);
        plus(screen, 0);
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("No se pueden checkear mas de 3 elementos"));
        assertEquals("", juegoreg());
    }

    @Test
    public void helpShowsItsTextAndTheNotificationsDialog() {
        ModelListViewActivity settings = start(ModelListViewActivity.class, "seleccion", 998L);
        action(settings, 0);
        Ayuda ayuda = follow(settings, Ayuda.class);
        assertTrue(((TextView) ayuda.findViewById(R.id.introayuda)).getText().toString().contains(ayuda.getString(R.string.ayuda1)));

        plus(ayuda, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.TextView01)).getText().toString().startsWith("Id de dispositivo:"));
        dialog.findViewById(R.id.Button02).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(ayuda).getNextStartedActivity().getAction());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("juegoreg", "1|").commit();
        // The third button is expected to clear the stored choice and start the picker again.
        dialog.findViewById(R.id.Button03).performClick();
        assertEquals("", juegoreg());
        assertEquals(ModelListViewActivity.class.getName(), shadowOf(ayuda).getNextStartedActivity().getComponent().getClassName());
    }
}
