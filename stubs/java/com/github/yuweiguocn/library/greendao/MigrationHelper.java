// Stand-in for GreenDaoUpgradeHelper's MigrationHelper: its debug-log switch.
package com.github.yuweiguocn.library.greendao;

public final class MigrationHelper {

    public static boolean DEBUG = false;

    private MigrationHelper() {
    }
}
