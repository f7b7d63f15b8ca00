// Stand-in for SmartRefreshLayout 1.x (not served): how a header/footer sits beside the content.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header/footer takes its own space and pushes the content aside (the only style here). */
    Translate
}
