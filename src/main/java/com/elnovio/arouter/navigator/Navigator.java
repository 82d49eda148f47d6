/*
 * Single access point that lazily creates one Navigator and hands out its login, common and
 * mapping navigators.
 */
package com.elnovio.arouter.navigator;

public class Navigator {

    public static Navigator inStance;

    private LoginNavigator loginNavigator;
    private CommonNavigator commonNavigator;
    private MappingNavigator mappingNavigator;

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static Navigator getInStance() {
        if (inStance == null) {
            inStance = new Navigator();
        }
        return inStance;
    }

    /**
     * Must run before the getters, which return null until then; calling it again replaces all
     * three navigators.
     */
    public void init() {
        loginNavigator = new LoginNavigator();

        commonNavigator = new CommonNavigator();

        mappingNavigator = new MappingNavigator();
    }

    public LoginNavigator getLoginNavigator() {
        return loginNavigator;
    }

    public CommonNavigator getCommonNavigator() {
        return commonNavigator;
    }

    public MappingNavigator getMappingNavigator() {
        return mappingNavigator;
    }
}
