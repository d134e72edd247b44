/*
 * Tests the search screen reached through item 2 of the "+" menu on TableLotoLuck. An empty search
 * must show a toast and start nothing. A filled search starts an ACTION_VIEW geo intent whose
 * query adds the trimmed text to a fixed phrase.
 */
package com.pelnelio.droid21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LocalizarAdministracionesTest extends AppTest {

    @Test
    public void searchIsHandedToTheMapApplication() {
        // The main screen takes an empty intent, so it receives no extras.
        TableLotoLuck main = start(TableLotoLuck.class, new Intent());
        plus(main, 2);
        LocalizarAdministraciones screen = follow(main, LocalizarAdministraciones.class);

        screen.findViewById(R.id.boton_buscar).performClick();
        assertEquals("Escribe una poblacion o un codigo postal", ShadowToast.getTextOfLatestToast());
        // The empty search must not start anything.
        assertNull(shadowOf(screen).getNextStartedActivity());

        ((EditText) screen.findViewById(R.id.texto_buscar)).setText(" 08001 ");
        screen.findViewById(R.id.boton_buscar).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The URI arrives encoded, so it is decoded before comparing. The surrounding spaces of
        // the input are gone from the query.
        assertEquals("geo:0,0?q=Administración de loterías 08001", Uri.decode(map.getData().toString()));
    }
}
