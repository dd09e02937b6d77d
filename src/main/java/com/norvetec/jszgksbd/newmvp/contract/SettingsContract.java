/*
 * Declares a settings view that reports whether it is enabled, its subtitle and its item list, and
 * can refresh; the model and presenter are empty.
 */
package com.norvetec.jszgksbd.newmvp.contract;

import java.util.List;

public interface SettingsContract {

    interface SettingsView{
        boolean isEnabled();
        String getSubtitle();
        List<String> getItems();
        void refresh();
    }

    interface SettingsModel{

    }

    interface SettingsPresenter{

    }

}
