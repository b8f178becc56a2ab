/* mylibrary: the native side of EffectsActivity and SaveActivity, on the FMOD engine. main() plays
 * the current recording (raw 16-bit mono PCM) through the effect of each pressed button; save()
 * renders it through one effect into a WAV file with the engine's non-real-time WAV writer. */
#include <jni.h>
#include <stdio.h>
#include <string.h>
#include <unistd.h>
#include "fmod.h"

#define NUM_EFFECTS 24
#define STOP_BUTTON 500
#define MAX_DSP 2

enum { STATE_CREATE, STATE_START, STATE_STOP, STATE_DESTROY };

typedef struct {
    FMOD_DSP_TYPE type;
    int param;
    float value;
} DspSetting;

typedef struct {
    float speed;
    DspSetting dsp[MAX_DSP];
} Effect;

/* The rows of the effectsName and effectsImage arrays */
static const Effect effects[NUM_EFFECTS] = {
    {1.0f},
    {1.5f},
    {1.4f, {{FMOD_DSP_TYPE_HIGHPASS, FMOD_DSP_HIGHPASS_CUTOFF, 300.0f}}},
    {1.0f, {{FMOD_DSP_TYPE_PITCHSHIFT, FMOD_DSP_PITCHSHIFT_PITCH, 1.6f}}},
    {1.25f},
    {0.85f, {{FMOD_DSP_TYPE_TREMOLO, FMOD_DSP_TREMOLO_FREQUENCY, 6.0f}}},
    {0.6f},
    {2.0f},
    {2.5f, {{FMOD_DSP_TYPE_FLANGE, FMOD_DSP_FLANGE_RATE, 2.0f}}},
    {1.0f, {{FMOD_DSP_TYPE_ECHO, FMOD_DSP_ECHO_DELAY, 80.0f}, {FMOD_DSP_TYPE_LOWPASS, FMOD_DSP_LOWPASS_CUTOFF, 2000.0f}}},
    {1.0f, {{FMOD_DSP_TYPE_ECHO, FMOD_DSP_ECHO_DELAY, 200.0f}}},
    {1.0f, {{FMOD_DSP_TYPE_ECHO, FMOD_DSP_ECHO_DELAY, 500.0f}}},
    {1.0f, {{FMOD_DSP_TYPE_FLANGE, FMOD_DSP_FLANGE_RATE, 0.5f}, {FMOD_DSP_TYPE_LOWPASS, FMOD_DSP_LOWPASS_CUTOFF, 1500.0f}}},
    {1.0f, {{FMOD_DSP_TYPE_TREMOLO, FMOD_DSP_TREMOLO_FREQUENCY, 12.0f}, {FMOD_DSP_TYPE_DISTORTION, FMOD_DSP_DISTORTION_LEVEL, 0.5f}}},
    {1.0f, {{FMOD_DSP_TYPE_TREMOLO, FMOD_DSP_TREMOLO_FREQUENCY, 30.0f}}},
    {1.0f, {{FMOD_DSP_TYPE_HIGHPASS, FMOD_DSP_HIGHPASS_CUTOFF, 1000.0f}, {FMOD_DSP_TYPE_DISTORTION, FMOD_DSP_DISTORTION_LEVEL, 0.3f}}},
    {1.0f, {{FMOD_DSP_TYPE_LOWPASS, FMOD_DSP_LOWPASS_CUTOFF, 3000.0f}, {FMOD_DSP_TYPE_DISTORTION, FMOD_DSP_DISTORTION_LEVEL, 0.8f}}},
    {1.0f, {{FMOD_DSP_TYPE_FLANGE, FMOD_DSP_FLANGE_RATE, 8.0f}, {FMOD_DSP_TYPE_ECHO, FMOD_DSP_ECHO_DELAY, 20.0f}}},
    {1.0f, {{FMOD_DSP_TYPE_TREMOLO, FMOD_DSP_TREMOLO_FREQUENCY, 20.0f}}},
    {1.0f, {{FMOD_DSP_TYPE_LOWPASS, FMOD_DSP_LOWPASS_CUTOFF, 500.0f}}},
    {1.8f},
    {0.75f, {{FMOD_DSP_TYPE_CHORUS, FMOD_DSP_CHORUS_RATE, 0.8f}}},
    {1.0f, {{FMOD_DSP_TYPE_PITCHSHIFT, FMOD_DSP_PITCHSHIFT_PITCH, 0.5f}, {FMOD_DSP_TYPE_FLANGE, FMOD_DSP_FLANGE_RATE, 4.0f}}},
    {0.5f, {{FMOD_DSP_TYPE_DISTORTION, FMOD_DSP_DISTORTION_LEVEL, 0.7f}}}
};

static volatile int state = STATE_CREATE;
static int pressed = -1;

static FMOD_SOUND *open_recording(JNIEnv *env, FMOD_SYSTEM *system, jstring path, jfloat rate) {
    FMOD_CREATESOUNDEXINFO info;
    FMOD_SOUND *sound;
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    memset(&info, 0, sizeof info);
    info.cbsize = sizeof info;
    info.numchannels = 1;
    info.defaultfrequency = (int) rate;
    info.format = FMOD_SOUND_FORMAT_PCM16;
    FMOD_System_CreateSound(system, name, FMOD_OPENRAW, &info, &sound);
    (*env)->ReleaseStringUTFChars(env, path, name);
    return sound;
}

static FMOD_CHANNEL *play_effect(FMOD_SYSTEM *system, FMOD_SOUND *sound, int id, FMOD_DSP **dsps) {
    FMOD_CHANNEL *channel;
    float frequency;
    int i;
    FMOD_System_PlaySound(system, sound, NULL, 0, &channel);
    FMOD_Channel_GetFrequency(channel, &frequency);
    FMOD_Channel_SetFrequency(channel, frequency * effects[id].speed);
    for (i = 0; i < MAX_DSP; i++) {
        dsps[i] = NULL;
        if (effects[id].dsp[i].type != FMOD_DSP_TYPE_UNKNOWN) {
            FMOD_System_CreateDSPByType(system, effects[id].dsp[i].type, &dsps[i]);
            FMOD_DSP_SetParameterFloat(dsps[i], effects[id].dsp[i].param, effects[id].dsp[i].value);
            FMOD_Channel_AddDSP(channel, i, dsps[i]);
        }
    }
    return channel;
}

static void stop_effect(FMOD_CHANNEL *channel, FMOD_DSP **dsps) {
    int i;
    FMOD_Channel_Stop(channel);
    for (i = 0; i < MAX_DSP; i++) {
        if (dsps[i]) {
            FMOD_DSP_Release(dsps[i]);
        }
    }
}

JNIEXPORT void JNICALL Java_com_almefen_changer_EffectsActivity_setStateCreate(JNIEnv *env, jobject thiz) {
    state = STATE_CREATE;
}

JNIEXPORT void JNICALL Java_com_almefen_changer_EffectsActivity_setStateStart(JNIEnv *env, jobject thiz) {
    state = STATE_START;
}

JNIEXPORT void JNICALL Java_com_almefen_changer_EffectsActivity_setStateStop(JNIEnv *env, jobject thiz) {
    state = STATE_STOP;
}

JNIEXPORT void JNICALL Java_com_almefen_changer_EffectsActivity_setStateDestroy(JNIEnv *env, jobject thiz) {
    state = STATE_DESTROY;
}

/* A press is latched here and taken by the main loop */
JNIEXPORT void JNICALL Java_com_almefen_changer_EffectsActivity_buttonDown(JNIEnv *env, jobject thiz, jint effect, jint button) {
    __atomic_store_n(&pressed, button, __ATOMIC_SEQ_CST);
}

JNIEXPORT void JNICALL Java_com_almefen_changer_EffectsActivity_buttonUp(JNIEnv *env, jobject thiz, jint button) {
}

JNIEXPORT void JNICALL Java_com_almefen_changer_EffectsActivity_main(JNIEnv *env, jobject thiz, jstring path, jfloat rate) {
    jclass cls = (*env)->GetObjectClass(env, thiz);
    jmethodID setStop = (*env)->GetMethodID(env, cls, "setStop", "()V");
    jmethodID updateScreen = (*env)->GetMethodID(env, cls, "updateScreen", "(Ljava/lang/String;)V");
    FMOD_SYSTEM *system;
    FMOD_SOUND *sound;
    FMOD_CHANNEL *channel = NULL;
    FMOD_DSP *dsps[MAX_DSP];
    int playing = -1, shown = -2, suspended = 0, button, isPlaying;
    char line[32];

    FMOD_System_Create(&system);
    FMOD_System_Init(system, 32, FMOD_INIT_NORMAL, NULL);
    sound = open_recording(env, system, path, rate);
    while (state != STATE_DESTROY) {
        button = __atomic_exchange_n(&pressed, -1, __ATOMIC_SEQ_CST);
        if (button >= 0 && button < NUM_EFFECTS && sound) {
            if (channel) {
                stop_effect(channel, dsps);
            }
            channel = play_effect(system, sound, button, dsps);
            playing = button;
        } else if (button == STOP_BUTTON && channel) {
            FMOD_Channel_Stop(channel);
        }
        if ((state == STATE_STOP) != suspended) {
            suspended = !suspended;
            suspended ? FMOD_System_MixerSuspend(system) : FMOD_System_MixerResume(system);
        }
        FMOD_System_Update(system);
        if (channel) {
            FMOD_Channel_IsPlaying(channel, &isPlaying);
            if (!isPlaying) {
                stop_effect(channel, dsps);
                channel = NULL;
                playing = -1;
                (*env)->CallVoidMethod(env, thiz, setStop);
            }
        }
        if (playing != shown) {
            jstring text;
            shown = playing;
            snprintf(line, sizeof line, playing < 0 ? "Stopped" : "Playing effect %d", playing);
            text = (*env)->NewStringUTF(env, line);
            (*env)->CallVoidMethod(env, thiz, updateScreen, text);
            (*env)->DeleteLocalRef(env, text);
        }
        usleep(20000);
    }
    if (channel) {
        stop_effect(channel, dsps);
    }
    if (sound) {
        FMOD_Sound_Release(sound);
    }
    FMOD_System_Close(system);
    FMOD_System_Release(system);
}

JNIEXPORT void JNICALL Java_com_almefen_changer_SaveActivity_save(JNIEnv *env, jobject thiz, jstring sourcePath, jstring targetPath, jfloat sampleRate, jint effectId) {
    const char *target = (*env)->GetStringUTFChars(env, targetPath, NULL);
    FMOD_SYSTEM *system;
    FMOD_SOUND *sound;
    FMOD_CHANNEL *channel;
    FMOD_DSP *dsps[MAX_DSP];
    int isPlaying = 1;

    FMOD_System_Create(&system);
    FMOD_System_SetOutput(system, FMOD_OUTPUTTYPE_WAVWRITER_NRT);
    FMOD_System_SetSoftwareFormat(system, (int) sampleRate, FMOD_SPEAKERMODE_MONO, 0);
    FMOD_System_Init(system, 32, FMOD_INIT_NORMAL, (void *) target);
    sound = open_recording(env, system, sourcePath, sampleRate);
    if (sound) {
        channel = play_effect(system, sound, effectId, dsps);
        while (isPlaying) {
            FMOD_System_Update(system);
            FMOD_Channel_IsPlaying(channel, &isPlaying);
        }
        stop_effect(channel, dsps);
        FMOD_Sound_Release(sound);
    }
    FMOD_System_Close(system);
    FMOD_System_Release(system);
    (*env)->ReleaseStringUTFChars(env, targetPath, target);
}
