/*
 * Gson model of a three-level region tree: province, city, district. Each level implements
 * IPickerViewData by returning region_name, so its lists can go straight into a wheel picker as
 * one column each. Lists the reply leaves out stay null, so callers check a level's child list
 * before indexing it. The setters let callers build or change entries by hand, for example to put
 * a name or an id on an entry.
 */
package com.talnonor.supply.commonlibrary.info;

import com.talnonor.supply.commonlibrary.wheelview.interfaces.IPickerViewData;
import java.util.List;

/**
 * Reply of common/getRegionList: data[0].child holds the provinces, each with its cities and their districts.
 */
public class AuthAreaInfo {

    /**
     * A String here, so callers compare it as text.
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

    public static class DataBean {

        private List<ProvinceBean> child;

        public List<ProvinceBean> getChild() {
            return child;
        }

        public static class ProvinceBean implements IPickerViewData {

            private int region_id;
            private String region_name;
            private List<CityBean> child;

            public int getRegion_id() {
                return region_id;
            }

            public String getRegion_name() {
                return region_name;
            }

            public List<CityBean> getChild() {
                return child;
            }

            public void setRegion_id(int region_id) {
                this.region_id = region_id;
            }

            public void setRegion_name(String region_name) {
                this.region_name = region_name;
            }

            /**
             * The picker shows region_name, so changing it through the setter changes the label
             * shown.
             */
            public String getPickerViewText() {
                return region_name;
            }

            public static class CityBean implements IPickerViewData {

                private int region_id;
                private String region_name;
                private List<DistrictBean> child;

                public int getRegion_id() {
                    return region_id;
                }

                public String getRegion_name() {
                    return region_name;
                }

                public List<DistrictBean> getChild() {
                    return child;
                }

                /**
                 * Lets a caller replace a city's district list, for example to give a city with no
                 * districts a list of its own.
                 */
                public void setChild(List<DistrictBean> child) {
                    this.child = child;
                }

                public String getPickerViewText() {
                    return region_name;
                }

                public static class DistrictBean implements IPickerViewData {

                    private int region_id;
                    private String region_name;

                    public int getRegion_id() {
                        return region_id;
                    }

                    public String getRegion_name() {
                        return region_name;
                    }

                    public void setRegion_name(String region_name) {
                        this.region_name = region_name;
                    }

                    /**
                     * Districts use region_name as their picker label in the same way.
                     */
                    public String getPickerViewText() {
                        return region_name;
                    }
                }
            }
        }
    }
}
