// Stand-in for Android-PickerView's wheel adapter (com.contrarywind, not served): the items of a WheelView.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
