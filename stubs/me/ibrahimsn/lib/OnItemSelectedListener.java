// Stand-in for SmoothBottomBar's item listener (the library is not served).
package me.ibrahimsn.lib;

public interface OnItemSelectedListener {
    void onItemSelect(int pos);
}
