// Stand-in for the WeChat open SDK's OAuthErrCode: the result of a QR-code sign-in.
package com.tencent.mm.opensdk.diffdev;

public enum OAuthErrCode {
}
