/*
 * Serializable record of a service id, title and content, with no logic.
 */
package com.cynolor.app.store.entity;

import java.io.Serializable;

public class ServiceNote implements Serializable{

    public String goods_service_id;
    public String title;
    public String content;

}
