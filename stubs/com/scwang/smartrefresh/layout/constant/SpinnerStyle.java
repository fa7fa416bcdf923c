// Replacement for SmartRefreshLayout 1.x: how a header or footer moves while pulled.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header or footer is shifted together with the content (the only style this layout draws). */
    Translate
}
