/*
 * Describes one module entry and sends its int type to exactly one OnTypeAction callback. A caller
 * implements the interface and passes it to onAction. The generic field t carries an extra payload
 * of any type alongside the display fields and their show flags.
 */
package com.cynolor.app.store.entity.resp.earning;

public class ModuleItem<T>{
    public String pic;
    public String title;
    public String subtitle;
    public String notice;
    public int type;
    public int is_show;
    public String type_value;
    /**
     * Starts at 1, so isShowCha is true unless a value other than 1 is assigned.
     */
    public int is_show_cha=1;
    public boolean isShowCha(){
        return is_show_cha==1;
    }
    public boolean isShow(){
        return is_show==1;
    }

    public T t;

    /**
     * Each onAction call invokes at most one of these methods, chosen by type.
     */
    public interface OnTypeAction{
        void onH5();
        void onSubject();
        void onPartner();
        void onAnnualMeeting();
        void onBox();
    }
    /**
     * Does nothing when action is null or type is outside 1 to 5; for example, type 2 calls
     * onPartner, while type 0 or 6 calls nothing.
     */
    public void onAction(OnTypeAction action){
        if(action==null) return;
        switch (type){
            case 1:
                action.onAnnualMeeting();
                break;
            case 2:
                action.onPartner();
                break;
            case 3:
                action.onSubject();
                break;
            case 4:
                action.onH5();
                break;
            case 5:
                action.onBox();
                break;
        }
    }
}
