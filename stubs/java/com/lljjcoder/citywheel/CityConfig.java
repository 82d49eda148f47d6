// Stand-in for the city picker library's CityConfig: the title and how many wheels (province, city, district) the picker shows.
package com.lljjcoder.citywheel;

public class CityConfig {

    private String title;
    private WheelType mWheelType;

    private CityConfig(Builder builder) {
        this.title = builder.title;
        this.mWheelType = builder.mWheelType;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public WheelType getWheelType() {
        return mWheelType == null ? WheelType.PRO_CITY_DIS : mWheelType;
    }

    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    public static class Builder {
        private String title;
        private WheelType mWheelType = WheelType.PRO_CITY_DIS;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder setCityWheelType(WheelType wheelType) {
            this.mWheelType = wheelType;
            return this;
        }

        public CityConfig build() {
            return new CityConfig(this);
        }
    }
}
