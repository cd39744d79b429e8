// VideoTest
//	Each job on the stand-in device
//

import static org.junit.Assert.*;
import java.applet.Applet;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import org.junit.Test;

public class VideoTest {
	/**
	 * Paints the applet onto a fresh 320x240 RGB image and returns the pixel at x 5, y 7.
	 */
	static int paint(Applet a) {
		BufferedImage im = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB);
		a.paint(im.getGraphics());
		return im.getRGB(5, 7);
	}

	@Test
	public void showDevInfo() throws Exception {
		// Runs ShowDevInfo in a separate JVM, with the library path set to build, so its standard
		// output can be compared in full.
		Process p = new ProcessBuilder("java", "-Djava.library.path=build", "-cp", "build", "ShowDevInfo").start();
		assertEquals("/dev/video0: videodev stand-in 320x240\n", new String(p.getInputStream().readAllBytes()));
	}

	@Test
	public void qcbwPaintsNextFrame() {
		TestQCBW a = new TestQCBW();
		a.init();
		// Two paints in a row differ by exactly one, showing that each paint draws a newer frame.
		assertEquals(paint(a) + 1, paint(a));
		// Only the low byte varies between frames; the bytes above it stay fixed.
		assertEquals(0xff050700, paint(a) & ~0xff);
	}

	@Test
	public void bt848PaintsInput0() {
		TestBt848 a = new TestBt848();
		a.init();
		int rgb = paint(a);
		assertEquals(0xff050700, rgb & ~0xff);
		assertTrue((rgb & 0xff) < 100);
	}

	@Test
	public void refusedInputFailsCapture() {
		// Asking for input 2 makes the two-argument capture return false.
		assertFalse(new VideoCapture(4, 1).capture(2, new int[4]));
	}

	@Test
	public void altVideoWritesPpm() throws Exception {
		int[] buf = new int[2];
		assertTrue(AltVideo.capture(0, 0, buf));
		assertFalse(AltVideo.capture(1, 0, buf));
		ByteArrayOutputStream os = new ByteArrayOutputStream();
		AltVideo.writeppm(os, 3, 1, buf);
		char b = (char)(buf[0] & 0xff);
		// The expected output is a header followed by three bytes for each of the three pixels.
		assertEquals("P6 3 1 255 \0\0" + b + "\1\0" + b + "\0\0\0", os.toString("ISO-8859-1"));
	}
}
