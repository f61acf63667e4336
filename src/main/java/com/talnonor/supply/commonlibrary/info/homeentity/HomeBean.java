/*
 * Holds the home reply: DataBean groups three lists, nav_list, ad_list and goods_type_list, and
 * each GoodsTypeListBean nests its own goods_list. NavListBean can also be made in code from a
 * title alone. MoudleTypeBean compares by its name only, so two made with the same name count as
 * equal list items, set members or map keys.
 */
package com.talnonor.supply.commonlibrary.info.homeentity;

import java.util.List;

/**
 * Reply of index/index: the home feed (navigation, adverts, goods by category). MoudleTypeBean marks a section of the feed.
 */
public class HomeBean {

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

    public static class DataBean {

        private List<NavListBean> nav_list;
        private List<AdListBean> ad_list;
        private List<GoodsTypeListBean> goods_type_list;

        public List<NavListBean> getNav_list() {
            return nav_list;
        }

        public List<AdListBean> getAd_list() {
            return ad_list;
        }

        public List<GoodsTypeListBean> getGoods_type_list() {
            return goods_type_list;
        }

        public static class MoudleTypeBean {

            private String typeName;

            public MoudleTypeBean(String typeName) {
                this.typeName = typeName;
            }

            public String getTypeName() {
                return typeName;
            }

            @Override
            public boolean equals(Object o) {
                // String.valueOf turns a null typeName into the text "null". So two beans with
                // null names are equal, and a null name also equals the name "null". The
                // instanceof test makes null and other types unequal.
                return o instanceof MoudleTypeBean && String.valueOf(typeName).equals(String.valueOf(((MoudleTypeBean) o).typeName));
            }

            @Override
            public int hashCode() {
                // Hashes the same String.valueOf text that equals compares, so equal beans always
                // share a hash code, as HashMap and HashSet require.
                return String.valueOf(typeName).hashCode();
            }
        }

        public static class NavListBean {

            private String img_url;
            private String title;
            private int link_type;
            private int link_id;

            /**
             * Only title is set; in beans made this way img_url stays null and link_type and
             * link_id stay 0.
             */
            public NavListBean(String title) {
                this.title = title;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getTitle() {
                return title;
            }

            public int getLink_type() {
                return link_type;
            }

            public int getLink_id() {
                return link_id;
            }
        }

        public static class AdListBean {

            private String img_url;
            private int link_type;
            private int link_id;

            public String getImg_url() {
                return img_url;
            }

            public int getLink_type() {
                return link_type;
            }

            public int getLink_id() {
                return link_id;
            }
        }

        public static class GoodsTypeListBean {

            /**
             * type_id is a String in this reply, unlike the int type_id of ProductTypeInfo, so
             * convert one before matching the two.
             */
            private String type_id;
            private String type_name;
            private List<GoodsListBean> goods_list;

            public String getType_id() {
                return type_id;
            }

            public String getType_name() {
                return type_name;
            }

            public List<GoodsListBean> getGoods_list() {
                return goods_list;
            }

            public static class GoodsListBean {

                private int goods_id;
                private String goods_img;
                private String goods_name;
                /**
                 * price_jy and unit_jy stay strings as given; no number parsing happens here.
                 */
                private String price_jy;
                private String unit_jy;
                /**
                 * send_type, is_adavnce and is_new are ints; the bean only returns them and leaves
                 * what each value means to the code that reads them.
                 */
                private int send_type;
                private int is_adavnce;
                private int is_new;

                public int getGoods_id() {
                    return goods_id;
                }

                public String getGoods_img() {
                    return goods_img;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public String getPrice_jy() {
                    return price_jy;
                }

                public String getUnit_jy() {
                    return unit_jy;
                }

                public int getSend_type() {
                    return send_type;
                }

                public int getIs_adavnce() {
                    return is_adavnce;
                }

                public int getIs_new() {
                    return is_new;
                }
            }
        }
    }
}
