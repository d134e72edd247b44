/*
 * Tests the ticket scanner screen by standing in for the outside apps it calls. A barcode scanner
 * is registered in the package manager before each test, and both the scanner's and the camera's
 * answers are fed back with receiveResult. A good scan or photo should open the ticket screen,
 * whose share button builds a chooser that carries text and an image file. A wrong format or a
 * cancelled scan should keep the user on the scanner with an error dialog. Native graphics mode
 * gives bitmaps real pixels to compare, compress and decode.
 */
package com.pelnelio.droid21;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.InputType;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.OutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanerTest extends AppTest {

    /** The device has the barcode scanner app that zxing's integration looks for. */
    @Before
    public void installScanner() {
        // Registering an activity for the SCAN action in the default category lets the app find a
        // scanner, so the scan button starts it instead of a download prompt.
        ResolveInfo scanner = new ResolveInfo();
        scanner.activityInfo = new ActivityInfo();
        scanner.activityInfo.packageName = "com.google.zxing.client.android";
        scanner.activityInfo.name = "com.google.zxing.client.android.CaptureActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent("com.google.zxing.client.android.SCAN").addCategory(Intent.CATEGORY_DEFAULT), scanner);
        // Makes sure the external storage directory exists before the app writes files there.
        Environment.getExternalStorageDirectory().mkdirs();
    }

    /** Taps the scan button, picks the ticket type and answers the scan as the scanner app would. */
    private static Scaner scan(String type, int result, String code, String format) {
        Scaner scaner = start(Scaner.class, "seleccion", 9L, "juego", 9L);
        scaner.findViewById(R.id.scan).performClick();
        AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // ONCE answers the ticket-type dialog with the positive button; any other type gets the
        // negative one.
        choose.getButton(type.equals("ONCE") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        ShadowActivity.IntentForResult asked = shadowOf(scaner).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", asked.intent.getAction());
        assertEquals(0, asked.requestCode);
        Intent answer = new Intent().putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", format);
        // Only a successful scan carries the code and its format; any other result code is
        // delivered with null data.
        shadowOf(scaner).receiveResult(asked.intent, result, result == Activity.RESULT_OK ? answer : null);
        idle();
        return scaner;
    }

    @Test
    public void scannedTicketIsShownWithItsNumberAndShared() {
        // In this 20-character code, characters 12 to 16 (counting from 0) give the number 66778,
        // and the last three give the serie 890.
        Scaner scaner = scan("ONCE", Activity.RESULT_OK, "00112233445566778890", "CODE_128");
        ComparteBoleto boleto = follow(scaner, ComparteBoleto.class);
        assertEquals("66778", boleto.getIntent().getStringExtra("contents"));
        assertEquals("890", boleto.getIntent().getStringExtra("serie"));
        assertEquals("El boleto escaneado es:66778", ((TextView) boleto.findViewById(R.id.introayuda)).getText().toString());
        Bitmap shown = ((BitmapDrawable) ((ImageView) boleto.findViewById(R.id.scan_image)).getDrawable()).getBitmap();
        Bitmap plain = BitmapFactory.decodeResource(boleto.getResources(), R.drawable.cabecera_once_diario);
        // The ticket image must differ from the bare header drawable, which shows the number was
        // painted onto it.
        assertTrue("the number is drawn on the ticket", !shown.sameAs(plain));

        EditText mensaje = boleto.findViewById(R.id.dinero);
        // The message field must be of the plain text class, so words and not only digits can be
        // typed.
        assertEquals(InputType.TYPE_CLASS_TEXT, mensaje.getInputType() & InputType.TYPE_MASK_CLASS);
        mensaje.setText("Para la peña");
        boleto.findViewById(R.id.home_btn_boleto).performClick();
        Intent send = shadowOf(boleto).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The typed message is expected at the end of the shared text, after a line break.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nPara la peña"));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).length() > 0);
        Dialog shared = ShadowAlertDialog.getLatestDialog();
        assertTrue(text(shared.getWindow().getDecorView()).contains("Boleto compartido"));

        // The ticket screen's return is fed back as a cancelled result; the latest dialog must
        // still be the shared one, so no failed-scan dialog was raised.
        shadowOf(scaner).receiveResult(boleto.getIntent(), Activity.RESULT_CANCELED, null);
        idle();
        assertSame("back from the ticket is no failed scan", shared, ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void photographedTicketIsKeptShownAndShared() throws Exception {
        Scaner scaner = start(Scaner.class, "seleccion", 9L, "juego", 9L);
        scaner.findViewById(R.id.camara).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(scaner).getNextStartedActivityForResult();
        assertEquals("android.media.action.IMAGE_CAPTURE", asked.intent.getAction());
        // The full 1600x1200 photo is written where EXTRA_OUTPUT points, while a small thumbnail
        // goes in the data extra.
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        // The camera writes the photo where EXTRA_OUTPUT says and still returns an intent, with a thumbnail.
        try (OutputStream out = scaner.getContentResolver().openOutputStream(asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Bitmap thumbnail = Bitmap.createBitmap(160, 120, Bitmap.Config.ARGB_8888);
        shadowOf(scaner).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("data", thumbnail));
        idle();
        ComparteBoleto boleto = follow(scaner, ComparteBoleto.class);
        File kept = new File(boleto.getIntent().getStringExtra("file"));
        assertEquals("pp.jpg", kept.getName());
        // A width of 800 can only come from the 1600-wide photo, not from the 160-wide thumbnail,
        // so the full picture was used and kept at half width.
        assertEquals(800, BitmapFactory.decodeFile(kept.getPath()).getWidth());
        assertNotNull(((ImageView) boleto.findViewById(R.id.scan_image)).getDrawable());

        boleto.findViewById(R.id.home_btn_boleto).performClick();
        Intent chooser = shadowOf(boleto).getNextStartedActivity();
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(new File(stream.getPath()).length() > 0);

        shadowOf(scaner).receiveResult(boleto.getIntent(), Activity.RESULT_CANCELED, null);
        idle();
        // A cancelled return from the ticket screen must not finish the scanner the way a
        // cancelled photo would.
        assertFalse("back from the ticket is no cancelled photo", scaner.isFinishing());
    }

    private static void assertNoTicketScreen(Scaner scaner) {
        // Drains every started intent. Implicit ones without a component pass, and any explicit
        // start of ComparteBoleto fails.
        for (Intent started; (started = shadowOf(scaner).getNextStartedActivity()) != null;)
            assertTrue(started.getComponent() == null || !started.getComponent().getClassName().equals(ComparteBoleto.class.getName()));
    }

    @Test
    public void wrongFormatAndCancelledScansStayOnTheScanner() {
        // An EAN_13 code is not accepted as a ticket format, so the error dialog appears instead
        // of the ticket screen.
        Scaner wrong = scan("LOTERIA", Activity.RESULT_OK, "9780201379624", "EAN_13");
        assertNoTicketScreen(wrong);
        assertTrue(text(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView()).contains("Formato de codigo de barras de boleto No valido"));

        Scaner cancelled = scan("LOTERIA", Activity.RESULT_CANCELED, null, null);
        assertNoTicketScreen(cancelled);
        assertTrue(text(ShadowAlertDialog.getLatestDialog().getWindow().getDecorView()).contains("Resultado de escaneo de boleto No valido"));
    }
}
