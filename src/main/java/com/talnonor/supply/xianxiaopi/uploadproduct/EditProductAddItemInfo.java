/*
 * Holds the rows entered while editing a product as two independent lists, one of grade entries
 * and one of specification entries, each entry wrapping a single string. The getters and setters
 * store and return the list references as given, with no copying or checks, so either list stays
 * null until it is set.
 */
package com.talnonor.supply.xianxiaopi.uploadproduct;

import java.util.List;

public class EditProductAddItemInfo {

    /**
     * 编辑商品添加等级数据
     */
    private List<AddGradeInfo > addGradeInfoList;
    /**
     * 编辑商品添加规格数据
     */
    private List<AddSpecificationsInfo> addSpecificationsInfoList;

    public List<AddGradeInfo> getAddGradeInfoList() {
        return addGradeInfoList;
    }

    public void setAddGradeInfoList(List<AddGradeInfo> addGradeInfoList) {
        this.addGradeInfoList = addGradeInfoList;
    }

    public List<AddSpecificationsInfo> getAddSpecificationsInfoList() {
        return addSpecificationsInfoList;
    }

    public void setAddSpecificationsInfoList(List<AddSpecificationsInfo> addSpecificationsInfoList) {
        this.addSpecificationsInfoList = addSpecificationsInfoList;
    }

    /**
     * Package-private, so only code in this package can create grade entries or specification
     * entries.
     */
    static class AddGradeInfo {
        private String grade;

        public String getGrade() {
            return grade;
        }

        public void setGrade(String grade) {
            this.grade = grade;
        }
    }

    static class AddSpecificationsInfo {
        private String specifications;

        public String getSpecifications() {
            return specifications;
        }

        public void setSpecifications(String specifications) {
            this.specifications = specifications;
        }
    }
}
