// VideoCapture
//	RGB frames of /dev/video0, through the library VideoCapture
//

public class VideoCapture {
	static {
		// The native library has to be loaded before any native method below runs; the static
		// block does this when the class is first used.
		System.loadLibrary("VideoCapture");
	}
	int fd;

	public VideoCapture(int w, int h) {
		// A negative descriptor from open means the device did not open, so the object is never
		// built.
		if ((fd = open(0, w, h)) < 0)
			throw new RuntimeException("cannot open /dev/video0");
	}

	public native void showInfo();

	public boolean capture(int[] buf) {
		return read(fd, buf);
	}

	public boolean capture(int inputindex, int[] buf) {
		// The && skips read when select fails, so capture returns false and buf is left untouched.
		return select(fd, inputindex) && read(fd, buf);
	}

	public void close() {
		close(fd);
	}

	static native int open(int videoindex, int w, int h);
	static native boolean select(int fd, int inputindex);
	static native boolean read(int fd, int[] buf);
	static native void close(int fd);
}
