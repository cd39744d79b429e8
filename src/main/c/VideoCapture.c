// VideoCapture
//	Natives of VideoCapture and AltVideo, through libv4l2
//

#include <fcntl.h>
#include <stdio.h>
#include <jni.h>
#include <libv4l2.h>
#include <linux/videodev2.h>

// Open /dev/video<n> for RGB24 frames of w x h, or of its current size if w is 0.
JNIEXPORT jint JNICALL Java_VideoCapture_open(JNIEnv *env, jclass c, jint n, jint w, jint h) {
	struct v4l2_format f = { .type = V4L2_BUF_TYPE_VIDEO_CAPTURE };
	char dev[32];
	int fd;

	sprintf(dev, "/dev/video%d", n);
	if ((fd = v4l2_open(dev, O_RDWR)) < 0)
		return -1;
	if (v4l2_ioctl(fd, VIDIOC_G_FMT, &f) == 0) {
		if (w) {
			f.fmt.pix.width = w;
			f.fmt.pix.height = h;
		}
		f.fmt.pix.pixelformat = V4L2_PIX_FMT_RGB24;
		if (v4l2_ioctl(fd, VIDIOC_S_FMT, &f) == 0)
			return fd;
	}
	v4l2_close(fd);
	return -1;
}

JNIEXPORT jboolean JNICALL Java_VideoCapture_select(JNIEnv *env, jclass c, jint fd, jint input) {
	return v4l2_ioctl(fd, VIDIOC_S_INPUT, &input) == 0;
}

// Read a frame into buf as RGB24, then widen it from the end to 0xffRRGGBB.
JNIEXPORT jboolean JNICALL Java_VideoCapture_read(JNIEnv *env, jclass c, jint fd, jintArray buf) {
	jint *p = (*env)->GetIntArrayElements(env, buf, NULL);
	unsigned char *b = (unsigned char *)p;
	ssize_t i = v4l2_read(fd, p, 3 * (*env)->GetArrayLength(env, buf)) / 3;
	jboolean ok = i > 0;

	while (i-- > 0)
		p[i] = 0xff000000 | b[3 * i] << 16 | b[3 * i + 1] << 8 | b[3 * i + 2];
	(*env)->ReleaseIntArrayElements(env, buf, p, 0);
	return ok;
}

JNIEXPORT void JNICALL Java_VideoCapture_close(JNIEnv *env, jclass c, jint fd) {
	v4l2_close(fd);
}

JNIEXPORT void JNICALL Java_VideoCapture_showInfo(JNIEnv *env, jobject o) {
	struct v4l2_capability cap = { 0 };
	struct v4l2_format f = { .type = V4L2_BUF_TYPE_VIDEO_CAPTURE };
	char dev[32];
	int i, fd;

	for (i = 0; sprintf(dev, "/dev/video%d", i), (fd = v4l2_open(dev, O_RDWR)) >= 0; i++) {
		v4l2_ioctl(fd, VIDIOC_QUERYCAP, &cap);
		v4l2_ioctl(fd, VIDIOC_G_FMT, &f);
		printf("%s: %s %ux%u\n", dev, cap.card, f.fmt.pix.width, f.fmt.pix.height);
		v4l2_close(fd);
	}
	fflush(stdout);
}

JNIEXPORT jboolean JNICALL Java_AltVideo_capture(JNIEnv *env, jclass c, jint n, jint input, jintArray buf) {
	int fd = Java_VideoCapture_open(env, c, n, 0, 0);
	jboolean ok = fd >= 0 && Java_VideoCapture_select(env, c, fd, input) && Java_VideoCapture_read(env, c, fd, buf);

	if (fd >= 0)
		v4l2_close(fd);
	return ok;
}
