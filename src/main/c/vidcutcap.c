/*
 * libvidcutcap: MutiApplication.enterbuildnumber(String) answers the resource server's base URL.
 * The key is not read: the address comes from the system property "vidcutcap.server", else from
 * the environment variable VIDCUTCAP_SERVER, else it is empty.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jstring JNICALL
Java_mibedor_editorvideo_pro_MutiApplication_enterbuildnumber(JNIEnv *env, jclass cls, jstring key) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jobject value = (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "vidcutcap.server"));
    if (value != NULL) {
        return (jstring) value;
    }
    const char *address = getenv("VIDCUTCAP_SERVER");
    return (*env)->NewStringUTF(env, address != NULL ? address : "");
}
