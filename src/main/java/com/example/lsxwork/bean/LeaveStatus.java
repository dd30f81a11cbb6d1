/*
 * Holds the list of leave types; only the items implement Serializable, so a single type can be
 * passed on while the wrapper cannot.
 */
package com.example.lsxwork.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The leave types; the list comes in the msg field.
 */
public class LeaveStatus {

    /**
     * Null until set, and despite its name it holds a list of items rather than text.
     */
    private List<MsgBean> msg;

    public List<MsgBean> getMsg() {
        return msg;
    }

    public void setMsg(List<MsgBean> msg) {
        this.msg = msg;
    }

    /**
     * A leave type. unit 1 means it is taken in days, otherwise in hours.
     */
    public static class MsgBean implements Serializable {

        private String id;
        private String name;
        /**
         * unit reads 0 when never set, and since only 1 means days, an unset unit counts as hours.
         */
        private int unit;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getUnit() {
            return unit;
        }

        public void setUnit(int unit) {
            this.unit = unit;
        }
    }
}
