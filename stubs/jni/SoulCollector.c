/* Stand-in for the game's native engine (libSoulCollector), which is not part of this project.
 * Each native that the app calls prints its name and arguments (an array as its length)
 * on standard output, and does nothing more. */
#include <jni.h>
#include <stdio.h>

static void say(const char *line) { printf("%s\n", line); fflush(stdout); }

JNIEXPORT void JNICALL Java_com_DalbeVel_DestinyChild_MainActivity_nativeOnPressBackButton(JNIEnv *env, jclass cls) {
	say("nativeOnPressBackButton");
}

JNIEXPORT void JNICALL Java_com_DalbeVel_DestinyChild_MainActivity_nativeOnReceivePushToken(JNIEnv *env, jclass cls, jstring token) {
	const char *s = (*env)->GetStringUTFChars(env, token, NULL);
	printf("nativeOnReceivePushToken %s\n", s);
	fflush(stdout);
	(*env)->ReleaseStringUTFChars(env, token, s);
}

JNIEXPORT void JNICALL Java_com_DalbeVel_DestinyChild_MainActivity_nativeOnCreateTextImage(JNIEnv *env, jclass cls, jint width, jint height, jbyteArray data) {
	printf("nativeOnCreateTextImage %d %d %d\n", width, height, (*env)->GetArrayLength(env, data));
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_shiftup_renderer_OpenGLRenderer_nativeInit(JNIEnv *env, jclass cls) {
	say("nativeInit");
}

JNIEXPORT void JNICALL Java_com_shiftup_renderer_OpenGLRenderer_nativeResize(JNIEnv *env, jclass cls, jint width, jint height) {
	printf("nativeResize %d %d\n", width, height);
	fflush(stdout);
}

JNIEXPORT void JNICALL Java_com_shiftup_renderer_OpenGLRenderer_nativeRender(JNIEnv *env, jclass cls) {
	say("nativeRender");
}
