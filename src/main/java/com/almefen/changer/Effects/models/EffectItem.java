/*
 * Holds a row's picture resource id, a title that can change, and a playing flag that the adapter
 * reads to draw play or stop.
 */
package com.almefen.changer.Effects.models;

/**
 * One row of the effects or recordings list.
 */
public class EffectItem {
    private int imageId;
    private String title;
    /**
     * False until set. While it is true, the row shows the stop button and a tap on it asks the
     * listener to stop.
     */
    private boolean playing;

    public EffectItem(int imageId, String title) {
        this.imageId = imageId;
        this.title = title;
    }

    public int getImageId() {
        return this.imageId;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }
}
