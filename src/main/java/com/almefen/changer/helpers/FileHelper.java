/*
 * Resolves every path under one VoiceChanger folder at the root of external storage. The folder is
 * created on each call, so the recording, save and list methods work even before anything has been
 * written.
 */
package com.almefen.changer.helpers;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

/**
 * Everything lives in one folder of the external storage: the current recording as raw 16-bit mono
 * PCM, and the saved recordings as .wav files.
 */
public class FileHelper {

    private static File getFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), "VoiceChanger");
        // The result is ignored, since mkdirs also returns false when the folder already exists.
        folder.mkdirs();
        return folder;
    }

    public static String getFilePath(Context context) {
        return new File(getFolder(), "currentRecording.pcm").getAbsolutePath();
    }

    public static boolean checkIfCurrentRecordingExist(Context context) {
        return new File(getFilePath(context)).exists();
    }

    public static String getSaveFilePath(Context context, String name) {
        return new File(getFolder(), name).getAbsolutePath();
    }

    public static ArrayList<File> getListFiles(Context context) {
        ArrayList<File> files = new ArrayList<>();
        File[] all = getFolder().listFiles();
        // listFiles returns null when the folder can't be read, which gives an empty list.
        if (all != null) {
            for (File file : all) {
                // Only names ending in .wav count, so the raw current recording is never listed.
                if (file.getName().endsWith(".wav")) {
                    files.add(file);
                }
            }
        }
        return files;
    }
}
