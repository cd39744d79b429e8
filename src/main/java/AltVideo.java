/*
 * Loads the native VideoCapture library and writes packed-RGB int pixels as a binary PPM image.
 */
import java.io.IOException;
import java.io.OutputStream;

public abstract class AltVideo {
	static {
		System.loadLibrary("VideoCapture");
	}

	static public native boolean capture(int videoindex, int inputindex, int[] buf);

	static public void writeppm(OutputStream os, int w, int h, int[] buf) throws IOException {
		String header = "P6 " + w + " " + h + " 255 ";
		for (int i = 0; i < header.length(); i++)
			os.write(header.charAt(i));
		for (int i = 0; i < h; i++)
			for (int j = 0; j < w; j++) {
				// Pixels past the end of buf are written as black, so the image is always w by h.
				int b = (i * w + j < buf.length) ? buf[i * w + j] : 0;
				os.write((b >> 16) & 0xff);
				os.write((b >> 8) & 0xff);
				os.write(b & 0xff);
			}
		os.flush();
	}
}
