/*
 * Tests the bet check screen ComprobarApuestas2 and the random combination screen
 * GenerarCombinacion2. A check test saves bets through DatabaseHandler first, then opens the check
 * screen for a game id, waits for the draw date and note, and reads the table rows by bet name.
 * Cell 1 holds the combination, with matched numbers drawn through green ForegroundColorSpans, and
 * cell 2 holds the hits. Other tests cover moving bets out of the "apuestas" preferences, the
 * no-draw and failed-download dialogs, sharing, and the "+" menu. Generated combinations are read
 * back as numeric ball texts from the two result tables.
 */
package com.pelnelio.droid21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.pelnelio.droid21.sql.Apuesta;
import com.pelnelio.droid21.sql.DatabaseHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class ComprobarGenerarTest extends AppTest {

    private static void bet(int juego, String nombre, String valores, String reintegros) {
        // Values and reintegros are pipe-separated with a trailing pipe, so "7|" is one reintegro.
        // Quiniela and loteria bets pass an empty reintegro string.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).addApuesta(new Apuesta(juego, nombre, valores, reintegros));
    }

    private static ComprobarApuestas2 check(long juego) {
        // Waits for both texto_adicional and fecha to hold text, since the tests read the note and
        // the table filled with the draw.
        ComprobarApuestas2 screen = start(ComprobarApuestas2.class, "seleccion", juego);
        waitFor("draw and note", () -> ((TextView) screen.findViewById(R.id.texto_adicional)).getText().length() > 0
                && ((TextView) screen.findViewById(R.id.fecha)).getText().length() > 0);
        return screen;
    }

    /** The bet rows of the check table: name, combination and hits, by bet name. */
    private static TableRow row(ComprobarApuestas2 screen, String nombre) {
        TableLayout table = screen.findViewById(R.id.myTableLayout);
        for (int i = 0; i < table.getChildCount(); i++) {
            View child = table.getChildAt(i);
            // Matches the first cell's text exactly and returns the first such row. Rows whose
            // first child is not a TextView are skipped. On failure the message includes the whole
            // table's text.
            if (child instanceof TableRow && ((TableRow) child).getChildAt(0) instanceof TextView
                    && nombre.equals(((TextView) ((TableRow) child).getChildAt(0)).getText().toString()))
                return (TableRow) child;
        }
        throw new AssertionError("no row " + nombre + " in " + text(table));
    }

    private static String cell(TableRow row, int i) {
        return ((TextView) row.getChildAt(i)).getText().toString();
    }

    /** The runs of the combination cell drawn green: as drawn, the last colour span over a character wins. */
    private static List<String> green(TableRow row) {
        // The cast fails if the cell holds plain text with no spans.
        Spanned text = (Spanned) ((TextView) row.getChildAt(1)).getText();
        StringBuilder drawn = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            ForegroundColorSpan[] spans = text.getSpans(i, i + 1, ForegroundColorSpan.class);
            // Example: for "4 11 - 7" with green spans over 4 and 7, the characters kept are "4"
            // and "7", and every other character becomes a space.
            boolean green = spans.length > 0 && spans[spans.length - 1].getForegroundColor() == Color.GREEN;
            drawn.append(green ? text.charAt(i) : ' ');
        }
        List<String> out = new ArrayList<>();
        // Spaces, commas and dashes all split runs, so both the blanked characters and the
        // separators drop out. "4 11    - 7" with 11 blanked gives ["4", "7"].
        for (String run : drawn.toString().split("[ ,-]+"))
            if (!run.isEmpty())
                out.add(run);
        return out;
    }

    @Test
    public void savedBetsAreScoredAgainstTheDraw() {
        bet(1, "buena", "4|11|19|23|30|48|", "7|");
        bet(1, "mala", "1|2|3|5|6|8|", "1|");
        ComprobarApuestas2 screen = check(1);
        TableRow buena = row(screen, "buena");
        // Numbers are shown space-separated, with " - " before the reintegro.
        assertEquals("4 11 19 23 30 48 - 7", cell(buena, 1));
        assertEquals("4 + C + R", cell(buena, 2));
        // Four of the six numbers and the reintegro 7 are green, while 30 and 48 stay uncoloured
        // even though the hits cell shows "C".
        assertEquals(List.of("4", "11", "19", "23", "7"), green(buena));
        assertTrue(green(row(screen, "mala")).isEmpty());
        // A bet with no hits leaves the hits cell empty rather than writing a zero.
        assertEquals("", cell(row(screen, "mala"), 2));

        TextView note = screen.findViewById(R.id.texto_adicional);
        assertEquals("Recuerda: el Joker se juega con el mismo resguardo.", note.getText().toString().trim());
        // Exactly one underline span covers the note.
        assertEquals(1, ((Spanned) note.getText()).getSpans(0, note.length(), UnderlineSpan.class).length);
    }

    @Test
    public void aGameGivenUnderItsNKeyIsCheckedAndGeneratedAsThatGame() {
        bet(14, "euro", "7|14|20|30|40|", "3|5|");
        // The game comes under the key "N14" instead of "seleccion", and the screen must still
        // check the bet as game 14, giving "2+1E".
        ComprobarApuestas2 screen = start(ComprobarApuestas2.class, "N14", 14L);
        waitFor("check", () -> ((TextView) screen.findViewById(R.id.fecha)).getText().length() > 0);
        assertEquals("2+1E", cell(row(screen, "euro"), 2));

        GenerarCombinacion2 euro = start(GenerarCombinacion2.class, "N14", 14L);
        // Button02 draws a new combination, which must again have five main numbers.
        euro.findViewById(R.id.Button02).performClick();
        assertEquals(5, balls(euro, R.id.tableres3).size());
    }

    @Test
    public void theCheckIsNotLeftBehindItsProgressDialog() {
        // Game 4 has no draw on the server. progressBar is private, so it is read through field.
        // The test waits for that dialog to hide and then expects the no-results dialog to be the
        // latest one.
        ComprobarApuestas2 noDraw = start(ComprobarApuestas2.class, "seleccion", 4L);
        waitFor("no draw", () -> !((Dialog) field(noDraw, "progressBar")).isShowing());
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("No existen resultados"));

        // No server answers: the download fails.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "1");
        try {
            ComprobarApuestas2 failed = start(ComprobarApuestas2.class, "seleccion", 1L);
            waitFor("failed download", () -> !((Dialog) field(failed, "progressBar")).isShowing());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void aGameWithoutBetsSaysSo() {
        // No bet is saved in this test, so game 14 has nothing to check.
        ComprobarApuestas2 screen = check(14);
        assertTrue(text(screen.getWindow().getDecorView()).contains("No existen apuestas guardadas a comprobar para este juego"));
    }

    @Test
    public void quinielaHitsAreHighlightedAndLongNamesCut() {
        // Fifteen signs, one of them the double "1X". Fourteen of the runs must come out green,
        // including that double.
        bet(13, "quini", "1|1X|2|1|1|2|2|X|1|2|1|X|2|1|2|", "");
        ComprobarApuestas2 screen = check(13);
        String shown = text(screen.getWindow().getDecorView());
        // A long match name is cut, so the shown text ends partway through a word.
        assertTrue(shown, shown.contains("Betis-Real Sociedad d"));
        TableRow quini = row(screen, "quini");
        assertEquals(14, green(quini).size());
        assertTrue(green(quini).contains("1X"));
    }

    @Test
    public void loteriaMatchesWholeNumbersAndEndingsOnly() {
        // Three numbers set against the first prize shown at the end of this file: one equal to
        // it, one ending in the same three digits, and one holding those digits in the middle.
        bet(9, "entero", "04536|", "");
        bet(9, "termina", "12536|", "");
        bet(9, "dentro", "53612|", "");
        ComprobarApuestas2 screen = check(9);
        assertEquals("Premio", cell(row(screen, "entero"), 2));
        assertEquals("Reintegro", cell(row(screen, "termina"), 2));
        // For an ending match, only the matching last three digits are green.
        assertEquals(List.of("536"), green(row(screen, "termina")));
        assertEquals("", cell(row(screen, "dentro"), 2));
    }

    @Test
    public void betsOfTheOldPreferencesMoveToTheDatabase() {
        // The old entry is keyed by name and laid out as game|name|six numbers|reintegro. Opening
        // the check must rewrite it as a database bet with valores "4|…|45|" and reintegros "7|",
        // and then empty the preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("apuestas", 0).edit()
                .putString("VIEJA", "1|VIEJA|4|11|19|23|37|45|7").commit();
        ComprobarApuestas2 screen = check(1);
        // get(0) takes the only bet in the database, since this test saves none of its own.
        Apuesta vieja = new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllApuestas().get(0);
        assertEquals("4|11|19|23|37|45|", vieja.getValores());
        assertEquals("7|", vieja.getReintegros());
        assertEquals("6 + R", cell(row(screen, "VIEJA"), 2));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("apuestas", 0).getAll().isEmpty());
    }

    @Test
    public void shareAndMenusOfTheCheck() {
        bet(9, "entero", "04536|", "");
        ComprobarApuestas2 loteria = check(9);
        loteria.findViewById(R.id.link_adicional).performClick();
        // follow consumes the web view intent, so the share chooser that comes next is the next
        // intent in the queue.
        assertEquals("20261212", follow(loteria, MyWebView.class).getIntent().getStringExtra("fechaPdf"));
        action(loteria, 0);
        // shared must consume the chooser before plus, or the check on the next started activity
        // would find the chooser instead of MisApuestas2.
        assertTrue(shared(loteria).contains("Primer Premio:04536"));
        plus(loteria, 0);
        assertEquals(MisApuestas2.class.getName(), shadowOf(loteria).getNextStartedActivity().getComponent().getClassName());
    }

    private static List<String> balls(GenerarCombinacion2 screen, int table) {
        List<String> out = new ArrayList<>();
        ViewGroup t = screen.findViewById(table);
        // Keeps only the texts that are all digits after trimming, in tree order, so labels and
        // dates drop out.
        for (String s : texts(t))
            if (s.trim().matches("\\d+"))
                out.add(s.trim());
        return out;
    }

    @Test
    public void randomBetShowsMainNumbersAndExtrasApartAndSharesIt() {
        GenerarCombinacion2 euro = start(GenerarCombinacion2.class, "seleccion", 14L);
        List<String> main = balls(euro, R.id.tableres3);
        List<String> stars = balls(euro, R.id.tableres2);
        assertEquals(5, main.size());
        assertEquals(2, stars.size());
        assertTrue(onScreen(euro.findViewById(R.id.icon)));
        assertEquals("Apuesta Generada", ((TextView) euro.findViewById(R.id.fecha)).getText().toString());
        action(euro, 0);
        // The shared text lists the main numbers and then the extras, each followed by one space,
        // e.g. "1 2 3 4 5 6 7 ".
        assertEquals(String.join(" ", main) + " " + String.join(" ", stars) + " ", shared(euro));
        euro.findViewById(R.id.Button02).performClick();
        action(euro, 0);
        // The combination is random, so the balls are read again after regenerating and compared
        // with the second share.
        assertEquals(String.join(" ", balls(euro, R.id.tableres3)) + " " + String.join(" ", balls(euro, R.id.tableres2)) + " ",
                shared(euro));

        // Game 3 shows five main numbers and a single extra.
        GenerarCombinacion2 gordo = start(GenerarCombinacion2.class, "seleccion", 3L);
        assertEquals(5, balls(gordo, R.id.tableres3).size());
        assertEquals(1, balls(gordo, R.id.tableres2).size());

        gordo.findViewById(R.id.Button02).performClick();
        assertEquals(5, balls(gordo, R.id.tableres3).size());
        plus(gordo, 0);
        assertEquals(MisApuestas2.class.getName(), shadowOf(gordo).getNextStartedActivity().getComponent().getClassName());
    }
}
