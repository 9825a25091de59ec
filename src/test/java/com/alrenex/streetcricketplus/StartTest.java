/*
 * Runs Start.launch and checks that the launched activity is MatchCreator with its match name
 * field on screen. It also checks that the saved PNG has the window's width and shows the field
 * drawn into it.
 */
package com.alrenex.streetcricketplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void theStartOpensTheNewMatchScreenAndSavesItsPicture() throws Exception {
		// The old picture is deleted first, so the file read below can only come from this launch.
		new File(Start.PICTURE).delete();

		Activity started = Start.launch();

		assertTrue(started instanceof MatchCreator);
		View field = started.findViewById(R.id.matchNameText);
		assertTrue(field.isShown());
		byte[] png = Files.readAllBytes(Paths.get(Start.PICTURE));
		Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(started.getWindow().getDecorView().getWidth(), picture.getWidth());
		// The field's hint is drawn: the row through the field's middle is not one colour.
		int[] location = new int[2];
		field.getLocationInWindow(location);
		// Every pixel across the field's middle row is collected, and at least three distinct
		// colours are required.
		Set<Integer> colours = new HashSet<Integer>();
		for (int x = location[0]; x < location[0] + field.getWidth(); x++) {
			colours.add(picture.getPixel(x, location[1] + field.getHeight() / 2));
		}
		assertTrue(colours.size() > 2);
	}
}
