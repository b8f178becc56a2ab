/*
 * Inserts a media-store row flagged as ringtone or notification and copies the file's bytes into
 * that row's stream. It then makes the row's URI the system default for the chosen type. Any
 * exception along the way ends in a single error toast instead of the success one.
 */
package com.almefen.changer.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.almefen.changer.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Adds a recording to the media store and makes it the default ringtone (type 0) or notification
 * sound (type 1).
 */
public class RingtoneSeter {

    public static void setRingtoneFromExternalStorage(Context context, int type, File file) {
        // Any type other than 0 is treated as notification.
        boolean ringtone = type == 0;
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        // Example: "my voice.wav" gets the title "my voice".
        values.put(MediaStore.MediaColumns.TITLE, file.getName().replace(".wav", ""));
        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/x-wav");
        values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, ringtone);
        values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, !ringtone);
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
            try (InputStream in = new FileInputStream(file); OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                byte[] buffer = new byte[8192];
                // Copies until read returns -1 at the end of the file.
                for (int read; (read = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, read);
                }
            }
            // Set only after the copy finishes, so a failed copy never becomes the default.
            RingtoneManager.setActualDefaultRingtoneUri(context, ringtone ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION, uri);
            Toast.makeText(context, ringtone ? R.string.infoSetRingtone : R.string.infoSetNotification, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, R.string.errorWhileSettingRingtone, Toast.LENGTH_SHORT).show();
        }
    }
}
