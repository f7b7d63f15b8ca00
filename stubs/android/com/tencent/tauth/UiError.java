// Stand-in for the QQ open SDK (not served; a sign-in/share service is not rebuilt): why a share could not be made.
package com.tencent.tauth;

public class UiError {
}
