/*
 * Hooks BaseMvpFragment's onCreateView calls: layout id, then views, then data.
 */
package com.torrera.nightmare.FastPublicOpinion.base;

import android.os.Bundle;

public interface BaseFragmentCallback {

    int getLayout();

    void initViews();

    void initData(Bundle savedInstanceState);

}
