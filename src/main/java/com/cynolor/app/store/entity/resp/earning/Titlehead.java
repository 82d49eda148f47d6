/*
 * Groups a main title, a subtitle, banner strings and one Title.
 */
package com.cynolor.app.store.entity.resp.earning;

import java.util.List;

public class Titlehead  {
    public String mainTitle;
    public String subTitle;
    public List<String> banner;

    public Title title;
}
