/* Stand-in for the FMOD engine: only the calls that mylibrary makes, and no audio device.
 * A sound is raw 16-bit mono PCM, read whole from its file. A channel plays it at its frequency,
 * its position advancing in real time on each update (not while the mixer is suspended), and ends
 * at the sound's end. With the non-real-time WAV writer output, each update instead mixes one block
 * of the playing channels into the WAV file named at init (written little-endian, as the hosts
 * are). DSP units keep their type and parameters but are not applied. */
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include "fmod.h"

#define MAX_CHANNELS 32
#define MAX_CHANNEL_DSPS 8
#define MAX_DSP_PARAMS 8
#define BLOCK 1024

struct FMOD_SOUND {
    short *samples;
    long length;
    int frequency;
};

struct FMOD_DSP {
    FMOD_DSP_TYPE type;
    float params[MAX_DSP_PARAMS];
};

struct FMOD_CHANNEL {
    FMOD_SOUND *sound;
    FMOD_DSP *dsps[MAX_CHANNEL_DSPS];
    double position;
    float frequency;
    int playing;
    int paused;
};

struct FMOD_SYSTEM {
    FMOD_OUTPUTTYPE output;
    int rate;
    int suspended;
    double last;
    FILE *wav;
    long written;
    FMOD_CHANNEL channels[MAX_CHANNELS];
};

static double now(void) {
    struct timespec t;
    clock_gettime(CLOCK_MONOTONIC, &t);
    return t.tv_sec + t.tv_nsec / 1e9;
}

static void put(unsigned char *p, unsigned long value, int bytes) {
    while (bytes--) {
        *p++ = value & 0xff;
        value >>= 8;
    }
}

static void write_header(FMOD_SYSTEM *system) {
    unsigned char h[44];
    memcpy(h, "RIFF", 4);
    put(h + 4, 36 + system->written, 4);
    memcpy(h + 8, "WAVEfmt ", 8);
    put(h + 16, 16, 4);
    put(h + 20, 1, 2);
    put(h + 22, 1, 2);
    put(h + 24, system->rate, 4);
    put(h + 28, system->rate * 2, 4);
    put(h + 32, 2, 2);
    put(h + 34, 16, 2);
    memcpy(h + 36, "data", 4);
    put(h + 40, system->written, 4);
    fseek(system->wav, 0, SEEK_SET);
    fwrite(h, 1, sizeof h, system->wav);
    fseek(system->wav, 0, SEEK_END);
}

static void advance(FMOD_CHANNEL *channel, double frames) {
    channel->position += frames;
    if (channel->position >= channel->sound->length) {
        channel->playing = 0;
    }
}

static void mix_block(FMOD_SYSTEM *system) {
    short out[BLOCK];
    int i, c;
    for (i = 0; i < BLOCK; i++) {
        long sum = 0;
        for (c = 0; c < MAX_CHANNELS; c++) {
            FMOD_CHANNEL *channel = &system->channels[c];
            long index = (long) (channel->position + (double) channel->frequency * i / system->rate);
            if (channel->playing && !channel->paused && index < channel->sound->length) {
                sum += channel->sound->samples[index];
            }
        }
        out[i] = sum > 32767 ? 32767 : sum < -32768 ? -32768 : sum;
    }
    fwrite(out, sizeof(short), BLOCK, system->wav);
    system->written += sizeof out;
}

FMOD_RESULT FMOD_System_Create(FMOD_SYSTEM **system) {
    *system = calloc(1, sizeof(FMOD_SYSTEM));
    (*system)->rate = 48000;
    return FMOD_OK;
}

FMOD_RESULT FMOD_System_SetOutput(FMOD_SYSTEM *system, FMOD_OUTPUTTYPE output) {
    system->output = output;
    return FMOD_OK;
}

/* The stand-in always mixes mono, so only the rate is taken */
FMOD_RESULT FMOD_System_SetSoftwareFormat(FMOD_SYSTEM *system, int samplerate, FMOD_SPEAKERMODE speakermode, int numrawspeakers) {
    system->rate = samplerate;
    return FMOD_OK;
}

/* Every system has MAX_CHANNELS channels; for the WAV writer, extradriverdata is the file name */
FMOD_RESULT FMOD_System_Init(FMOD_SYSTEM *system, int maxchannels, FMOD_INITFLAGS flags, void *extradriverdata) {
    system->last = now();
    if (system->output == FMOD_OUTPUTTYPE_WAVWRITER_NRT) {
        system->wav = fopen(extradriverdata ? (const char *) extradriverdata : "fmodoutput.wav", "wb");
        if (!system->wav) {
            return FMOD_ERR_FILE_NOTFOUND;
        }
        write_header(system);
    }
    return FMOD_OK;
}

FMOD_RESULT FMOD_System_CreateSound(FMOD_SYSTEM *system, const char *name, FMOD_MODE mode, FMOD_CREATESOUNDEXINFO *exinfo, FMOD_SOUND **sound) {
    FILE *file;
    FMOD_SOUND *s;
    long bytes;
    *sound = NULL;
    if (!(mode & FMOD_OPENRAW) || !exinfo || exinfo->numchannels != 1 || exinfo->format != FMOD_SOUND_FORMAT_PCM16) {
        return FMOD_ERR_FORMAT;
    }
    file = fopen(name, "rb");
    if (!file) {
        return FMOD_ERR_FILE_NOTFOUND;
    }
    s = calloc(1, sizeof(FMOD_SOUND));
    fseek(file, 0, SEEK_END);
    bytes = ftell(file);
    rewind(file);
    s->samples = malloc(bytes + sizeof(short));
    s->length = fread(s->samples, sizeof(short), bytes / sizeof(short), file);
    s->frequency = exinfo->defaultfrequency;
    fclose(file);
    *sound = s;
    return FMOD_OK;
}

FMOD_RESULT FMOD_System_CreateDSPByType(FMOD_SYSTEM *system, FMOD_DSP_TYPE type, FMOD_DSP **dsp) {
    *dsp = calloc(1, sizeof(FMOD_DSP));
    (*dsp)->type = type;
    return FMOD_OK;
}

FMOD_RESULT FMOD_System_PlaySound(FMOD_SYSTEM *system, FMOD_SOUND *sound, FMOD_CHANNELGROUP *channelgroup, int paused, FMOD_CHANNEL **channel) {
    int c;
    for (c = 0; c < MAX_CHANNELS && system->channels[c].playing; c++) {
    }
    if (c == MAX_CHANNELS) {
        return FMOD_ERR_INVALID_PARAM;
    }
    *channel = &system->channels[c];
    memset(*channel, 0, sizeof(FMOD_CHANNEL));
    (*channel)->sound = sound;
    (*channel)->frequency = sound->frequency;
    (*channel)->paused = paused;
    (*channel)->playing = sound->length > 0;
    return FMOD_OK;
}

FMOD_RESULT FMOD_System_Update(FMOD_SYSTEM *system) {
    double time = now();
    double elapsed = time - system->last;
    int c;
    system->last = time;
    if (system->suspended) {
        return FMOD_OK;
    }
    if (system->wav) {
        mix_block(system);
    }
    for (c = 0; c < MAX_CHANNELS; c++) {
        FMOD_CHANNEL *channel = &system->channels[c];
        if (channel->playing && !channel->paused) {
            advance(channel, channel->frequency * (system->wav ? (double) BLOCK / system->rate : elapsed));
        }
    }
    return FMOD_OK;
}

FMOD_RESULT FMOD_System_MixerSuspend(FMOD_SYSTEM *system) {
    system->suspended = 1;
    return FMOD_OK;
}

FMOD_RESULT FMOD_System_MixerResume(FMOD_SYSTEM *system) {
    system->suspended = 0;
    return FMOD_OK;
}

/* Finishes the WAV file's header with the sizes written */
FMOD_RESULT FMOD_System_Close(FMOD_SYSTEM *system) {
    if (system->wav) {
        write_header(system);
        fclose(system->wav);
        system->wav = NULL;
    }
    return FMOD_OK;
}

FMOD_RESULT FMOD_System_Release(FMOD_SYSTEM *system) {
    FMOD_System_Close(system);
    free(system);
    return FMOD_OK;
}

FMOD_RESULT FMOD_Sound_Release(FMOD_SOUND *sound) {
    free(sound->samples);
    free(sound);
    return FMOD_OK;
}

FMOD_RESULT FMOD_Channel_GetFrequency(FMOD_CHANNEL *channel, float *frequency) {
    *frequency = channel->frequency;
    return FMOD_OK;
}

FMOD_RESULT FMOD_Channel_SetFrequency(FMOD_CHANNEL *channel, float frequency) {
    channel->frequency = frequency;
    return FMOD_OK;
}

FMOD_RESULT FMOD_Channel_AddDSP(FMOD_CHANNEL *channel, int index, FMOD_DSP *dsp) {
    if (index < 0 || index >= MAX_CHANNEL_DSPS) {
        return FMOD_ERR_INVALID_PARAM;
    }
    channel->dsps[index] = dsp;
    return FMOD_OK;
}

FMOD_RESULT FMOD_Channel_IsPlaying(FMOD_CHANNEL *channel, int *isplaying) {
    *isplaying = channel->playing;
    return FMOD_OK;
}

FMOD_RESULT FMOD_Channel_Stop(FMOD_CHANNEL *channel) {
    channel->playing = 0;
    return FMOD_OK;
}

FMOD_RESULT FMOD_DSP_SetParameterFloat(FMOD_DSP *dsp, int index, float value) {
    if (index < 0 || index >= MAX_DSP_PARAMS) {
        return FMOD_ERR_INVALID_PARAM;
    }
    dsp->params[index] = value;
    return FMOD_OK;
}

FMOD_RESULT FMOD_DSP_Release(FMOD_DSP *dsp) {
    free(dsp);
    return FMOD_OK;
}
