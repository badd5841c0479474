/*
 * Describes one top-level named entry for a picker wheel. Each entry has a name and a list of
 * CityBean, each of which has a name and a list of area strings, forming a three-level tree of
 * names. Only the top level implements IPickerViewData, and it reports its name as the picker
 * text.
 */
package com.norlarix.pinpintan.model.blind;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {

    private String name;
    /**
     * The field is named city while its accessors use cityList, so field-based mapping fills it
     * from a city key, and renaming the field changes that key.
     */
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same value as getName, which is null when no name was set.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public void setCityList(List<CityBean> cityList) {
        this.city = cityList;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static class CityBean {

        private List<String> area;
        private String name;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
