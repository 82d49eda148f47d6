/*
 * Holds a task's times and a string status, which getStatus turns into a string resource id.
 */
package com.cynolor.app.store.entity.resp.earning;

import com.cynolor.app.base.R;

public class TaskItem {
    public long start_time;
    public long end_time;
    public String status;
    public long create_time;

    public int getStatus() {
        // Compares text, not numbers: "0" gives task_apply_ing, "1" gives task_apply_suc, and any
        // other text, such as "2", gives task_apply_fai.
        if(status.equals("0")) return R.string.task_apply_ing;
        else if(status.equals("1")) return R.string.task_apply_suc;
        else return R.string.task_apply_fai;
    }
}
