/*
 * Hooks BaseMvpActivity's onCreate calls in order: layout, views, then data.
 */
package com.torrera.nightmare.FastPublicOpinion.base;

import android.os.Bundle;

public interface BaseActivityCallback {

    int getLayout();

    void initViews();

    void initData(Bundle savedInstanceState);

}
