/*
 * A single Robolectric test builds MainActivity, idles the main looper, draws the window's decor
 * view into an ARGB bitmap and writes it as a PNG under target/screenshots. It prints the absolute
 * path of the file. Native graphics mode lets the drawing produce real pixels instead of an empty
 * bitmap.
 */
package com.selvitor.lanvovia.free;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -q test -Dtest=Launch): runs MainActivity in Robolectric as the app
 * joins it, and writes a screenshot of the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		View root = activity.getWindow().getDecorView();
		// The bitmap takes the width and height the decor view has after the layout pass that
		// setup() triggers.
		Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bmp));
		File out = new File("target/screenshots/launch.png").getAbsoluteFile();
		// Creates target/screenshots when it does not exist yet, so the stream below can open the
		// file.
		out.getParentFile().mkdirs();
		try (FileOutputStream os = new FileOutputStream(out)) {
			// PNG is lossless, so the quality argument of 100 does not change the output.
			bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
		}
		System.out.println("Screenshot written to " + out);
	}
}
