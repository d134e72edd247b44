/*
 * Launches the app through its launcher intent and waits for the news text to load. It then prints
 * every text on screen and saves a PNG of the whole window.
 */
package com.pelnelio.droid21;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The start: the launcher screen as a user sees it once the news has arrived. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartScreen extends AppTest {
    @Test
    public void show() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.pelnelio.droid21");
        TableLotoLuck main = start(TableLotoLuck.class, launcher);
        TextView news = main.findViewById(R.id.textomovil);
        // The news arrives asynchronously behind a placeholder that starts with Cargando, so
        // waiting until that text changes makes the capture show the loaded content.
        waitFor("news", () -> !news.getText().toString().startsWith("Cargando"));
        View screen = main.getWindow().getDecorView();
        System.out.println("== " + main.getClass().getSimpleName() + " ==");
        texts(screen).forEach(System.out::println);

        // The bitmap takes the decor view's laid-out size, and native graphics mode makes draw()
        // render real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory the run starts in.
        File png = new File("target/screenshots/TableLotoLuck.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }
}
