/* Stand-in for the FMOD engine's low-level C API: only the types, constants and calls that
 * mylibrary makes. The engine itself is stubs/fmod/fmod.c. */
#ifndef FMOD_H
#define FMOD_H

typedef struct FMOD_SYSTEM FMOD_SYSTEM;
typedef struct FMOD_SOUND FMOD_SOUND;
typedef struct FMOD_CHANNEL FMOD_CHANNEL;
typedef struct FMOD_CHANNELGROUP FMOD_CHANNELGROUP;
typedef struct FMOD_DSP FMOD_DSP;

typedef enum {
    FMOD_OK,
    FMOD_ERR_FILE_NOTFOUND,
    FMOD_ERR_FORMAT,
    FMOD_ERR_INVALID_PARAM
} FMOD_RESULT;

typedef unsigned int FMOD_MODE;
typedef unsigned int FMOD_INITFLAGS;
#define FMOD_INIT_NORMAL 0
#define FMOD_OPENRAW 0x00001000

typedef enum { FMOD_OUTPUTTYPE_AUTODETECT, FMOD_OUTPUTTYPE_WAVWRITER_NRT } FMOD_OUTPUTTYPE;
typedef enum { FMOD_SPEAKERMODE_DEFAULT, FMOD_SPEAKERMODE_MONO } FMOD_SPEAKERMODE;
typedef enum { FMOD_SOUND_FORMAT_NONE, FMOD_SOUND_FORMAT_PCM16 } FMOD_SOUND_FORMAT;

typedef enum {
    FMOD_DSP_TYPE_UNKNOWN,
    FMOD_DSP_TYPE_ECHO,
    FMOD_DSP_TYPE_FLANGE,
    FMOD_DSP_TYPE_DISTORTION,
    FMOD_DSP_TYPE_LOWPASS,
    FMOD_DSP_TYPE_HIGHPASS,
    FMOD_DSP_TYPE_TREMOLO,
    FMOD_DSP_TYPE_CHORUS,
    FMOD_DSP_TYPE_PITCHSHIFT
} FMOD_DSP_TYPE;

/* Parameter indexes of the DSP types above */
#define FMOD_DSP_ECHO_DELAY 0
#define FMOD_DSP_FLANGE_RATE 2
#define FMOD_DSP_DISTORTION_LEVEL 0
#define FMOD_DSP_LOWPASS_CUTOFF 0
#define FMOD_DSP_HIGHPASS_CUTOFF 0
#define FMOD_DSP_TREMOLO_FREQUENCY 0
#define FMOD_DSP_CHORUS_RATE 1
#define FMOD_DSP_PITCHSHIFT_PITCH 0

typedef struct {
    int cbsize;
    int numchannels;
    int defaultfrequency;
    FMOD_SOUND_FORMAT format;
} FMOD_CREATESOUNDEXINFO;

FMOD_RESULT FMOD_System_Create(FMOD_SYSTEM **system);
FMOD_RESULT FMOD_System_SetOutput(FMOD_SYSTEM *system, FMOD_OUTPUTTYPE output);
FMOD_RESULT FMOD_System_SetSoftwareFormat(FMOD_SYSTEM *system, int samplerate, FMOD_SPEAKERMODE speakermode, int numrawspeakers);
FMOD_RESULT FMOD_System_Init(FMOD_SYSTEM *system, int maxchannels, FMOD_INITFLAGS flags, void *extradriverdata);
FMOD_RESULT FMOD_System_CreateSound(FMOD_SYSTEM *system, const char *name, FMOD_MODE mode, FMOD_CREATESOUNDEXINFO *exinfo, FMOD_SOUND **sound);
FMOD_RESULT FMOD_System_CreateDSPByType(FMOD_SYSTEM *system, FMOD_DSP_TYPE type, FMOD_DSP **dsp);
FMOD_RESULT FMOD_System_PlaySound(FMOD_SYSTEM *system, FMOD_SOUND *sound, FMOD_CHANNELGROUP *channelgroup, int paused, FMOD_CHANNEL **channel);
FMOD_RESULT FMOD_System_Update(FMOD_SYSTEM *system);
FMOD_RESULT FMOD_System_MixerSuspend(FMOD_SYSTEM *system);
FMOD_RESULT FMOD_System_MixerResume(FMOD_SYSTEM *system);
FMOD_RESULT FMOD_System_Close(FMOD_SYSTEM *system);
FMOD_RESULT FMOD_System_Release(FMOD_SYSTEM *system);
FMOD_RESULT FMOD_Sound_Release(FMOD_SOUND *sound);
FMOD_RESULT FMOD_Channel_GetFrequency(FMOD_CHANNEL *channel, float *frequency);
FMOD_RESULT FMOD_Channel_SetFrequency(FMOD_CHANNEL *channel, float frequency);
FMOD_RESULT FMOD_Channel_AddDSP(FMOD_CHANNEL *channel, int index, FMOD_DSP *dsp);
FMOD_RESULT FMOD_Channel_IsPlaying(FMOD_CHANNEL *channel, int *isplaying);
FMOD_RESULT FMOD_Channel_Stop(FMOD_CHANNEL *channel);
FMOD_RESULT FMOD_DSP_SetParameterFloat(FMOD_DSP *dsp, int index, float value);
FMOD_RESULT FMOD_DSP_Release(FMOD_DSP *dsp);

#endif
