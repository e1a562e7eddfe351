/* Stand-in for the native game library libcocos2dcpp.so (the game engine, not rebuilt): it
 * implements the callbacks that the Java side makes into the game and writes what arrived to
 * android.util.Log under the tag "native". */
#include <jni.h>
#include <stdio.h>

static void logInfo(JNIEnv *env, const char *msg)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID info = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, info, (*env)->NewStringUTF(env, "native"), (*env)->NewStringUTF(env, msg));
}

JNIEXPORT void JNICALL Java_bubble_shooter8_VideoAds_callBackVideoFinished(JNIEnv *env, jclass cls, jstring zone, jboolean result)
{
    char msg[256];
    const char *zoneChars = (*env)->GetStringUTFChars(env, zone, NULL);
    snprintf(msg, sizeof msg, "callBackVideoFinished zone=%s result=%s", zoneChars, result ? "true" : "false");
    (*env)->ReleaseStringUTFChars(env, zone, zoneChars);
    logInfo(env, msg);
}

JNIEXPORT void JNICALL Java_bubble_shooter8_BubbleShooterOriginal_callBackAdFinished(JNIEnv *env, jclass cls)
{
    logInfo(env, "callBackAdFinished");
}
