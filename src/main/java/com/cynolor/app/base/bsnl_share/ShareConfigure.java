/*
 * Process-wide registry for the share feature. A lazily created singleton holds the map from
 * layout type to layout class, together with the last committed template builder.
 * ShareConfigure.Register builds a fresh map and installs it on commit, while
 * ShareConfigure.Builder stores itself as the template on commit. ShareBuilder reads both when it
 * is constructed and whenever a layout type is chosen.
 */
package com.cynolor.app.base.bsnl_share;

import com.cynolor.app.base.bsnl_share.annotation.LayoutType;
import com.cynolor.app.base.bsnl_share.listener.layout.BaseDefaultLayoutType;

import java.util.HashMap;
import java.util.Map;

/**
 * 爆款分享总配置
 */

public class ShareConfigure {
    /**
     * 采用双锁单利类
     */
    private static volatile ShareConfigure instance;
    /**
     * 存储当前所有的布局样式
     */
    private Map<Integer, Class<? extends BaseDefaultLayoutType>> mapLayout = new HashMap<>();
    /**
     * 存储上一次修改完成的ShareBuilder
     */
    private ShareBuilder builder;

    public static ShareConfigure getInstance() {
        if (instance == null) {
            // Double-checked locking; the volatile field keeps other threads from seeing a partly
            // built instance.
            synchronized (ShareConfigure.class) {
                if (instance == null) {
                    instance = new ShareConfigure();
                }
            }
        }
        return instance;
    }

    /**
     * 清除Instance类
     */
    public static void destroy() {
        // After this, the next getInstance starts with an empty map and no template.
        if (instance != null) {
            instance = null;
        }
    }

    public Map<Integer, Class<? extends BaseDefaultLayoutType>> getMapLayout() {
        return mapLayout;
    }

    public ShareBuilder getBuilder() {
        return builder;
    }

    public static class Builder extends ShareBuilder {
        @Override
        public void commit() {
            // Because Builder's constructor runs ShareBuilder's, a new Builder already starts from
            // a button-less copy of any earlier template before it is committed.
            ShareConfigure.getInstance().builder = this;
        }
    }

    public static Builder Builder() {
        return new Builder();
    }

    public static class Register {
        private Map<Integer, Class<? extends BaseDefaultLayoutType>> mapLayout = new HashMap<>();

        /**
         * 设置自定义的数据显示实现类方式
         */
        public Register addLayutType(@LayoutType int type, Class<? extends BaseDefaultLayoutType> cls) {
            this.mapLayout.put(type, cls);
            return this;
        }

        public void commit() {
            // Replaces the whole map, so types registered earlier are gone unless they were added
            // again to this Register.
            ShareConfigure.getInstance().mapLayout = this.mapLayout;
        }
    }

    public static Register Register() {
        // Dropping the singleton first also discards any committed template builder.
        destroy();
        return new Register();
    }

    /**
     * 获取已注册过的所有布局样式
     */
    public Class<? extends BaseDefaultLayoutType> getLayoutType(@LayoutType int type) {
        // Returns null for a type that was never registered.
        if (mapLayout != null && !mapLayout.isEmpty() && mapLayout.containsKey(type)) {
            return mapLayout.get(type);
        }
        return null;
    }

    /**
     * 是否存在默认布局样式
     */
    public boolean isDefaultLayoutType() {
        return (mapLayout != null && !mapLayout.isEmpty() && mapLayout.containsKey(LayoutType.TYPE_DEFAULT));
    }

    /**
     * 给定的布局样式是否存在
     */
    public boolean istLayoutType(@LayoutType int type) {
        return (mapLayout != null && !mapLayout.isEmpty() && mapLayout.containsKey(type));
    }

    protected void addLayutType(@LayoutType int type, Class<? extends BaseDefaultLayoutType> cls) {
        // Goes through getInstance rather than this, so it writes to the current singleton even
        // when called on an instance already dropped by destroy.
        getInstance().mapLayout.put(type, cls);
    }
}
