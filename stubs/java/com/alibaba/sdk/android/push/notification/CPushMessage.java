// Stand-in for Alibaba push's CPushMessage: a pass-through message; with no push server none is ever made.
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {
}
