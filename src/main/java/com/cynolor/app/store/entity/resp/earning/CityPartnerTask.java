/*
 * Holds a task's title, content, apply count and list of TaskItem entries.
 */
package com.cynolor.app.store.entity.resp.earning;

import java.util.List;

public class CityPartnerTask  {
    public String title;
    public String content;
    public int apply_num;

    public List<TaskItem> avoid_task_list;

    public int is_apply;
    /**
     * True only when is_apply is 1; any other value gives false.
     */
    public boolean canApply(){
        return is_apply==1;
    }
}
