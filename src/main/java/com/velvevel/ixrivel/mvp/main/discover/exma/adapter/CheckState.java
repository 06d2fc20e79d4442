/*
 * Holds a single checked flag, which is false unless a constructor sets it.
 */
package com.velvevel.ixrivel.mvp.main.discover.exma.adapter;

public class CheckState {

    boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public CheckState() {
    }

    public CheckState(boolean checked) {
        this.checked = checked;
    }


}
