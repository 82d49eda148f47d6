// Stand-in for JD Kepler's KeplerAttachParameter: extra tracking values sent with a JD page.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
