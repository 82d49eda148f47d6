/*
 * Groups one application's details with a description, an int status and a list of questions.
 */
package com.cynolor.app.store.entity.resp.bestProduct;

import java.util.List;

public class ApplyStatus  {

    public ApplyInfo apply_info;
    public String description;
    public int status;
    public List<Question> qa_list;

}
