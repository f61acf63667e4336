/*
 * Holds a Serializable list of DataBean entries, each pairing a format_type_id with a list of
 * format strings.
 */
package com.talnonor.supply.commonlibrary.info;

import java.io.Serializable;
import java.util.List;

public class GradeSpeInfo implements Serializable{

    /**
     * Public as well as exposed through accessors, so code may bypass the setter; serializing
     * succeeds only if the list assigned here is itself Serializable.
     */
    public  List<DataBean> lists;

    public List<DataBean> getLists() {
        return lists;
    }

    public void setLists(List<DataBean> lists) {
        this.lists = lists;
    }

    public static class DataBean implements Serializable{
        public int format_type_id;
        public List<String> format_list;

        public int getFormat_type_id() {
            return format_type_id;
        }

        public void setFormat_type_id(int format_type_id) {
            this.format_type_id = format_type_id;
        }

        public List<String> getFormat_list() {
            return format_list;
        }

        public void setFormat_list(List<String> format_list) {
            this.format_list = format_list;
        }
    }
}
