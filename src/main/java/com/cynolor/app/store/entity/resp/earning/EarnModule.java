/*
 * Holds a module's title, subtitle, notice and its list of ModuleItem entries.
 */
package com.cynolor.app.store.entity.resp.earning;

import java.util.List;

public class EarnModule {
    public String title;
    public String subtitle;

    public String notice;
    public List<ModuleItem> subject_list;
}
