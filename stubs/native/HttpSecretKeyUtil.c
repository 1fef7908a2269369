/*
 * Stand-in for the app's native library libHttpSecretKeyUtil, which is not in the sources. The real
 * one hands out the request-signing key; this one holds no key and answers an empty string.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_norvavan_base_net_common_HttpSecretKeyUtil_getSecretKey(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, "");
}
