package com.example.lsxwork.event;

/**
 * A message sent over RxBus: tag says what happened (for example "guihuan" when an asset was
 * returned, "updateava" when the avatar changed) and data carries its value as text.
 */
public class EventMsg {

    private String tag;
    private String data;

    public EventMsg(String tag, String data) {
        this.tag = tag;
        this.data = data;
    }

    public String getTag() {
        return tag;
    }

    public String getData() {
        return data;
    }
}
