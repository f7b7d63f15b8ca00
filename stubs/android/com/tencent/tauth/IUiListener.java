// Stand-in for the QQ open SDK (not served; a sign-in/share service is not rebuilt): the outcome callback of a share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
