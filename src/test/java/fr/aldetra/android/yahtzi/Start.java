/*
 * Renders the launcher screen with native graphics and saves it as a PNG, so the layout can be
 * viewed without a device.
 */
package fr.aldetra.android.yahtzi;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the launcher activity under Robolectric and writes its screen to target/yahtzi.png:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class Start
{
	@Test
	public void start() throws Exception
	{
		final yahtzi activity = Robolectric.buildActivity(yahtzi.class).setup().get();
		// Runs posted main-thread work so the screen is complete before it is drawn.
		shadowOf(Looper.getMainLooper()).idle();
		final View screen = activity.getWindow().getDecorView();
		// The size follows the qualifiers: at mdpi one dp is one pixel, so a 360 by 640 dp window
		// gives a 360 by 640 pixel image.
		final Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The path is relative to the working directory, and target must already exist or the
		// stream fails to open.
		try (FileOutputStream out = new FileOutputStream("target/yahtzi.png"))
		{
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
