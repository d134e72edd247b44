/*
 * Drives the saved-bets screens end to end. A bet is created in the editor opened from the list,
 * its cells are tapped by view tag, and it is saved under a name. The rows are then read back
 * through DatabaseHandler and reopened from the list for editing. The helpers keep no state of
 * their own; the database carries everything between steps, so edit() needs a bet that was saved
 * and only() needs a name that exists. BLUE cells hold the main picks, which land in getValores(),
 * and WHITE cells the extra ones, which land in getReintegros().
 */
package com.pelnelio.droid21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.pelnelio.droid21.sql.Apuesta;
import com.pelnelio.droid21.sql.DatabaseHandler;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class MisApuestasTest extends AppTest {

    /**
     * Opens a new DatabaseHandler on every call, so each check reads whatever the app has
     * committed up to that point.
     */
    private static List<Apuesta> saved() {
        return new DatabaseHandler(RuntimeEnvironment.getApplication()).getAllApuestas();
    }

    /** A new bet: the editor opened from the list's add icon, on the game at this spinner position. */
    private static MiApuestaGrid newBet(int position) {
        MisApuestas2 list = start(MisApuestas2.class);
        action(list, 0);
        MiApuestaGrid editor = follow(list, MiApuestaGrid.class);
        ((Spinner) editor.findViewById(R.id.juego)).setSelection(position);
        // A spinner delivers a new selection to its listener only after pending work runs, so the
        // editor is idled before any cell of the chosen game is tapped.
        idle();
        return editor;
    }

    private static MiApuestaGrid edit(Apuesta bet) {
        MisApuestas2 list = start(MisApuestas2.class);
        ListView rows = list.getListView();
        List<Apuesta> bets = saved();
        // Looks for the bet's row on the assumption that the list shows bets in the same order as
        // getAllApuestas(); a bet that was never saved makes the loop run past the end and throw
        // IndexOutOfBoundsException.
        int position = 0;
        while (bets.get(position).getID() != bet.getID())
            position++;
        // Builds a fresh row view for that position and clicks it, passing the position as the id
        // as well.
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, position);
        return follow(list, MiApuestaGrid.class);
    }

    private static void tap(MiApuestaGrid editor, String... tags) {
        // Searches the whole window for each tag. A tag that the current game lacks gives null,
        // and performClick then throws NullPointerException instead of skipping it.
        for (String tag : tags)
            editor.getWindow().getDecorView().findViewWithTag(tag).performClick();
    }

    private static boolean marked(MiApuestaGrid editor, String tag) {
        // A cell counts as picked only when its content description is exactly "1"; a null
        // description reads as not picked.
        return "1".equals(editor.getWindow().getDecorView().findViewWithTag(tag).getContentDescription());
    }

    /**
     * The name is set before the click so the save sees it; idle() then lets the save and the
     * return to the list finish before the database is read.
     */
    private static void save(MiApuestaGrid editor, String name) {
        ((EditText) editor.findViewById(R.id.nombre_apuesta)).setText(name);
        editor.findViewById(R.id.boton_guardar).performClick();
        idle();
    }

    /** The EditTexts of the editor's table, in order. */
    private static EditText field(MiApuestaGrid editor, int row) {
        TableLayout table = editor.findViewById(R.id.myTableLayout);
        // Takes column 1 of the given zero-based row and casts it to EditText, so this works only
        // for games whose table holds text fields.
        return (EditText) ((TableRow) table.getChildAt(row)).getChildAt(1);
    }

    private static Apuesta only(String name) {
        // Returns the first saved bet with this name, and throws NoSuchElementException when none
        // exists, which is how a refused or failed save shows up here.
        return saved().stream().filter(a -> a.getNombre().equals(name)).findFirst().get();
    }

    @Test
    public void numberGameIsSavedListedAndEditedInPlace() {
        MiApuestaGrid editor = newBet(0);
        // Six BLUE numbers and one WHITE one are expected to be stored as 3|11|19|25|37|44| and
        // 0|, each value followed by a bar.
        tap(editor, "3-BLUE-3", "11-BLUE-11", "19-BLUE-19", "25-BLUE-25", "37-BLUE-37", "44-BLUE-44", "0-WHITE-0");
        save(editor, "familia");
        // Saving is expected to return the user to the list.
        assertEquals(MisApuestas2.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        Apuesta bet = only("familia");
        assertEquals(1, bet.getIDJuego());
        assertEquals("3|11|19|25|37|44|", bet.getValores());
        assertEquals("0|", bet.getReintegros());

        // The first row is expected to show the game and the bet name, then the numbers, with the
        // WHITE pick after a plus sign.
        MisApuestas2 list = start(MisApuestas2.class);
        String shown = text(list.getListView().getAdapter().getView(0, null, list.getListView()));
        assertEquals("Primitiva: familia\n3 11 19 25 37 44 + 0", shown);

        MiApuestaGrid again = edit(bet);
        assertTrue(marked(again, "37-BLUE-37"));
        assertTrue(marked(again, "0-WHITE-0"));
        // Tapping 37 again clears it and 38 takes its place, so the stored values become
        // 3|11|19|25|38|44|.
        tap(again, "37-BLUE-37", "38-BLUE-38");
        save(again, "familia");
        // A single row after the second save shows the edit replaced the bet instead of adding a
        // copy.
        assertEquals(1, saved().size());
        assertEquals("3|11|19|25|38|44|", only("familia").getValores());
        assertEquals("0|", only("familia").getReintegros());
    }

    @Test
    public void euromillonesKeepsItsStars() {
        MiApuestaGrid editor = newBet(9);
        // Every cell of both tables must lie on screen, so the layout may not push any pick out of
        // view.
        for (int id : new int[] {R.id.myTableLayout, R.id.myTableLayoutR}) {
            TableLayout table = editor.findViewById(id);
            for (int r = 0; r < table.getChildCount(); r++) {
                TableRow row = (TableRow) table.getChildAt(r);
                for (int c = 0; c < row.getChildCount(); c++)
                    assertTrue("cell " + row.getChildAt(c).getTag() + " on screen", onScreen(row.getChildAt(c)));
            }
        }
        // The five BLUE picks go to getValores(), and the two WHITE ones, 5 and 11, go to
        // getReintegros().
        tap(editor, "1-BLUE-1", "2-BLUE-2", "3-BLUE-3", "4-BLUE-4", "50-BLUE-50", "5-WHITE-5", "11-WHITE-11");
        save(editor, "euro");
        assertEquals("1|2|3|4|50|", only("euro").getValores());
        assertEquals("5|11|", only("euro").getReintegros());
    }

    @Test
    public void quinielaPicksAreNotDoubledWhenEdited() {
        MiApuestaGrid editor = newBet(8);
        // Picks 1 on all fifteen matches and then adds X on match 2, so that match holds both
        // signs and the values begin 1|1X|1|.
        for (int match = 1; match <= 15; match++)
            tap(editor, match + "-BLUE-1");
        tap(editor, "2-BLUE-X");
        save(editor, "peña");
        Apuesta bet = only("peña");
        assertTrue(bet.getValores(), bet.getValores().startsWith("1|1X|1|"));

        // The reload must mark X on match 2, and a save with no changes must give back the
        // identical string; that is what shows no pick is doubled.
        MiApuestaGrid again = edit(bet);
        assertTrue(marked(again, "2-BLUE-X"));
        save(again, "peña");
        assertEquals(bet.getValores(), only("peña").getValores());
    }

    @Test
    public void quinigolScoresAreTakenBackAndReloadedWhole() {
        MiApuestaGrid editor = newBet(12);
        // On match 1 the scores 10 and 01 stay, while 11 is tapped twice and so taken back, which
        // leaves 1001; matches 2 to 6 each get 00.
        tap(editor, "1-BLUE-10", "1-BLUE-01", "1-BLUE-11", "1-BLUE-11");
        for (int match = 2; match <= 6; match++)
            tap(editor, match + "-BLUE-00");
        save(editor, "goles");
        Apuesta bet = only("goles");
        assertEquals("1001|00|00|00|00|00|", bet.getValores());

        MiApuestaGrid again = edit(bet);
        assertTrue(marked(again, "1-BLUE-10"));
        // The string 1001 contains 00 across its two scores, so this check shows the reload reads
        // whole scores and does not mark 00 by substring.
        assertFalse(marked(again, "1-BLUE-00"));
        save(again, "goles");
        assertEquals(bet.getValores(), only("goles").getValores());
    }

    @Test
    public void loteriaKeepsNumberAndSerieAndQuintupleItsSixValues() {
        MiApuestaGrid editor = newBet(4);
        // Number and serie are typed as text, and the serie's leading zeros must survive, giving
        // 12345|007|.
        field(editor, 0).setText("12345");
        field(editor, 1).setText("007");
        save(editor, "decimo");
        assertEquals("12345|007|", only("decimo").getValores());
        MiApuestaGrid again = edit(only("decimo"));
        assertEquals("12345", field(again, 0).getText().toString());
        assertEquals("007", field(again, 1).getText().toString());

        // The game at position 11 has six fields. Each gets its own index plus one, so a field
        // that is swapped or dropped on reload is caught.
        MiApuestaGrid quintuple = newBet(11);
        for (int i = 0; i < 6; i++)
            field(quintuple, i).setText(String.valueOf(i + 1));
        save(quintuple, "caballos");
        MiApuestaGrid edited = edit(only("caballos"));
        for (int i = 0; i < 6; i++)
            assertEquals(String.valueOf(i + 1), field(edited, i).getText().toString());
    }

    @Test
    public void aBetNeedsANameAndPicksAndPicksGoWithTheGame() {
        MiApuestaGrid editor = newBet(0);
        // The bet has a pick but an empty name, so the name check is the one reported.
        tap(editor, "3-BLUE-3");
        save(editor, "");
        assertEquals("El campo nombre de apuesta no puede estar vacio", ShadowToast.getTextOfLatestToast());
        // A second tap on 3 clears the pick, so this save has a name but no picks, and still
        // nothing is stored.
        tap(editor, "3-BLUE-3");
        save(editor, "vacia");
        assertEquals("Debes seleccionar pronosticos", ShadowToast.getTextOfLatestToast());
        assertTrue(saved().isEmpty());
        // 3 is picked again and then the game is changed. The save still reports no picks, so
        // changing games must drop the picks made for the previous game.
        tap(editor, "3-BLUE-3");
        ((Spinner) editor.findViewById(R.id.juego)).setSelection(1);
        idle();
        save(editor, "vacia");
        assertEquals("Debes seleccionar pronosticos", ShadowToast.getTextOfLatestToast());
        assertTrue(saved().isEmpty());
    }

    @Test
    public void longPressDeletesABet() {
        // Seeds one bet straight into the database so the list opens with a row to delete.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).addApuesta(new Apuesta(1, "borrar", "1|2|3|4|5|6|", "3|"));
        MisApuestas2 list = start(MisApuestas2.class);
        ListView rows = list.getListView();
        // Calls the long-click listener directly with a null view, so the handler must work from
        // the position alone.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(saved().isEmpty());
        // Once the last bet is gone, the list's introduction text must be shown again.
        assertEquals(View.VISIBLE, list.findViewById(R.id.intromisapuestas).getVisibility());
    }
}
