/*
 * Declares small helpers over a set of selected integers: one saves the set under a key and kemu
 * value, one formats it with a caption into a string, and one refreshes.
 */
package com.norvetec.jszgksbd.newmvp.contract;

import java.util.Set;

public interface SelectionContract {

    interface SelectionSaver{
        void saveSelection(Set<Integer> selections, String key, String kemu);
    }

    interface SelectionFormatter{
        String formatSelection(Set<Integer> selections, String caption, String kemu);
    }

    interface Refreshable{
        void refresh();
    }

}
