# Makefile
#	make builds into build/; make test runs the tests on the stand-in device
#

JDK := $(shell dirname $$(dirname $$(readlink -f $$(command -v javac))))
CP := build:/usr/share/java/junit4.jar

all:
	javac -d build src/main/java/*.java
	gcc -shared -fPIC -I$(JDK)/include -I$(JDK)/include/linux -o build/libVideoCapture.so src/main/c/VideoCapture.c -lv4l2
	gcc -shared -fPIC -o build/libvideodev.so stubs/videodev.c

test: all
	javac -d build -cp $(CP) src/test/java/*.java
	xvfb-run -a env LD_PRELOAD=build/libvideodev.so java -Djava.library.path=build -cp $(CP) org.junit.runner.JUnitCore VideoTest
