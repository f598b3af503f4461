package com.evlavan.errorbook.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.evlavan.errorbook.AppTestBase;
import com.evlavan.errorbook.activity.LoadingActivity;
import com.evlavan.errorbook.fragment.MainFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (not part of the normal suite): with the stand-in server running, launches
 * MainActivity as the launcher does, lets the splash route on, prints the screen it lands on and
 * draws it to a PNG in the build folder (target/). It launches twice: the first start lands on the
 * intro, the second (intro seen) on the main tabs.
 * Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	@Test
	public void start() throws Exception {
		Activity intro = land("start-1-first-run");
		assertEquals(LoadingActivity.class, intro.getClass());
		Activity main = land("start-2-next-run");
		assertEquals(MainFragmentActivity.class, main.getClass());
	}

	/** One start from the launcher: the screen the splash routes to, printed and drawn to name.png. */
	private static Activity land(String name) throws Exception {
		Activity activity = open(StartTest.next(StartTest.launch()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File png = new File(buildDir(), name + ".png");
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== " + activity.getClass().getSimpleName() + " (" + png + ")");
		for (String text : StartTest.shownTexts(activity)) System.out.println("  " + text.replace("\n", "\n  "));
		return activity;
	}

	/** The build folder: target/, or what -Dbuild.dir names (test resources sit in its test-classes/). */
	private static File buildDir() throws Exception {
		return new File(StartApp.class.getClassLoader().getResource("robolectric.properties").toURI()).getParentFile().getParentFile();
	}
}
