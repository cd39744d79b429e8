// videodev
//	Stand-in for a capture device, preloaded over libv4l2: /dev/video0 only,
//	inputs 0 and 1; a pixel is red x, green y, blue 100 * input + frames read.
//

#include <stdarg.h>
#include <string.h>
#include <libv4l2.h>
#include <linux/videodev2.h>

static int width = 320, height = 240, input, frames;

int v4l2_open(const char *file, int oflag, ...) {
	return strcmp(file, "/dev/video0") ? -1 : 1000;
}

int v4l2_close(int fd) {
	return 0;
}

int v4l2_ioctl(int fd, unsigned long int request, ...) {
	va_list ap;
	struct v4l2_format *f;
	int *n;

	va_start(ap, request);
	n = (int *)(f = va_arg(ap, void *));
	va_end(ap);
	switch (request) {
	case VIDIOC_S_FMT:
		width = f->fmt.pix.width;
		height = f->fmt.pix.height;
		// fall through
	case VIDIOC_G_FMT:
		f->fmt.pix.width = width;
		f->fmt.pix.height = height;
		f->fmt.pix.sizeimage = width * height * 3;
		return 0;
	case VIDIOC_S_INPUT:
		if ((unsigned)*n > 1)
			break;
		input = *n;
		return 0;
	case VIDIOC_QUERYCAP:
		strcpy((char *)((struct v4l2_capability *)f)->card, "videodev stand-in");
		return 0;
	}
	return -1;
}

ssize_t v4l2_read(int fd, void *buffer, size_t n) {
	unsigned char *p = buffer;
	size_t i;

	for (i = 0; i + 3 <= n && i < width * height * 3; i += 3) {
		p[i] = i / 3 % width;
		p[i + 1] = i / 3 / width;
		p[i + 2] = 100 * input + frames;
	}
	frames++;
	return i;
}
