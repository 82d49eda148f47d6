package com.cynolor.app.base.widget.shareDialog.sign;

/**
 * A sign-in share card from the H5 share data: the card image url.
 */
public class ShareSign {

    public String url;
}
