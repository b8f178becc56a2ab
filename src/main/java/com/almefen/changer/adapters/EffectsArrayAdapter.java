/*
 * Binds each EffectItem to a recycled or newly inflated row and forwards taps to one
 * EffectClickInterface listener, passing the row position as the id. The play button's action is
 * chosen at tap time from the item's playing flag. The listener must therefore update the flags
 * and call notifyDataSetChanged to redraw the rows.
 */
package com.almefen.changer.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.almefen.changer.Effects.models.EffectItem;
import com.almefen.changer.R;

import java.util.ArrayList;

/**
 * Rows with a picture, a title, a play or stop button by the row's state and an options button.
 */
public class EffectsArrayAdapter extends ArrayAdapter<EffectItem> {

    public interface EffectClickInterface {
        void clickPlayButton(int id);

        void clickStopButton();

        void clickOptionButton(int id);
    }

    /**
     * Must be set before any tap, because the click handlers call it without a null check.
     */
    EffectClickInterface listener;

    public EffectsArrayAdapter(Context context, ArrayList<EffectItem> effects) {
        super(context, R.layout.item_effect, effects);
    }

    public void setListener(EffectClickInterface listener) {
        this.listener = listener;
    }

    public void rename(String name, int position) {
        // The position must be inside the list. The item is changed in place, then the rows
        // redraw.
        getItem(position).setTitle(name);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_effect, parent, false);
        }
        final EffectItem item = getItem(position);
        ((ImageView) convertView.findViewById(R.id.effectI)).setImageResource(item.getImageId());
        ((TextView) convertView.findViewById(R.id.titleT)).setText(item.getTitle());
        View playR = convertView.findViewById(R.id.playR);
        playR.setBackgroundResource(item.isPlaying() ? R.drawable.btn_stop : R.drawable.btn_play);
        // A new listener is set on every bind, so a recycled row never keeps the previous row's
        // position or item.
        playR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isPlaying()) {
                    listener.clickStopButton();
                } else {
                    listener.clickPlayButton(position);
                }
            }
        });
        convertView.findViewById(R.id.optionR).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.clickOptionButton(position);
            }
        });
        return convertView;
    }
}
