/*
 * Holds one parsed page of messages. DataBean carries last_page and wraps a list of DataListBean
 * items, so messages sit at data.data.
 */
package com.talnonor.supply.commonlibrary.info;

import java.util.List;

/**
 * Reply of msg/index: one page of messages.
 */
public class MessageListInfo {

    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Here the page wrapper is DataBean and the item is DataListBean, unlike the DataBeanX and
     * DataBean pattern in other list replies.
     */
    public static class DataBean {

        private int last_page;
        private List<DataListBean> data;

        public int getLast_page() {
            return last_page;
        }

        public List<DataListBean> getData() {
            return data;
        }

        public static class DataListBean {

            /**
             * id identifies the message itself, while link_id is a separate int. Both default to 0
             * when missing.
             */
            private int id;
            /**
             * An int type code. Its values are not defined in this class.
             */
            private int msg_type;
            private int link_id;
            private String content;
            private String title;
            private String intro;
            private String create_time;

            public int getId() {
                return id;
            }

            public int getMsg_type() {
                return msg_type;
            }

            public int getLink_id() {
                return link_id;
            }

            public String getContent() {
                return content;
            }

            public String getTitle() {
                return title;
            }

            public String getIntro() {
                return intro;
            }

            public String getCreate_time() {
                return create_time;
            }
        }
    }
}
