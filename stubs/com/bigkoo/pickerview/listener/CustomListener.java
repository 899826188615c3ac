// Stand-in for Android-PickerView 4.1.9 CustomListener (not served).
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** Called with the root of the layout given to setLayoutRes, once it is inflated. */
    void customLayout(View v);
}
