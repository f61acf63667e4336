/*
 * Models the category reply as three nested levels: each DataBean holds its ChildBeanX list, and
 * each ChildBeanX holds its ChildBean list. Reading code walks getData, then getChild twice. The
 * top class has getters only; DataBean adds setters for its id and name, and ChildBean has a
 * setter for its check flag.
 */
package com.talnonor.supply.commonlibrary.info;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of goodstype/getList: the category tree (three levels).
 */
public class ProductTypeInfo {

    /**
     * code is a String here, unlike the int code of RegisterInfo and XieyiInfo, so compare it as
     * text.
     */
    private String code;
    private String msg;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * DataBean and both nested levels implement Serializable, so a category and its children can
     * travel as one serialized object; the top class does not.
     */
    public static class DataBean implements Serializable {

        private int type_id;
        private String type_name;
        private List<ChildBeanX> child;

        public int getType_id() {
            return type_id;
        }

        public String getType_name() {
            return type_name;
        }

        public List<ChildBeanX> getChild() {
            return child;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public static class ChildBeanX implements Serializable {

            private int type_id;
            private String type_name;
            private List<ChildBean> child;

            public int getType_id() {
                return type_id;
            }

            public String getType_name() {
                return type_name;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public static class ChildBean implements Serializable {

                private int type_id;
                private String type_name;
                private boolean check;

                public int getType_id() {
                    return type_id;
                }

                public String getType_name() {
                    return type_name;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
