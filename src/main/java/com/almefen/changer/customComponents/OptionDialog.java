/*
 * Builds a styled dialog whose six option rows share one click handler that dispatches on the
 * tapped view id. Save is shown only outside My recordings, and rename and delete only inside it.
 * Share, save, ringtone and notification call the listener at once. Rename first opens a second
 * name dialog filled with the current title, and delete first asks for confirmation. Every
 * listener call receives the constructor's id.
 */
package com.almefen.changer.customComponents;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.almefen.changer.R;

/**
 * The options of an effect (save, share, ringtone, notification) or, from My recordings, of a
 * saved recording (share, ringtone, notification, rename, delete). Each option calls the listener
 * with the row's id.
 */
public class OptionDialog extends Dialog {

    public interface OptionDialogInterface {
        void clickOnShare(int effectId);

        void clickOnSave(int effectId);

        void clickAsRingtone(int effectId);

        void clickAsNotific(int effectId);

        void clickRename(int effectId, String name);

        void clickDelete(int effectId);
    }

    OptionDialogInterface listener;
    /**
     * Fixed at construction and passed to every listener call.
     */
    int id;
    TextView titleT;

    class OptionClickListener implements View.OnClickListener {
        public void onClick(View v) {
            int viewId = v.getId();
            if (viewId == R.id.shareContainerL) {
                listener.clickOnShare(id);
            } else if (viewId == R.id.saveContainerL) {
                listener.clickOnSave(id);
            } else if (viewId == R.id.setAsRingtoneContainerL) {
                listener.clickAsRingtone(id);
            } else if (viewId == R.id.setAsNotificContainerL) {
                listener.clickAsNotific(id);
            } else if (viewId == R.id.renameContainerL) {
                askName();
            } else {
                askDelete();
            }
        }
    }

    public OptionDialog(Context context, boolean myRecordings, int id) {
        super(context, R.style.Dialog);
        this.id = id;
        setContentView(R.layout.dialog_options);
        this.titleT = findViewById(R.id.titleT);
        // Rows hidden below still get the handler. Hiding them is what keeps their options out of
        // reach.
        int[] rows = {R.id.shareContainerL, R.id.saveContainerL, R.id.setAsRingtoneContainerL, R.id.setAsNotificContainerL, R.id.renameContainerL, R.id.deleteContainerL};
        for (int row : rows) {
            findViewById(row).setOnClickListener(new OptionClickListener());
        }
        // My recordings can't save but renames and deletes.
        findViewById(R.id.saveContainerL).setVisibility(myRecordings ? View.GONE : View.VISIBLE);
        findViewById(R.id.renameContainerL).setVisibility(myRecordings ? View.VISIBLE : View.GONE);
        findViewById(R.id.deleteContainerL).setVisibility(myRecordings ? View.VISIBLE : View.GONE);
    }

    public void setListener(OptionDialogInterface listener) {
        this.listener = listener;
    }

    public void setEffectTitle(String title) {
        this.titleT.setText(title);
    }

    void askName() {
        final Dialog ask = new Dialog(getContext(), R.style.Dialog);
        ask.setContentView(R.layout.dialog_custom);
        ((TextView) ask.findViewById(R.id.titleT)).setText(R.string.rename);
        final EditText nameT = ask.findViewById(R.id.nameT);
        // Filled from the title shown in this dialog, so setEffectTitle decides the starting text.
        nameT.setText(this.titleT.getText());
        ask.findViewById(R.id.leftB).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ask.dismiss();
            }
        });
        ask.findViewById(R.id.rightB).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The text is passed exactly as typed, without trimming, and the listener decides
                // what to do with it.
                ask.dismiss();
                listener.clickRename(id, nameT.getText().toString());
            }
        });
        ask.show();
    }

    void askDelete() {
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.deleteInfo)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        // Called only from the positive button. The negative button has no
                        // listener and just closes the alert.
                        listener.clickDelete(id);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
