// Stand-in for the WeChat open SDK's WXMiniProgramObject: a shared mini-program card.
package com.tencent.mm.opensdk.modelmsg;

public class WXMiniProgramObject implements WXMediaMessage.IMediaObject {

    public static final int MINIPROGRAM_TYPE_RELEASE = 0;
    // sic: the SDK spells it so; the app uses the other spelling
    public static final int MINIPTOGRAM_TYPE_RELEASE = MINIPROGRAM_TYPE_RELEASE;

    public String webpageUrl;
    public int miniprogramType;
    public String userName;
    public String path;
}
