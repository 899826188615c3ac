// Stand-in for SmartRefreshLayout 1.x RefreshLayout (not served): called members only.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
