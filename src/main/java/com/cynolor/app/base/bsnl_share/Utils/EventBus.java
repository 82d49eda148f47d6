/*
 * A process-wide observer hub built on java.util.Observable. getInstance creates one shared
 * instance lazily with double-checked locking. onDismiss and loadLayout each mark the bus changed
 * and push a Params event to every registered Observer synchronously on the calling thread. Params
 * carries an EventType code plus optional payloads, set through chaining setters.
 */
package com.cynolor.app.base.bsnl_share.Utils;

import android.view.View;

import java.util.Observable;

public class EventBus extends Observable {
    /**
     * volatile makes the double-checked locking in getInstance hand other threads only a fully
     * built instance.
     */
    private static volatile EventBus instance;

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public void onDismiss() {
        // setChanged must come before notifyObservers; without it Observable delivers nothing.
        setChanged();
        notifyObservers(new EventBus.Params().setType(EventType.DISMISS));
    }

    public void loadLayout(View layout) {
        setChanged();
        // arg1 carries the poster layout view that observers measure.
        notifyObservers(new EventBus.Params().setType(EventType.IMG_LAYOUT).setArg1(layout));
    }

    /**
     * 事件分类
     */
    public interface EventType {

        //销毁资源
        int DISMISS = 0;

        //处理图片控件
        int IMG_LAYOUT = 1;

    }

    /**
     * 事件数据包
     */
    public class Params {
        private int type;
        private Object arg1;
        private int code;
        private Object arg2;

        public int getType() {
            return type;
        }

        public Params setType(int type) {
            this.type = type;
            return this;
        }

        public Object getArg1() {
            return arg1;
        }

        public Params setArg1(Object arg1) {
            this.arg1 = arg1;
            return this;
        }

        public int getCode() {
            return code;
        }

        public Params setCode(int code) {
            this.code = code;
            return this;
        }

        public Object getArg2() {
            return arg2;
        }

        public Params setArg2(Object arg2) {
            this.arg2 = arg2;
            return this;
        }
    }

}
