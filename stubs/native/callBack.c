/*
 * Stand-in for the game's native side: the one native method that HeitaoSdkManager declares.
 * It prints its three arguments to standard output. Built by the pom into
 * target/libcocos2dcpp.so, which Cocos2dxActivity loads.
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_org_cocos2dx_TerransForce_HeitaoSdkManager_callBack(JNIEnv *env, jclass clazz, jint nfunctionId, jint nCallBackId, jstring sMsg)
{
	const char *msg = (*env)->GetStringUTFChars(env, sMsg, NULL);
	printf("callBack(%d, %d, %s)\n", nfunctionId, nCallBackId, msg);
	fflush(stdout);
	(*env)->ReleaseStringUTFChars(env, sMsg, msg);
}
