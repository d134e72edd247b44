/*
 * Tests the results screen Estadisticas, fed by the server. The tests cover the draw heading, the
 * ball row and its fit on screen, prize rows, the jackpot line, a game passed under an "N" key,
 * the informative line and ticket for a game without a jackpot, and the dialog for a game with no
 * draw. They also cover picking a past draw in SimpleCalendarViewActivity, sharing, the prize list
 * in MyWebView, reminders through AlarmManager and MyAlarmReceiver, and the "+" menu. One test
 * runs RssParserSax directly on inline XML.
 */
package com.pelnelio.droid21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnelio.droid21.sax.Noticia;
import com.pelnelio.droid21.sax.RssParserSax;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class EstadisticasTest extends AppTest {

    private static Estadisticas results(Object... extras) {
        Estadisticas screen = start(Estadisticas.class, extras);
        // texto_adicional is the text the tests read as the sign that the screen has filled.
        waitFor("draw and jackpot", () -> ((TextView) screen.findViewById(R.id.texto_adicional)).getText().length() > 0);
        return screen;
    }

    @Test
    public void latestDrawShowsNumbersPrizesAndJackpot() {
        Estadisticas screen = results("seleccion", 1L);
        String shown = text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Sorteo del día jueves 10 de diciembre de 2026"));
        assertTrue(shown, shown.contains("4\n11\n19\n23\n37\n45"));
        // The first child of tableres3 is the row of balls, and each of the six balls must fit
        // inside the screen width.
        ViewGroup balls = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tableres3)).getChildAt(0);
        assertEquals("4\n11\n19\n23\n37\n45", text(balls));
        for (int i = 0; i < 6; i++)
            assertTrue("ball " + i + " on screen", onScreen(balls.getChildAt(i)));
        // A prize row is shown as its label (ending in a space), the winner count and the amount,
        // joined by newlines.
        assertTrue(shown, shown.contains("2ª (5 Aciertos + C) \n2\n61.245,10 €"));
        assertEquals("BOTE:8.000.000 € Fecha:17/12/2026",
                ((TextView) screen.findViewById(R.id.texto_adicional)).getText().toString());
    }

    @Test
    public void aGameGivenUnderItsNKeyIsDrawnAsThatGame() {
        Estadisticas screen = results("N14", 14L);
        ViewGroup balls = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tableres3)).getChildAt(0);
        assertEquals("7\n14\n22\n35\n48", text(balls));
    }

    @Test
    public void eachDrawOfAFeedKeepsItsOwnNumbers() {
        // Each premios string closes its own Juego, so the feed holds two sibling draws, each with
        // one Numero. The second draw having exactly one number checks that numbers do not carry
        // over from the first draw.
        String premios = "<Resultados></Resultados><Premios><Numero Adicional=\"5\" Serie=\"1\"/></Premios></Juego>";
        List<Noticia> draws = new RssParserSax().parseDatos(new InputSource(new StringReader(
                "<Juegos><Juego><IdJuego>9</IdJuego>" + premios + "<Juego><IdJuego>9</IdJuego>" + premios + "</Juegos>")));
        assertEquals(1, draws.get(1).getNumeros().size());
    }

    @Test
    public void gameWithoutJackpotShowsTheInformativeLineAndLoteriaItsTicket() {
        Estadisticas screen = results("seleccion", 9L);
        // Game 9 has no jackpot, so the note shows the informativo string resource.
        assertEquals(screen.getString(R.string.informativo),
                ((TextView) screen.findViewById(R.id.texto_adicional)).getText().toString());
        ImageView ticket = screen.findViewById(R.id.icon);
        assertTrue(ticket.getDrawable() instanceof BitmapDrawable);
        // The draw date must fit on screen next to the ticket image.
        assertTrue("the draw date beside the ticket", onScreen(screen.findViewById(R.id.fecha)));
        assertTrue(((TextView) screen.findViewById(R.id.resultados)).getText().toString().contains("Primer Premio:04536"));
    }

    @Test
    public void gameWithNoDrawSaysSo() {
        start(Estadisticas.class, "seleccion", 4L);
        waitFor("the no-draw dialog", () -> ShadowDialog.getLatestDialog() != null
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("No existen resultados"));
    }

    @Test
    public void pastDrawIsPickedOnTheCalendar() {
        Estadisticas screen = results("seleccion", 1L);
        plus(screen, 0);
        SimpleCalendarViewActivity calendar = follow(screen, SimpleCalendarViewActivity.class);
        CalendarView view = calendar.findViewById(R.id.calendar);
        ((CalendarView.OnDateChangeListener) field(field(view, "mDelegate"), "mOnDateChangeListener"))
                .onSelectedDayChange(view, 2026, 11, 5);
        Intent next = shadowOf(calendar).getNextStartedActivity();
        assertEquals("20261205", next.getStringExtra("fecha"));
        // The calendar's intent is started directly, carrying its "fecha" extra to the results
        // screen.
        Estadisticas past = start(Estadisticas.class, next);
        waitFor("draw", () -> ((TextView) past.findViewById(R.id.texto_adicional)).getText().length() > 0);
        assertTrue(text(past.getWindow().getDecorView()).contains("Sorteo del día sábado 5 de diciembre de 2026"));
    }

    @Test
    public void shareOffersTheResults() {
        Estadisticas screen = results("seleccion", 1L);
        action(screen, 0);
        String text = shared(screen);
        assertTrue(text, text.startsWith("Sorteo del día jueves 10 de diciembre de 2026"));
        assertTrue(text, text.contains("4 11 19 23 37 45"));
    }

    @Test
    public void loteriaPrizeListOpensInTheWebView() throws Exception {
        Estadisticas screen = results("seleccion", 9L);
        screen.findViewById(R.id.link_adicional).performClick();
        MyWebView page = follow(screen, MyWebView.class);
        String url = ((ShadowWebView) Shadow.extract(page.findViewById(R.id.webview))).getLastLoadedUrl();
        // The loaded URL is the url_lista_ln resource with the draw date digits appended.
        assertEquals(page.getString(R.string.url_lista_ln) + "20261212", url);
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("04536"));
        }
    }

    @Test
    public void reminderIsSavedNotifiedAndCleared() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Estadisticas screen = results("seleccion", 1L);
        // Menu item 4 saves the reminder list "1|" under "alarmasreg" in the default preferences
        // and opens AlarmScreenActivity.
        plus(screen, 4);
        assertEquals("1|", PreferenceManager.getDefaultSharedPreferences(context).getString("alarmasreg", ""));
        AlarmScreenActivity reminders = follow(screen, AlarmScreenActivity.class);
        assertTrue(((TextView) reminders.findViewById(R.id.textoalarma)).getText().toString().contains("Primitiva"));

        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // Firing the alarm and then idling lets MyAlarmReceiver run and post its notification. The
        // notification names the game, and its content intent carries juego 1.
        alarms.fireAlarm(alarm);
        idle();
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(nm).getNotification(MyAlarmReceiver.NOTIFICATION_ID);
        assertEquals("Primitiva", shadowOf(posted).getContentText().toString());
        Intent open = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(1L, open.getLongExtra("juego", 0));

        // After one_shot is clicked, the old alarm's PendingIntent is sent by hand, and the
        // receiver must then post nothing.
        nm.cancelAll();
        reminders.findViewById(R.id.one_shot).performClick();
        alarm.operation.send();
        idle();
        assertNull(shadowOf(nm).getNotification(MyAlarmReceiver.NOTIFICATION_ID));
    }

    @Test
    public void plusMenuOpensCheckRandomAndScan() {
        Estadisticas screen = results("seleccion", 1L);
        plus(screen, 1);
        Intent check = shadowOf(screen).getNextStartedActivity();
        assertEquals(ComprobarApuestas2.class.getName(), check.getComponent().getClassName());
        // The complementary number travels in its own extra and must not appear among the
        // reintegros.
        assertEquals("30|", check.getStringExtra("complementarioganadora"));
        assertFalse(check.getStringExtra("reintegrosganadora").contains("30"));
        plus(screen, 2);
        assertEquals(GenerarCombinacion2.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        plus(screen, 3);
        // Menu items 1, 2 and 3 open the check, random combination and scan screens, and each
        // item's intent is consumed in turn.
        assertEquals(Scaner.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
