package com.cynolor.app.base.widget.picker;

import java.io.Serializable;
import java.util.List;

/**
 * A province with its cities and their zones, as the city list API and the bundled
 * china_city_data.json give them: {"id", "name", "cityList": [{"id", "name", "zoneList": [{"id",
 * "name"}]}]}. Kept in the cache, so every level is Serializable.
 */
public class ProvinceBean implements Serializable {

    private String id;
    private String name;
    private List<CityListBean> cityList;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<CityListBean> getCityList() {
        return cityList;
    }

    /**
     * The text the picker shows for this province.
     */
    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class CityListBean implements Serializable {

        private String id;
        private String name;
        private List<ZoneBean> zoneList;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ZoneBean> getZoneList() {
            return zoneList;
        }

        public static class ZoneBean implements Serializable {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
