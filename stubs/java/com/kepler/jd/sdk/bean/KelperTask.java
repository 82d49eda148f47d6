// Stand-in for JD Kepler's KelperTask (sic): a running attempt to open a JD page.
package com.kepler.jd.sdk.bean;

public class KelperTask {
}
